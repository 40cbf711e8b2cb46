/*
 * Keeps the screen orientation, snapped to 0, 90, 180 or 270, together with the camera sensor
 * orientation, and derives from them the rotation and mirror values for texture rendering, saved
 * pictures, face detection and preview. Callers set both through changeScreenOrientation and
 * setCameraOrientation before computing. Each compute method reads only those two fields plus its
 * arguments, branching on front or back camera, a sensor angle of 90 or 270, and GAdapter device
 * flags.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.bestie.appbase.GAdapter;

public class CameraOrientationDetector {
    /**
     * Starts at 0 and holds one of the four snapped values after each changeScreenOrientation
     * call.
     */
    private int screenOrientation = 0;
    /**
     * Sensor angle as given by the caller; front-camera branches single out 90 and back-camera
     * branches single out 270.
     */
    private int cameraOrientation;

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void changeScreenOrientation(int orientation) {
        // Raw angles are snapped before storing, so 100 stores 90 and 330 stores 0.
        screenOrientation = roundOrientation(orientation);
    }

    public void setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public int computeTextureOrientation(boolean isFrontCamera) {
        // The modulo changes nothing for snapped values; a front camera with sensor 90 adds 180,
        // so screen 90 gives 270.
        int orientation = screenOrientation % 360;
        if (isFrontCamera && cameraOrientation == 90) {
            orientation = (screenOrientation + 180) % 360;
        }
        return orientation;
    }

    public int computeTextureMirror(boolean isFrontCamera) {
        // This default holds for a front camera whose sensor is not 90, and for any front camera
        // on the Lenovo-flagged device.
        int mirror = 6;
        if (!isFrontCamera) {
            if (cameraOrientation == 270 && GAdapter.IS_NEXUS_5X) {
                mirror = 8;
            } else {
                mirror = 7;
            }
        } else if (cameraOrientation == 90 && !GAdapter.IS_LENOVO_S680) {
            mirror = 9;
        }
        return mirror;
    }

    public int computePictureOrientation(boolean isFrontCamera) {
        int orientation;
        // Each branch adds 360 before the modulo to fold negative differences into range; front
        // sensor 90 with screen 270 gives 90 - 270 = -180, then 180.
        if (isFrontCamera) {
            if (cameraOrientation == 90) {
                orientation = 90 - screenOrientation;
                orientation = (orientation + 360) % 360;
            } else if (GAdapter.IS_MEIZU) {
                if (90 == screenOrientation || 270 == screenOrientation) {
                    orientation = 270 - screenOrientation;
                    orientation = (orientation + 360) % 360;
                } else {
                    orientation = 90 - screenOrientation;
                    orientation = (orientation + 360) % 360;
                }
            } else {
                orientation = 270 - screenOrientation;
                orientation = (orientation + 360) % 360;
            }
        } else {
            // Back camera with sensor 270 uses 90 minus screen for screens 90 and 270 and 270
            // minus screen otherwise; screen 0 gives 270.
            if (cameraOrientation == 270) {
                if (90 == screenOrientation || 270 == screenOrientation) {
                    orientation = 90 - screenOrientation;
                    orientation = (orientation + 360) % 360;
                } else {
                    orientation = 270 - screenOrientation;
                    orientation = (orientation + 360) % 360;
                }
            } else {
                // Other back sensors just add 90, so screen 180 gives 270.
                orientation = (screenOrientation + 90) % 360;
            }
        }
        return orientation;
    }

    public int computeFaceDetectorOrientation(boolean isFrontCamera) {
        // Start value only; every branch below overwrites it.
        int orientation = 90;
        if (isFrontCamera) {
            if (cameraOrientation != 90) {
                // Front camera with a sensor other than 90: screens 0 and 180 add 270, screens 90
                // and 270 add 90; screen 0 gives 270, screen 90 gives 180.
                if (screenOrientation == 0 || screenOrientation == 180) {
                    orientation = (screenOrientation + 270) % 360;
                } else {
                    orientation = (screenOrientation + 90) % 360;
                }
            } else {
                // Front camera with sensor 90 uses the same formula as the picture orientation, so
                // screen 180 gives 270.
                orientation = 90 - screenOrientation;
                orientation = (orientation + 360) % 360;
            }
        } else {
            orientation = (screenOrientation + 90) % 360;
        }
        return orientation;
    }

    /**
     * 四舍五入获取0|90|180|270
     */
    public int roundOrientation(int orientation) {
        // Angles outside 0..360, such as negatives or 361, match no range and give 0.
        int roundOrientation = 0;
        // 315 through 360 and 0 through 44 both give 0; 45 gives 90, 134 gives 90, 135 gives 180.
        if (orientation >= 315 && orientation <= 360) {
            roundOrientation = 0;
        } else if (orientation >= 0 && orientation < 45) {
            roundOrientation = 0;
        } else if (orientation >= 45 && orientation < 135) {
            roundOrientation = 90;
        } else if (orientation >= 135 && orientation < 225) {
            roundOrientation = 180;
        } else if (orientation >= 225 && orientation < 315) {
            roundOrientation = 270;
        }
        return roundOrientation;
    }

    /**
     * degrees should be 0, 90, 180 or 270; any other value matches no case and returns 0, whatever
     * the camera.
     */
    public int computePreviewPictureMirror(boolean isFrontCamera, int degrees) {
        int mirror = 0;
        if (isFrontCamera) {
            if (cameraOrientation == 90) {
                switch (degrees) {
                    case 0:
                        mirror = 9;
                        break;
                    case 90:
                        mirror = 1;
                        break;
                    case 180:
                        mirror = 6;
                        break;
                    case 270:
                        mirror = 2;
                        break;
                }
            } else {
                switch (degrees) {
                    case 0:
                        mirror = 6;
                        break;
                    case 90:
                        mirror = 2;
                        break;
                    case 180:
                        mirror = 9;
                        break;
                    case 270:
                        mirror = 1;
                        break;
                }
            }
        } else {
            if (GAdapter.IS_NEXUS_5X) {
                switch (degrees) {
                    case 0:
                        mirror = 8;
                        break;
                    case 90:
                        mirror = 5;
                        break;
                    case 180:
                        mirror = 7;
                        break;
                    case 270:
                        mirror = 0;
                        break;
                }
            } else {
                switch (degrees) {
                    case 0:
                        mirror = 7;
                        break;
                    case 90:
                        mirror = 0;
                        break;
                    case 180:
                        mirror = 8;
                        break;
                    case 270:
                        mirror = 5;
                        break;
                }
            }
        }
        return mirror;
    }

    public int computePreviewOrientation(boolean isFrontCamera) {
        //预览显示时针对不同前后摄做的旋转
        int result;
        // Front camera depends only on the sensor, 270 when it is 90 and 90 otherwise; a back
        // camera returns its sensor angle unchanged.
        if (isFrontCamera) {
            // 前置
            if (cameraOrientation != 90) {
                result = 90;
            } else {
                result = 270;
            }
        } else {
            // 后置
            result = cameraOrientation;
        }

        return result;
    }

}
