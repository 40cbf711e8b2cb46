/*
 * Scheme for a parameter treated as unavailable. Every operation is a no-op or returns null, so
 * analyse leaves the values and default null and isSupport false.
 */
package us.renbenix.camerasdk.core.params.sheme;

import android.hardware.Camera;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;

public class NotSupportScheme<T> extends AbsScheme<T> {
	public NotSupportScheme(String keyName, Type type) {
		super(keyName, type);
	}

	@Deprecated
	@Override
	protected T[] doAnalyse(IPGCameraParameters parameters) {
		return null;
	}

	@Deprecated
	@Override
	public void setParam(Camera camera, T value) {
	}

	@Deprecated
	@Override
	public IPGCameraParameters setParams(IPGCameraParameters parameters, T value) {
		return null;
	}

	@Deprecated
	@Override
	public T getCurrValue(IPGCameraParameters parameters) {
		return null;
	}

}
