/*
 * Detects a mouth opening and an eyebrow raise from a rolling history of face-landmark arrays, and
 * reports each one through a listener. Callers register the actions they want with registerAction.
 * They feed one landmark array per frame to addPoints, and then call detectActions. Each frame is
 * copied into a newest-first history capped at 40 entries. detectActions runs each registered
 * detector unless that action fired within the last 500 ms. The single shared instance holds the
 * flags, the history and the last detection times, and clear resets all three.
 */
package us.renbenix.selfie.camera.presenter;

import android.support.v4.util.ArrayMap;

import us.renbenix.common.log.AppLog;

public class FaceActionRecognizer {

    /**
     * 识别张嘴动作
     */
    public static final String ACTION_OPEN_MOUTH = "OPEN_MOUSE";

    /**
     * Bit in mActionFlags; the two masks use different bits, so both actions can be registered
     * together.
     */
    private static final int ACTION_OPEN_MOUTH_MASK = 0x0001;

    /**
     * 识别眉毛挑高动作
     */
    public static final String ACTION_RISE_EYEBROW = "RAISE_EYEBROW";

    private static final int ACTION_RISE_EYEBROW_MASK = 0x0002;

    /**
     * 张嘴动作识别阈值
     */
    private static final float THRESHOLD_OPEN_MOUTH = 0.7f;

    /**
     * 挑眉毛毛动作识别阈值
     */
    private static final float THRESHOLD_RISE_EYEBROW = 0.2f;

    /**
     * Minimum gap in milliseconds between two reports of the same action, enforced by isTimeValid.
     */
    private static final int ACTION_DETECT_FREEZE_TIME = 500;

    private static FaceActionRecognizer sInstance = null;

    private int mActionFlags = 0;

    /**
     * Last detection time per action string. An entry is written only when a detector fires.
     */
    private ArrayMap<String, Long> mActionTimeMap = new ArrayMap<>();

    private FaceActionRecognizerListener mListener = null;

    /**
     * Newest-first history, because LimitedLinkedList.add inserts at the head and drops the tail
     * at 40. So index 0 is the current frame and i + 1 is the frame before i.
     */
    private LimitedLinkedList<float[]> mPointsList = new LimitedLinkedList<float[]>(40);

    public static synchronized FaceActionRecognizer getInstance() {
        if (sInstance == null) {
            sInstance = new FaceActionRecognizer();
        }
        return sInstance;
    }

    private FaceActionRecognizer() {
        // private
    }

    public void setListener(FaceActionRecognizerListener listener) {
        mListener = listener;
    }

    /**
     * Unknown strings are ignored, and registering an action twice changes nothing because the
     * flag is OR-ed in. Returns this so calls can be chained.
     */
    public FaceActionRecognizer registerAction(String action) {
        if (ACTION_OPEN_MOUTH.equals(action)) {
            mActionFlags |= ACTION_OPEN_MOUTH_MASK;
        } else if (ACTION_RISE_EYEBROW.equals(action)) {
            mActionFlags |= ACTION_RISE_EYEBROW_MASK;
        }
        return this;
    }

    public void addPoints(float[] points) {
        if (points != null) {
            // Cloned so that if the caller reuses or changes its buffer, the stored history is
            // unaffected.
            mPointsList.add(points.clone());
        }
    }

    /**
     * True if the action never fired, or fired more than 500 ms ago. Example: fired at t=1000, so
     * a check at t=1400 gives 400, which is false, and a check at t=1501 gives 501, which is true.
     */
    private boolean isTimeValid(String action) {
        if (mActionTimeMap.get(action) != null) {
            long duration = System.currentTimeMillis() - mActionTimeMap.get(action);
            return duration > ACTION_DETECT_FREEZE_TIME;
        }
        return true;
    }

    public void detectActions() {
        // Both detectors read mPointsList, and getFirst in detectOpenMouth throws
        // NoSuchElementException on an empty list.
        if (mPointsList.size() == 0) {
            return;
        }
        long t = System.currentTimeMillis();
        if ((mActionFlags & ACTION_OPEN_MOUTH_MASK) != 0 && isTimeValid(ACTION_OPEN_MOUTH)) {
            detectOpenMouth();
        }
        if ((mActionFlags & ACTION_RISE_EYEBROW_MASK) != 0 && isTimeValid(ACTION_RISE_EYEBROW)) {
            detectRiseEyebrow();
        }
        AppLog.debug("detectActions use time:" + (System.currentTimeMillis() - t));
    }

    /**
     * Walks back from the newest frame, comparing each frame with the one before it. It computes
     * four distance ratios, each divided by the p18–p20 distance so that face size cancels out.
     * The per-frame increases are summed until any ratio drops. Fires when any single sum exceeds
     * 0.2. Example: leftRate24 rises by 0.08, then 0.07, then 0.06, giving sums of 0.08, 0.15 and
     * 0.21, so it fires on the third step. Arrays need at least 96 values, since index 95 is read.
     */
    private void detectRiseEyebrow() {
        float leftRiseCount24 = 0.0f;
        float leftRiseCount23 = 0.0f;
        float rightRiseCount19 = 0.0f;
        float rightRiseCount20 = 0.0f;
        // A raise is only looked for while the head is steady, so that overall face movement is
        // not counted as eyebrow motion.
        if (!isStatic()) {
            return;
        }
        for (int i = 0; i < mPointsList.size(); i++) {
            float[] points = mPointsList.get(i);
            // auto detect eyebrow rate
            float[] p18 = new float[]{points[54], points[55]};
            float[] p20 = new float[]{points[56], points[57]};
            float[] p12 = new float[]{points[48], points[49]};
            float[] p10 = new float[]{points[46], points[47]};
            float[] p44 = new float[]{points[94], points[95]};

            float p10_44 = (float) Math.sqrt(Math.pow(p10[0] - p44[0], 2) + Math.pow(p10[1] - p44[1], 2));
            float p12_44 = (float) Math.sqrt(Math.pow(p12[0] - p44[0], 2) + Math.pow(p12[1] - p44[1], 2));
            float p18_20 = (float) Math.sqrt(Math.pow(p18[0] - p20[0], 2) + Math.pow(p18[1] - p20[1], 2));
            float leftRate24 = p12_44 / p18_20;
            float leftRate23 = p10_44 / p18_20;
            float[] p2 = new float[]{points[38], points[39]};
            float[] p4 = new float[]{points[40], points[41]};
            float[] p40 = new float[]{points[80], points[81]};
            float p40_2 = (float) Math.sqrt(Math.pow(p40[0] - p2[0], 2) + Math.pow(p40[1] - p2[1], 2));
            float p40_4 = (float) Math.sqrt(Math.pow(p40[0] - p4[0], 2) + Math.pow(p40[1] - p4[1], 2));
            float rightRate19 = p40_2 / p18_20;
            float rightRate20 = p40_4 / p18_20;

            AppLog.debug("leftRate23:" + leftRate23 + "leftRate24:" + leftRate24 + ",rightRate19:" + rightRate19 + ",rightRate20:" + rightRate20);
            // The oldest frame has no predecessor, so it only serves as the previous frame for the
            // one after it.
            if (i + 1 < mPointsList.size()) {
                float[] preFrameFullBodyPoints = mPointsList.get(i + 1);
                float[] p18Pre = new float[]{preFrameFullBodyPoints[54], preFrameFullBodyPoints[55]};
                float[] p20Pre = new float[]{preFrameFullBodyPoints[56], preFrameFullBodyPoints[57]};
                float[] p12Pre = new float[]{preFrameFullBodyPoints[48], preFrameFullBodyPoints[49]};
                float[] p10Pre = new float[]{preFrameFullBodyPoints[46], preFrameFullBodyPoints[47]};
                float[] p44Pre = new float[]{preFrameFullBodyPoints[94], preFrameFullBodyPoints[95]};

                float p10_44Pre = (float) Math.sqrt(Math.pow(p10Pre[0] - p44Pre[0], 2) + Math.pow(p10Pre[1] - p44Pre[1], 2));
                float p12_44Pre = (float) Math.sqrt(Math.pow(p12Pre[0] - p44Pre[0], 2) + Math.pow(p12Pre[1] - p44Pre[1], 2));
                float p18_20Pre = (float) Math.sqrt(Math.pow(p18Pre[0] - p20Pre[0], 2) + Math.pow(p18Pre[1] - p20Pre[1], 2));
                float preLeftRate24 = p12_44Pre / p18_20Pre;
                float preLeftRate23 = p10_44Pre / p18_20Pre;

                float[] p2Pre = new float[]{preFrameFullBodyPoints[38], preFrameFullBodyPoints[39]};
                float[] p4Pre = new float[]{preFrameFullBodyPoints[40], preFrameFullBodyPoints[41]};
                float[] p40Pre = new float[]{preFrameFullBodyPoints[80], preFrameFullBodyPoints[81]};
                float p40_2Pre = (float) Math.sqrt(Math.pow(p40Pre[0] - p2Pre[0], 2) + Math.pow(p40Pre[1] - p2Pre[1], 2));
                float p40_4Pre = (float) Math.sqrt(Math.pow(p40Pre[0] - p4Pre[0], 2) + Math.pow(p40Pre[1] - p4Pre[1], 2));
                float preRightRate19 = p40_2Pre / p18_20Pre;
                float preRightRate20 = p40_4Pre / p18_20Pre;

                leftRiseCount24 += leftRate24 - preLeftRate24;
                leftRiseCount23 += leftRate23 - preLeftRate23;
                rightRiseCount19 += rightRate19 - preRightRate19;
                rightRiseCount20 += rightRate20 - preRightRate20;

                AppLog.debug("leftCount24:" + leftRiseCount24 + ",leftCount23:" + leftRiseCount23 + ",rightCount19:" + rightRiseCount19 + ",rightCount20:" + rightRiseCount20);

                // Any decrease ends the run, so only an unbroken streak of rises ending at the
                // newest frame counts. The sums already include this step's negative change, but
                // that no longer matters after the break.
                if (leftRate24 - preLeftRate24 < 0 || leftRate23 - preLeftRate23 < 0 || rightRate19 - preRightRate19 < 0 || rightRate20 - preRightRate20 < 0) {
                    break;
                }

                if (leftRiseCount24 > THRESHOLD_RISE_EYEBROW || rightRiseCount19 > THRESHOLD_RISE_EYEBROW || leftRiseCount23 > THRESHOLD_RISE_EYEBROW || rightRiseCount20 > THRESHOLD_RISE_EYEBROW) {
                    AppLog.debug("rise eyebrow detected!!! leftRate24:" + leftRate24 + ",preLeftRate24:" + preLeftRate24);
                    AppLog.error("rise eyebrow detected!!!leftCount24:" + leftRiseCount24 + ",leftCount23:" + leftRiseCount23 + ",rightCount19:" + rightRiseCount19 + ",rightCount20:" + rightRiseCount20);
                    // Recording the time suppresses this detector for the next 500 ms. The return
                    // reports at most once per call.
                    mActionTimeMap.put(ACTION_RISE_EYEBROW, System.currentTimeMillis());
                    if (mListener != null) {
                        mListener.onFaceActionDetected(ACTION_RISE_EYEBROW);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Uses only the newest frame, and needs arrays of at least 116 values. rate is the p60–p64
     * distance divided by the p56–p62 distance. Example: 14 / 20 = 0.7, which meets the threshold
     * because the test is >=. Outside the freeze window, it fires on every call where the ratio
     * qualifies.
     */
    private void detectOpenMouth() {
        // calc current points
        float[] points3D = mPointsList.getFirst();
        float[] p60 = new float[]{points3D[102], points3D[103]};
        float[] p64 = new float[]{points3D[114], points3D[115]};
        float[] p62 = new float[]{points3D[108], points3D[109]};
        float[] p56 = new float[]{points3D[96], points3D[97]};

        float p60_64 = (float) Math.sqrt(Math.pow(p64[0] - p60[0], 2) + Math.pow(p64[1] - p60[1], 2));
        float p56_62 = (float) Math.sqrt(Math.pow(p62[0] - p56[0], 2) + Math.pow(p62[1] - p56[1], 2));
        float rate = p60_64 / p56_62;
        AppLog.debug("open mouth rate is:" + rate);

        if (rate >= THRESHOLD_OPEN_MOUTH) {
            AppLog.error("open mouth detected!!,rate is:" + rate);
            mActionTimeMap.put(ACTION_OPEN_MOUTH, System.currentTimeMillis());
            if (mListener != null) {
                mListener.onFaceActionDetected(ACTION_OPEN_MOUTH);
            }
        }
    }

    /**
     * Sums the absolute change of the p18–p20 / p21–p22 ratio between consecutive frames among the
     * newest five. It reports steady when the total is at most 0.05. With exactly five frames only
     * four pairs exist; with six or more there are five pairs. A single frame gives a total of 0,
     * which counts as steady. Example: five changes of 0.01 sum to 0.05, which is not above 0.05,
     * so steady.
     */
    private boolean isStatic() {
        int count = mPointsList.size() <= 5 ? mPointsList.size() : 5;
        float totalRateChangeCount = 0.0f;
        for (int i = 0; i < count; i++) {
            float[] points3D = mPointsList.get(i);
            float[] p18 = new float[]{points3D[54], points3D[55]};
            // Reads indices 58/59 here, while detectRiseEyebrow builds its p20 from 56/57.
            float[] p20 = new float[]{points3D[58], points3D[59]};
            float[] p21 = new float[]{points3D[70], points3D[71]};
            float[] p22 = new float[]{points3D[62], points3D[63]};
            float p18_20 = (float) Math.sqrt(Math.pow(p18[0] - p20[0], 2) + Math.pow(p18[1] - p20[1], 2));
            float p21_22 = (float) Math.sqrt(Math.pow(p21[0] - p22[0], 2) + Math.pow(p21[1] - p22[1], 2));
            float rate = p18_20 / p21_22;

            if (i + 1 < mPointsList.size()) {
                float[] preFrameFullBodyPoints = mPointsList.get(i + 1);
                float[] p18Last = new float[]{preFrameFullBodyPoints[54], preFrameFullBodyPoints[55]};
                float[] p20Last = new float[]{preFrameFullBodyPoints[58], preFrameFullBodyPoints[59]};
                float[] p21Last = new float[]{preFrameFullBodyPoints[70], preFrameFullBodyPoints[71]};
                float[] p22Last = new float[]{preFrameFullBodyPoints[62], preFrameFullBodyPoints[63]};

                float p18_20Last = (float) Math.sqrt(Math.pow(p18Last[0] - p20Last[0], 2) + Math.pow(p18Last[1] - p20Last[1], 2));
                float p21_22Last = (float) Math.sqrt(Math.pow(p21Last[0] - p22Last[0], 2) + Math.pow(p21Last[1] - p22Last[1], 2));
                float rateCurrent = p18_20Last / p21_22Last;

                float rateChange = Math.abs(rate - rateCurrent);
                totalRateChangeCount += rateChange;
            }
        }
        AppLog.debug("rateChangeCount is:" + totalRateChangeCount);

        return !(totalRateChangeCount > 0.05f);
    }

    /**
     * The listener is kept, but the flags are zeroed, so actions must be registered again before
     * detectActions does anything.
     */
    public void clear() {
        mActionFlags = 0;
        mPointsList.clear();
        mActionTimeMap.clear();
    }

    /**
     * Called synchronously from inside detectActions, on whatever thread calls it.
     */
    public interface FaceActionRecognizerListener {

        void onFaceActionDetected(String action);
    }
}
