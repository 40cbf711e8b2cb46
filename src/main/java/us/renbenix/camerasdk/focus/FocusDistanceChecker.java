package us.renbenix.camerasdk.focus;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while registered and tells its listener when the phone has moved
 * away from where it was at the last focus, so that the camera can focus again.
 */
class FocusDistanceChecker implements SensorEventListener {
    private static final float DEFAULT_THRESHOLD = 1.5f;

    interface DistanceCheckerListener {
        /**
         * Whether moves should be checked at all now.
         */
        boolean preCheck();

        void onDistanceChanged();
    }

    private final SensorManager mSensorManager;
    private final DistanceCheckerListener mListener;
    private float mThreshold = DEFAULT_THRESHOLD;
    private float[] mValues;
    private float[] mLastValues;

    FocusDistanceChecker(Context context, DistanceCheckerListener listener) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mListener = listener;
    }

    /**
     * The acceleration change, in m/s², that counts as a move.
     */
    void setFocusSensorThreshold(int level) {
        mThreshold = level;
    }

    void register() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    void unRegister() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Forgets the last focus position; the next reading becomes it.
     */
    void reset() {
        mLastValues = null;
    }

    /**
     * The current reading becomes the position of the last focus.
     */
    void updateLastSensorValues() {
        mLastValues = mValues == null ? null : mValues.clone();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mValues = event.values.clone();
        if (mLastValues == null) {
            mLastValues = mValues.clone();
            return;
        }
        float change = Math.abs(mValues[0] - mLastValues[0]) + Math.abs(mValues[1] - mLastValues[1])
                + Math.abs(mValues[2] - mLastValues[2]);
        if (change > mThreshold && mListener.preCheck()) {
            mListener.onDistanceChanged();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
