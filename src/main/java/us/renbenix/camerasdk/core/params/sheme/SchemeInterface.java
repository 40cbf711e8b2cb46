package us.renbenix.camerasdk.core.params.sheme;

import android.hardware.Camera;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;

/**
 * T is the value type of one camera parameter. In AbsScheme, the getters return null or false
 * until analyse has run.
 */
public interface SchemeInterface<T> {

	/**
	 * 解析相机参数，初始化数值
	 * @param parameters
	 * @return
	 */
	public T[] analyse(IPGCameraParameters parameters) ;



	/**
	 * 给相机参数添加当前数值
	 * @param camera
	 * @param value
	 */
	public void setParam(Camera camera, T value);

	/**
	 * 给相机参数添加当前数值
	 * @param parameters
	 * @param value
     * @return
     */
	public IPGCameraParameters setParams(IPGCameraParameters parameters, T value);

	/**
	 * 获取当前的数值
	 * @param parameters
	 * @return
	 */
	public T getCurrValue(IPGCameraParameters parameters);
}
