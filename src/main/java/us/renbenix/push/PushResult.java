package us.renbenix.push;

/**
 * Outcome of handling a message, with the integer codes 0, 1 and 2 that listeners receive.
 */
public enum PushResult {

	UNDO(0), SUCCESS(1), FAIL(2);

	private int value = 0;

	private PushResult(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

}
