/*
 * Holds one camera parameter's name and type. After analyse it also holds the parameter's
 * supported values and the value current at analysis time. Subclasses supply the value list and
 * the read and write operations.
 */
package us.renbenix.camerasdk.core.params.sheme;

import us.renbenix.camerasdk.core.util.IPGCameraParameters;

public abstract class AbsScheme<T> implements SchemeInterface<T> {

	public Type type;

	public String keyName;

	private T[] mValuse;

	private T mDefValue;

	private boolean mIsSupport = false;

	public AbsScheme(String keyName, Type type) {
		super();
		this.keyName = keyName;
		this.type = type;
	}
	
	public String getParameterName() {
		return keyName;
	}

	@Override
	public T[] analyse(IPGCameraParameters parameters) {
		mDefValue = getCurrValue(parameters);
		mValuse = doAnalyse(parameters);
		// For example, ["0"] gives false and ["0","1"] gives true; a null list also gives false.
		mIsSupport = mValuse != null && mValuse.length > 1; // 不支持时，length=1， 节省空格这样处理
		return mValuse;
	}

	protected abstract T[] doAnalyse(IPGCameraParameters parameters);

	public T[] getValse() {
		return mValuse;
	}

	public T getDefValue() {
		return mDefValue;
	}

	public boolean isSupport() {
		return mIsSupport;
	}

}
