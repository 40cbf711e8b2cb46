/*
 * Drives camera autofocus from taps, half-presses of the shutter and sensor-detected movement by
 * turning each event into a message for a FocusStateMachine, which runs on the main looper and is
 * handed this manager. A tap point is turned into a Camera.Area in driver coordinates
 * (-1000..1000) through an inverted preview matrix. It is then scaled into the sensor active array
 * as PGMeteringRectangle arrays, which go out through IAutoFocusCallBack together with state
 * changes for the focus indicator. initialized must run first, because it records the preview
 * size, matrix and crop rectangle that area mapping uses. The focus mode decides whether the
 * FocusDistanceChecker is registered, and MainHandler handles capture, indicator hiding and
 * deferred checker registration on the thread that built the manager.
 */
package us.renbenix.camerasdk.focus;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.common.log.AppLog;

public class FocusManager {

    private static final String TAG = "FocusManager";

    /**
     * States are plain strings compared with equals against FocusStateMachine.getState();
     * STATE_IDLE is also the machine's initial state.
     */
    public static final String STATE_IDLE = "STATE_IDLE";
    public static final String STATE_FOCUSING_SNAP_ON_FINISH = "STATE_FOCUSING_SNAP_ON_FINISH";
    public static final String STATE_FOCUSING = "STATE_FOCUSING";
    public static final String STATE_SUCCESS = "STATE_SUCCESS";
    public static final String STATE_FAIL = "STATE_FAIL";

    //Fail reason
    public static final int NO_REASON = -1;
    /**
     * Reasons go with STATE_FAIL to onFocusStateChanged; every other state change in this class is
     * reported with NO_REASON.
     */
    public static final int REASON_AUTO_FOCUS_FAILED = 0;
    public static final int REASON_NOT_SUPPORT_AUTO_FOCUS = 1;
    public static final int REASON_ONLY_SUPPORT_METER_AREA = 2;
    public static final int REASON_AUTO_FOCUS_TIMEOUT = 3;

    protected static final int FOCUSING_TIMEOUT = 5000;
    /**
     * Both delays are in milliseconds and are read by the distance listener: refocus waits 2000 ms
     * after a failed focus and 1000 * 1.6 = 1600 ms after a successful one.
     */
    protected static final int FIRST_AUTO_FOCUS_DELAY = 2000;
    protected static final int CONTINUOUS_SNAP_MAX_INTERVAL = 1000;


    /**
     * Origin is forced to 0,0 and the size is the active array's; it stays null until initialized
     * reads it, and area conversion dereferences it.
     */
    private Rect mCropRectangle;    //Sensor Active Array size info, used to calculate focus and metering area.
    /**
     * FocusStateMachine
     */
    FocusStateMachine mFocusStateMachine;
    private static final int MSG_CAPTURE = 0x05;
    private static final int MSG_HIDE_TOUCH_INDICATOR = 0x06;
    private static final int MSG_START_DISTANCE_CHECKER = 0x04;

    private Handler mHandler;

    IAutoFocusCallBack mAutoFocusCallBack;

    /**
     * 对焦完成
     */
    private boolean mFocusSuccess = true;
    /**
     * Written by onFocusEnd, reset and setFocusSuccess; the distance listener reads it to pick
     * which refocus delay applies.
     */
    boolean mLastFocusSuccess = true;//上次对焦是否成功
    /**
     * -1 is the "no mode" value; getFocusMode reports both -1 and null as null.
     */
    private Integer mFocusMode = -1;


    /**
     * 拍照时间
     */
    private long mCaptureTime = 0;
    /**
     * setCaptureTime shifts the previous capture time here before storing the new one.
     */
    private long mLastCaptureTime = 0;

    /**
     * 对焦结束时间
     */
    long mFocusFinishTime = 0;
    /**
     * Only setFocusFinishTime shifts a value into this field; onFocusEnd writes mFocusFinishTime
     * directly and leaves it untouched.
     */
    private long mLastFocusFinishTime = 0;

    private boolean mFocusAreaSupported;
    private boolean mMeteringAreaSupported;
    private String mCurrentCameraId;
    private boolean mIsTouchSnap;
    /**
     * 是否支持对焦操作
     */
    private boolean mIsFocusSupported = true;

    FocusDistanceChecker mFocusDistanceChecker;
    /**
     * Gates needFocus and the distance pre-check; it stays false until initialized or
     * setEnable(true) runs.
     */
    boolean mIsEnable = false;
    boolean mIgnoreSensorFocus;
    /**
     * While true, sensor-triggered refocus is suppressed; touch, shutter-up and doCapture clear
     * it.
     */
    boolean mIsShutterDownFocus;

    public FocusManager(Context context){
        // The machine must be started before any message is sent, and being tied to the main
        // looper means its messages are processed on the main thread.
        mFocusStateMachine = new FocusStateMachine("FocusStateMachine", STATE_IDLE, this, context.getMainLooper());
        mFocusStateMachine.start();
        mHandler = new MainHandler(this);
        // mDistanceListener is already assigned here, because instance field initializers run
        // before the constructor body.
        mFocusDistanceChecker = new FocusDistanceChecker(context, mDistanceListener);
    }

    public void setFocusSensitivity(int level) {
        mFocusDistanceChecker.setFocusSensorThreshold(level);
    }

    public void setFocusCallBack(IAutoFocusCallBack callBack) {
        mAutoFocusCallBack = callBack;
    }

    /**
     * Call once per opened camera, before any touch, so the matrix and crop rectangle match the
     * current camera and preview size.
     */
    public void initialized(String cameraId, int previewWidth, int previewHeight, boolean isSupported,
                            boolean isFocusAreaSupported, boolean isMeteringAreaSupported) {
        mCurrentCameraId = cameraId;
        mIsFocusSupported = isSupported;
        mFocusAreaSupported = isFocusAreaSupported;
        mMeteringAreaSupported = isMeteringAreaSupported;

        // If the characteristics lookup throws, mCropRectangle and the preview matrix keep their
        // old values, so focus and metering areas are switched off; reset and enable still run.
        try {
            Rect rect = PGCameraManager.getInstance().getCameraCharacteristics(mCurrentCameraId).get(PGCameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            // Only the width and height of the active array are kept, so mapped regions always
            // start at the array's own origin.
            mCropRectangle = new Rect(0, 0, rect.width(), rect.height());
            AppLog.info(TAG,"mIsFocusSupported = "+ mIsFocusSupported+" mFocusAreaSupported  = "+mFocusAreaSupported+"mMeteringAreaSupported = "+mMeteringAreaSupported);
            setPreview(previewWidth,previewHeight);
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
            mFocusAreaSupported = false;
            mMeteringAreaSupported = false;
        }

        // Clearing the cached areas and checker state and then enabling lets the new camera start
        // from a clean state.
        reset();
        setEnable(true);
    }

    public void reset() {
        mLastFocusSuccess = false;
        mFocusArea = null;
        mMeteringArea = null;
        if (mFocusDistanceChecker != null) mFocusDistanceChecker.reset();
    }

    protected boolean isShutterDownFocus(){
        return mIsShutterDownFocus;
    }

    protected void setShutterDownFocus(boolean isFocus){
        mIsShutterDownFocus = isFocus;
    }

    protected boolean isLastFocusSuccess() {
        return mLastFocusSuccess;
    }

    protected boolean isFocusSuccess() {
        return mFocusSuccess;
    }

    protected void setFocusSuccess(boolean focusSuccess) {
        // The old success flag moves into mLastFocusSuccess before being overwritten, so both the
        // previous and the current result stay available.
        mLastFocusSuccess = mFocusSuccess;
        mFocusSuccess = focusSuccess;
    }

    protected long getCaptureTime() {
        return mCaptureTime;
    }

    protected void setCaptureTime(long captureTime) {
        mLastCaptureTime = mCaptureTime;
        mCaptureTime = captureTime;
    }

    protected long getLastCaptureTime() {
        return mLastCaptureTime;
    }

    protected long getFocusFinishTime() {
        return mFocusFinishTime;
    }

    protected void setFocusFinishTime(long focusFinishTime) {
        mLastFocusFinishTime = mFocusFinishTime;
        mFocusFinishTime = focusFinishTime;
    }

    protected long getLastFocusFinishTime() {
        return mLastFocusFinishTime;
    }


    protected boolean isTouchSnap() {
        return mIsTouchSnap;
    }

    public void setTouchSnap(boolean state) {
        mIsTouchSnap = state;
    }

    /**
     * 获取当前对焦状态机的状态, 用于判断
     */
    public String getFocusState() {
        return mFocusStateMachine.getState();
    }


    /**
     * The timestamp is taken after the callback returns, so it marks the end of the capture
     * request rather than its start.
     */
    void capture() {
        if (mAutoFocusCallBack != null) {
            mAutoFocusCallBack.capture();
        }
        setCaptureTime(System.currentTimeMillis());
    }



    public void startSensorFocus(){
        AppLog.info(TAG, "start sensor mIsFocusSupported =" + mIsFocusSupported);
        // When focus is unsupported the checker is never registered, whatever the focus mode.
        if(!mIsFocusSupported) return;
        if (mFocusDistanceChecker != null) {
            mFocusDistanceChecker.register();
        }
    }

    /**
     * Send msg to start state machine
     */
    final void sendMsgToStateMachine(int msgNo) {
        AppLog.info(TAG,"send msg to state machine : " + msgNo);
        Message msg = new Message();
        msg.what = msgNo;
        // arg1 is always 1 for messages sent this way, unlike touch messages, which carry
        // coordinates in arg1 and arg2.
        msg.arg1 = 1;
        mFocusStateMachine.sendMessage(msg);
    }

    private static boolean isSupported(int value, List<Integer> supported) {
        // A null list counts as "not supported" rather than throwing.
        return supported != null && supported.indexOf(value) >= 0;
    }


    public void setFocusMode(Integer focusMode){
        mFocusMode = focusMode;
        // The null check comes first so that the Integer comparison with 4 never unboxes null;
        // modes other than null, 1 and 4 leave the checker as it was.
        if (mFocusMode == null || mFocusMode == 4) {
            stopSensorFocus();
        } else if (mFocusMode == 1) {
            startSensorFocus();
        }
    }

    /**
     * 获取当前focusMode, 判断是否点击拍照.
     */
    protected Integer getFocusMode() {
        // Callers see one "no mode" value, null, whether the mode was never set (-1) or was set to
        // null.
        if (mFocusMode == null || mFocusMode == -1)
            return null;
        return mFocusMode;
    }

    /**
     * 是否连续对焦
     */
    private boolean isContinuousFocusMode() {
        return mFocusMode != null && mFocusMode == 4;
    }

    protected void autoFocus() {
        if (mAutoFocusCallBack != null) {
            // Mode 4, which isContinuousFocusMode treats as continuous, locks the current focus
            // instead of starting a new autofocus pass.
            if (isContinuousFocusMode()) {
                mAutoFocusCallBack.lockAutoFocus();
            } else {
                mAutoFocusCallBack.autoFocus();
            }
        }

        if (mFocusDistanceChecker != null) {
            // The checker records its current sensor values, so later distance changes are
            // measured from the point where this focus started.
            mFocusDistanceChecker.updateLastSensorValues();
        }
    }

    private int mPreviewWidth;
    private int mPreviewHeight;


    private List<Camera.Area> mFocusArea; // focus area in driver format
    private List<Camera.Area> mMeteringArea; // metering area in driver format

    private Matrix mMatrix = new Matrix();

    private void setPreview(int previewWidth, int previewHeight) {
        // The matrix is rebuilt only when the size changes; because the fields start at 0, the
        // first non-zero size always builds it.
        if (mPreviewWidth != previewWidth || mPreviewHeight != previewHeight) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            Matrix matrix = new Matrix();
            Point previewSize = new Point(previewWidth, previewHeight);
            Util.prepareMatrix(matrix, false, 90, previewSize.x, previewSize.y);
            // Use inverted matrix to transform from view coordinate to
            // driver coordinate
            matrix.invert(mMatrix);
        }
    }

    private void initializeFocusAreas(int focusWidth, int focusHeight, int x, int y, int previewWidth, int previewHeight) {
        // One area with weight 1 is created lazily and then reused; each tap only rewrites its
        // rect in place.
        if (mFocusArea == null) {
            mFocusArea = new ArrayList<Camera.Area>();
            mFocusArea.add(new Camera.Area(new Rect(), 1));
        }
        // Convert the coordinates to driver format.
        calculateTapArea(focusWidth, focusHeight, 1f, x, y, previewWidth,
                previewHeight, mFocusArea.get(0).rect);
    }

    private void initializeMeteringAreas(int meterWidth, int meterHeight, int x, int y, int previewWidth, int previewHeight) {
        if (mMeteringArea == null) {
            mMeteringArea = new ArrayList<>();
            mMeteringArea.add(new Camera.Area(new Rect(), 1));
        }
        // Convert the coordinates to driver format.
        calculateTapArea(meterWidth, meterHeight, 1.5f, x, y, previewWidth,
                previewHeight, mMeteringArea.get(0).rect);
    }

    private void calculateTapArea(int focusWidth, int focusHeight, float areaMultiple, int x, int y, int previewWidth, int previewHeight, Rect rect) {

        int areaWidth = (int) (focusWidth * areaMultiple);
        int areaHeight = (int) (focusHeight * areaMultiple);
        // The area is clamped to stay inside the preview; for example, a 200x200 indicator at 1.5x
        // gives 300 px, and a tap at x=100 on a 1080-wide preview gives left = clamp(-50, 0, 780)
        // = 0.
        int left = Util.clamp(x - areaWidth / 2, 0, previewWidth - areaWidth);
        int top = Util.clamp(y - areaHeight / 2, 0, previewHeight - areaHeight);

        RectF rectF = new RectF(left, top, left + areaWidth, top + areaHeight);
        // Maps the view-space rectangle into driver coordinates in place with the inverted preview
        // matrix.
        mMatrix.mapRect(rectF);
        Util.rectFToRect(rectF, rect);
    }

    protected boolean needAutoFocusCall() {
        Integer focusMode = getFocusMode();
        // Modes null, 0 and 5 skip the autofocus call; every other mode value needs it.
        boolean result = ((focusMode != null) && (focusMode != 0)
                && (focusMode != 5));
        AppLog.info(TAG, "focusMode = " + focusMode);
        return result;
    }


    public void onFocusEnd(boolean success) {
        AppLog.info(TAG, "onAutoFocus is success = " + success);
        mLastFocusSuccess = success;
        // The result and finish time are stored before the machine is told, so the distance
        // listener already sees them when it next runs.
        mFocusFinishTime = System.currentTimeMillis();
        if (success) {
            mFocusStateMachine.sendMessage(FocusStateMachine.MSG_FOCUS_SUCCESS);
        } else {
            mFocusStateMachine.sendMessage(FocusStateMachine.MSG_FOCUS_FAIL);
        }
    }

    private void resetTouchFocus() {
        // Put focus indicator to the center. clear reset position
        if (mAutoFocusCallBack != null) {
            mAutoFocusCallBack.onFocusStateChanged(STATE_IDLE, NO_REASON);
        }
        // Dropping the areas makes the next tap allocate fresh lists.
        mFocusArea = null;
        mMeteringArea = null;
    }

    protected void cancelAutoFocus() {
        AppLog.verbose(TAG,"Cancel autofocus.");

        // Put focus indicator to the center.
        resetTouchFocus();

        // The indicator and areas are reset even when there is no focus mode; only the driver call
        // is skipped.
        if(mFocusMode == null) return;

        if (mAutoFocusCallBack != null) {
            if (mFocusMode == 4) {
                // Only unlock if in continuous focus mode
                mAutoFocusCallBack.unLockAutoFocus();
            } else {
                mAutoFocusCallBack.cancelAutoFocus();
            }
        }
    }



    public boolean onTouch(float x, float y, boolean correctTapArea) {
        AppLog.info(TAG, "onTouch e.x = " + x + " e.y = " + y +","+"supportTouchFocus:"+correctTapArea);
        // A tap always ends any half-press focus, so sensor refocus is allowed again.
        mIsShutterDownFocus = false;
        // Focus areas take precedence. Metering-only devices get MSG_ONLY_SUPPORT_METER_AREA, and
        // everything else, including taps outside the correct area, gets
        // MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH.
        if (mFocusAreaSupported && correctTapArea) {
            Message msg = new Message();
            msg.what = FocusStateMachine.MSG_TOUCH;
            // Coordinates are rounded to ints because Message can only carry them in arg1 and
            // arg2.
            msg.arg1 = Math.round(x);
            msg.arg2 = Math.round(y);
            mFocusStateMachine.sendMessage(msg);
        }
        else if(mMeteringAreaSupported && correctTapArea){
            Message msg = new Message();
            msg.what = FocusStateMachine.MSG_ONLY_SUPPORT_METER_AREA;
            msg.arg1 = Math.round(x);
            msg.arg2 = Math.round(y);
            mFocusStateMachine.sendMessage(msg);
        }
        else {
            mFocusStateMachine.sendMessage(FocusStateMachine.MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH);
        }
        // Returns true in every branch, including when the tap cannot be used for focus.
        return true;
    }

    /**
     * 按下快门,进行对焦准备
     */
    public void onShutterDown() {
        // The flag is set before the needFocus check, so it blocks sensor refocus even when no
        // half-press message is sent.
        mIsShutterDownFocus = true;
        if (needFocus()) {
            mFocusStateMachine.sendMessage(FocusStateMachine.MSG_HALF_PRESS_DOWN);
        }
    }

    /**
     * 松开快门，取消对焦
     */
    public void onShutterUp() {
        AppLog.info(TAG, "onShutterUp MSG_CANCEL_FOCUS");
        mIsShutterDownFocus = false;
        mFocusStateMachine.sendMessage(FocusStateMachine.MSG_HALF_PRESS_UP);
    }

    protected boolean needFocus(){
        // No new focus is started while one is already running, or while the manager is disabled,
        // unsupported or in a mode that needs no autofocus call.
        return mIsFocusSupported && mIsEnable && !FocusManager.STATE_FOCUSING.equals(mFocusStateMachine.getState()) && needAutoFocusCall();
    }

    protected void setFocusArea(int x, int y) {
        PGMeteringRectangle[] focusRectangles = null;
        PGMeteringRectangle[] meteringRectangles = null;
        if(mAutoFocusCallBack == null) {
            return;
        }
        PGSize size = mAutoFocusCallBack.getFocusAreaSize();
        if (size == null) {
            AppLog.error(TAG," please implement the getFocusAreaSize method to return focusUI width and height !");
            // The indicator size is required to size the areas, so a missing size throws instead
            // of focusing on a zero-sized area.
            throw new RuntimeException();
        }
        final int focusWidth = size.getWidth();
        final int focusHeight = size.getHeight();
        if (mFocusAreaSupported) {
            // Uses the preview size stored by setPreview, not a size given by the caller.
            initializeFocusAreas(focusWidth, focusHeight, x, y, mPreviewWidth,
                    mPreviewHeight);
        }

        if (mMeteringAreaSupported) {
            initializeMeteringAreas(focusWidth, focusHeight, x, y, mPreviewWidth,
                    mPreviewHeight);
        }

        // Each array stays null when its kind of area is unsupported, and the callback receives
        // that null.
        if (mFocusAreaSupported) {
            focusRectangles = TransMeteringRectanglesForCamera2(mFocusArea);
        }
        if (mMeteringAreaSupported) {
            meteringRectangles = TransMeteringRectanglesForCamera2(mMeteringArea);
        }

        mAutoFocusCallBack.onSetAutoFocusArea(focusRectangles, meteringRectangles);
        // The raw view coordinates go to the UI callback so it can place the indicator where the
        // user tapped.
        mAutoFocusCallBack.onFocusAreaChanged(x, y, focusWidth, focusHeight, mPreviewWidth, mPreviewHeight);

        updateFocusParameters();
    }

    private void updateFocusParameters() {
    }




    public void doCapture() {
        // While a snap is already queued to fire when focusing finishes, further capture requests
        // are dropped instead of queuing another snap.
        if (mFocusStateMachine.getState().equals(FocusManager.STATE_FOCUSING_SNAP_ON_FINISH)) {
            return;
        }
        mIsShutterDownFocus = false;
        mFocusStateMachine.sendMessage(FocusStateMachine.MSG_SNAP);
    }

    public void stopSensorFocus() {
        // A pending deferred registration is cancelled first so it cannot re-register the checker
        // after this call.
        if (mHandler.hasMessages(MSG_START_DISTANCE_CHECKER)) {
            mHandler.removeMessages(MSG_START_DISTANCE_CHECKER);
        }
        mFocusDistanceChecker.unRegister();
    }

    public void setIgnoreSensorFocus(boolean ignore) {
        mIgnoreSensorFocus = ignore;
        AppLog.info(TAG, "setIgnoreSensorFocus : " + mIgnoreSensorFocus);
    }

    protected void showFocusViewSuccess(boolean success) {
        if (mAutoFocusCallBack != null) {
            mAutoFocusCallBack.onFocusStateChanged(STATE_SUCCESS, NO_REASON);
        }
    }

    protected void showFocusViewFail(int reason) {
        if (mAutoFocusCallBack != null) {
            mAutoFocusCallBack.onFocusStateChanged(STATE_FAIL, reason);
        }
    }

    protected void showFocusViewStart() {
        if (mAutoFocusCallBack != null) {
            mAutoFocusCallBack.onFocusStateChanged(STATE_FOCUSING, NO_REASON);
        }
    }

    public void setEnable(boolean flag) {
        AppLog.info(TAG,"setEnable:" + flag);
        mIsEnable = flag;
        if (!flag && mFocusStateMachine != null) {
            // Disabling also discards messages already queued in the machine, so no stale focus or
            // snap runs later.
            mFocusStateMachine.removeAllPendingMessage();
        }
    }


    /**
     * Maps areas from driver coordinates (-1000..1000) into the sensor active array.
     */
    private PGMeteringRectangle[] TransMeteringRectanglesForCamera2(List<Camera.Area> areas) {
        PGMeteringRectangle[] meteringRectangles = null;
        // An empty list gives null, not an empty array.
        if (areas.size() > 0) {
            meteringRectangles = new PGMeteringRectangle[areas.size()];
            for (int i = 0; i < areas.size(); i++) {
                Camera.Area area = areas.get(i);
                // Each edge is mapped from -1000..1000 to 0..1; for example, left = -100 gives 900
                // / 2000.0 = 0.45, which is 1800 on a 4000-wide array.
                double left = (area.rect.left + 1000) / 2000.0;
                double top = (area.rect.top + 1000) / 2000.0;
                double right = (area.rect.right + 1000) / 2000.0;
                double bottom = (area.rect.bottom + 1000) / 2000.0;
                // Each value is clamped to width - 1 or height - 1, so an edge of 1000 lands on
                // the last pixel and no region goes past the array.
                int x = mCropRectangle.left + toIntConstrained(left * mCropRectangle.width(), 0, mCropRectangle.width() - 1);
                int y = mCropRectangle.top + toIntConstrained(top * mCropRectangle.height(), 0, mCropRectangle.height() - 1);
                int xCorner = mCropRectangle.left + toIntConstrained(right * mCropRectangle.width(), 0, mCropRectangle.width() - 1);
                int yCorner = mCropRectangle.top + toIntConstrained(bottom * mCropRectangle.height(), 0, mCropRectangle.height() - 1);
                meteringRectangles[i] = new PGMeteringRectangle(x, y, xCorner - x, yCorner - y, area.weight);
            }
        }
        return meteringRectangles;
    }

    private int toIntConstrained(double value, int minBound, int maxBound) {
        // The value is clamped first and then truncated toward zero when cast to int.
        return (int) Math.min(Math.max(value, minBound), maxBound);
    }


    private FocusDistanceChecker.DistanceCheckerListener mDistanceListener = new FocusDistanceChecker.DistanceCheckerListener() {

        @Override
        public boolean preCheck() {
            // Sensor checks run only in mode 1, while enabled and while sensor focus is not set to
            // be ignored.
            boolean isCheck =  !mIgnoreSensorFocus && mIsEnable && getFocusMode() != null && getFocusMode() == 1;
            return isCheck;
        }

        @Override
        public void onDistanceChanged() {
            String currentState = mFocusStateMachine.getState();
            AppLog.info(TAG,"onDistanceChanged : send message to state machine. state = " + currentState);
            // Movement is ignored while a focus is running or a snap is waiting on one.
            if(!FocusManager.STATE_FOCUSING.equals(currentState) && !FocusManager.STATE_FOCUSING_SNAP_ON_FINISH.equals(currentState)) {
                float timeDistance = System.currentTimeMillis() - mFocusFinishTime;
                // For example, after a successful focus that finished 1200 ms ago, 1200 < 1600
                // means no refocus yet; after a failure, 2000 ms must pass.
                boolean needFocus = mLastFocusSuccess ? timeDistance >= CONTINUOUS_SNAP_MAX_INTERVAL * 1.6f
                        : timeDistance >= FIRST_AUTO_FOCUS_DELAY;
                if(needFocus && !mIsShutterDownFocus) {
                    // Sends message code 5 to the machine, and only when no half-press focus is
                    // holding the focus.
                    sendMsgToStateMachine(5);
                }
            }
        }
    };

    /**
     * Handles capture, touch indicator and distance checker messages.
     */
    static class MainHandler extends Handler {
        final FocusManager focusManager;
        MainHandler(FocusManager manager) {
            this.focusManager = manager;

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAPTURE: {
                    focusManager.capture();
                    break;
                }
                case MSG_HIDE_TOUCH_INDICATOR: {
                    if (focusManager.mAutoFocusCallBack != null) {
                        // Hiding the indicator is reported as a change back to STATE_IDLE.
                        focusManager.mAutoFocusCallBack.onFocusStateChanged(FocusManager.STATE_IDLE, FocusManager.NO_REASON);
                    }
                    break;
                }
                case MSG_START_DISTANCE_CHECKER: {
                    AppLog.info("FocusManager","start sensor now mFocusDistanceChecker  = "+focusManager.mFocusDistanceChecker);
                    if (focusManager.mFocusDistanceChecker != null) {
                        // Registration runs later on this handler's thread, and stopSensorFocus
                        // can still cancel it before it runs.
                        focusManager.mFocusDistanceChecker.register();
                    }
                    break;
                }
                default: {
                    AppLog.warn(FocusManager.TAG,"Invalid message:" + msg.what);
                    break;
                }
            }
        }
    }
}
