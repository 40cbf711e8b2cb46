package us.renbenix.push;

/**
 * Receives a message's outcome as the integer value of a PushResult.
 */
public interface PushResultListener{
	public void onResult(int _status);
}
