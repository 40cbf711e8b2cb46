/*
 * Holds one process-wide, lazily created instance that carries a face detection result and a
 * detect-first flag between callers. destroy drops the instance, so the next getInstance builds a
 * fresh one with no result and the flag back at true.
 */
package us.renbenix.bestie.edit.model.instance;

import us.renbenix.facedetector.FaceInfoRate;

/**
 * @Description 附加人脸检测信息的实例
 */
public class DetectorInstance {

    private static DetectorInstance sInstance;

    /**
     * Synchronized on the class, like initialization and destroy, so concurrent first calls create
     * only one instance.
     */
    public synchronized static DetectorInstance getInstance() {
        if (sInstance == null) {
            initialization();
        }
        return sInstance;
    }

    public synchronized static void initialization() {
        sInstance = new DetectorInstance();
    }

    public synchronized static void destroy() {
        sInstance = null;
    }

    private DetectorInstance() {
    }

    private FaceInfoRate mFaceInfoRate;


    /**
     * 【修图】只检测一次
     */
    private boolean mDetectFirst = true;

    public void setFaceInfoRate(FaceInfoRate mFaceInfoRate) {
        this.mFaceInfoRate = mFaceInfoRate;
    }

    public FaceInfoRate getFaceInfoRate() {
        return mFaceInfoRate;
    }

    public boolean getDetectFirst(){
        return mDetectFirst;
    }

    public void setDetectFirst(boolean first){
        mDetectFirst = first;
    }
}
