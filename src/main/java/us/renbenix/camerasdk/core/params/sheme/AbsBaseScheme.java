/*
 * Base for schemes whose value is a plain string stored under keyName. Setting writes the string
 * under that key, reading returns it, and setParam applies the change to a live camera.
 */
package us.renbenix.camerasdk.core.params.sheme;

import android.hardware.Camera;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;
import us.renbenix.camerasdk.core.util.PGCameraParameters;

public abstract class AbsBaseScheme extends AbsKeyScheme<String> {
	public AbsBaseScheme(String keyName, Type type) {
		super(keyName, type);
	}
	
	@Override
	public void setParam(Camera camera, String value) {
		// The parameters are fetched, changed and written back with setParameters, since changing
		// the fetched object alone does not reach the camera.
		Camera.Parameters parameters = camera.getParameters();
		setParams(new PGCameraParameters(parameters), value);
		camera.setParameters(parameters);
	}

	// 通用处理
	@Override
	public IPGCameraParameters setParams(IPGCameraParameters parameters, String value) {
		parameters.set(keyName, value);
		return parameters;
	}

	@Override
	public String getCurrValue(IPGCameraParameters parameters) {
		return  parameters.get(keyName);
	}
}
