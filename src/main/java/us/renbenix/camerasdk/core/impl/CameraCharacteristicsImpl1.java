/*
 * Presents the legacy android.hardware.Camera capabilities of one camera as camera2-style
 * characteristics, keyed by PGCameraCharacteristics keys. The constructor fills a map from each
 * key to a small command object. get looks a key up and asks its command for the value, and
 * getKeys returns the key list built while mapping. Most commands return values computed once at
 * construction, but a few (sharpness, zoom rect, max zoom, ISO range, stream configuration map)
 * query the shared mHelper on every call. Mapping order matters: mapRequest builds the key list
 * and checks whether mapLens has already registered the minimum focus distance.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.params.PGStreamConfigurationMap;
import us.renbenix.camerasdk.core.util.IPGCharacteristicCommand;
import us.renbenix.camerasdk.core.util.PGArrayUtils;
import us.renbenix.camerasdk.core.util.PGCameraPreferenceParameters;
import us.renbenix.camerasdk.core.util.PGParamsUtils;
import us.renbenix.camerasdk.core.util.PGParameterUtils;
import us.renbenix.camerasdk.core.util.PGPreconditions;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.core.util.PGSizeAreaComparator;
import us.renbenix.camerasdk.core.util.PGSizeF;
import us.renbenix.common.log.AppLog;

final class CameraCharacteristicsImpl1 implements PGCameraCharacteristics {

    /**
     * Key-to-command lookup used by get. It is filled only during construction, so later device
     * changes show up only through commands that call mHelper when invoked.
     */
    private Map<Key<?>, IPGCharacteristicCommand> mMap;
    /**
     * Assigned only in mapRequest and returned unchanged by getKeys, so every caller receives the
     * same list instance.
     */
    private List<Key<?>> mCharacteristicsKeys;

    /**
     * Source of every Camera1 capability read here. Commands that query it lazily keep it
     * referenced for this object's lifetime.
     */
    PGCameraPreferenceParameters mHelper;

    /**
     * The helper is created before any mapping because every map step reads it. cameraId must
     * parse as an int, since it later goes through Integer.valueOf; a non-numeric id makes the
     * constructor throw NumberFormatException.
     */
    public CameraCharacteristicsImpl1(Context context, String cameraId) {
        mHelper = new PGCameraPreferenceParameters(context, cameraId);
        mMap = new HashMap<>();
        mapCharacteristicsFromParameters(cameraId);
    }

    /**
     * Registers one command per key in a fixed order. mapLens must run before mapRequest, because
     * mapRequest decides whether to list the minimum focus distance by looking it up in mMap.
     */
    private void mapCharacteristicsFromParameters(final String cameraId) {
        mMap.put(COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // A fixed one-element array, returned the same way whatever the hardware reports.
                return (T) new int[]{1};
            }
        });
        mapControlAe();
        mapControlAf();
        mapControlAwb();
        mapControlOther();
        mapLens();
        mapFlash();
        mapJpeg();
        mMap.put(NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) new int[]{1};
            }
        });
        mapScaler();
        mapSensor();
        mapStatistics();
        mapSync();

        mMap.put(INFO_SUPPORTED_HARDWARE_LEVEL, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // A constant hardware level reported for every camera; it is not read from the
                // device.
                return (T) Integer.valueOf(2);
            }
        });
        mapRequest();
        mMap.put(SCALER_STREAM_CONFIGURATION_MAP, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // A new PGStreamConfigurationMap is built from mHelper on every get, so callers
                // never share one instance.
                return (T) new PGStreamConfigurationMap(mHelper);
            }
        });
        // Camera info is queried once here. The orientation and facing commands below capture this
        // snapshot and read from it on each call.
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.valueOf(cameraId), info);
        mMap.put(SENSOR_ORIENTATION, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Integer.valueOf(info.orientation);
            }
        });

        mMap.put(LENS_FACING, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // Translates Camera1 facing into camera2 LENS_FACING numbering: back becomes 1 and
                // front becomes 0. Any other facing value keeps the default 0, the same as front.
                Integer facing = 0;
                switch (info.facing) {
                    case Camera.CameraInfo.CAMERA_FACING_BACK:
                        facing =1;
                        break;
                    case Camera.CameraInfo.CAMERA_FACING_FRONT:
                        facing =0;
                        break;
                }
                return (T) facing;
            }
        });

        mapEdgeMode();
    }

    private void mapEdgeMode() {
        mMap.put(EDGE_AVAILABLE_EDGE_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // Delegated to the helper on each call, so nothing is cached here.
                return (T) mHelper.getSupportedSharpness();
            }
        });
    }

    private void mapRequest() {
        // This one array is returned by every get, so a caller that writes into it changes what
        // later callers receive; the same holds for the other captured arrays in this class.
        final int[] capabilities = new int[] {0};
        mMap.put(REQUEST_AVAILABLE_CAPABILITIES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) capabilities;
            }
        });
        // The fixed list returned by getKeys. It names keys whether or not a usable value exists,
        // so get can still return null for a listed key, such as JPEG_AVAILABLE_THUMBNAIL_SIZES
        // when the helper reported no thumbnail sizes.
        List<Key<?>> characteristicsKeys = Arrays.asList(COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES,
                CONTROL_AE_AVAILABLE_ANTIBANDING_MODES,
                CONTROL_AE_AVAILABLE_MODES,
                CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                CONTROL_AE_COMPENSATION_RANGE,
                CONTROL_AE_COMPENSATION_STEP, CONTROL_AF_AVAILABLE_MODES, CONTROL_AVAILABLE_EFFECTS,
                CONTROL_AVAILABLE_SCENE_MODES, CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES,
                CONTROL_AWB_AVAILABLE_MODES, CONTROL_MAX_REGIONS_AF, CONTROL_MAX_REGIONS_AE,
                CONTROL_MAX_REGIONS_AWB, FLASH_INFO_AVAILABLE, FLASH_INFO_TORCH_AVAILABLE,
                INFO_SUPPORTED_HARDWARE_LEVEL, JPEG_AVAILABLE_THUMBNAIL_SIZES, LENS_FACING,
                LENS_INFO_AVAILABLE_FOCAL_LENGTHS, NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES,
                REQUEST_AVAILABLE_CAPABILITIES, REQUEST_PARTIAL_RESULT_COUNT, REQUEST_PIPELINE_MAX_DEPTH,
                SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, SCALER_STREAM_CONFIGURATION_MAP, SCALER_CROPPING_TYPE,
                SENSOR_AVAILABLE_TEST_PATTERN_MODES, SENSOR_INFO_ACTIVE_ARRAY_SIZE, SENSOR_INFO_PHYSICAL_SIZE,
                SENSOR_INFO_PIXEL_ARRAY_SIZE, SENSOR_INFO_TIMESTAMP_SOURCE, SENSOR_ORIENTATION,
                STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, STATISTICS_INFO_MAX_FACE_COUNT, SYNC_MAX_LATENCY,
                EDGE_AVAILABLE_EDGE_MODES);
        // The extra slot of capacity leaves room for the optional minimum focus distance key.
        List<Key<?>> newLegacyKeys = new ArrayList<>(characteristicsKeys.size() + 1);
        newLegacyKeys.addAll(characteristicsKeys);
        // This works only because mapLens ran earlier. mapLens registers that key only for
        // fixed-focus cameras, so only those cameras list it.
        if ( mMap.get(LENS_INFO_MINIMUM_FOCUS_DISTANCE) != null )
            newLegacyKeys.add(LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        mCharacteristicsKeys = newLegacyKeys;
        mMap.put(REQUEST_PARTIAL_RESULT_COUNT, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T)Integer.valueOf(1);
            }
        });
    }

    private void mapStatistics() {
        final int[] faceDetectModes;
        // SIMPLE face detection is advertised only when the helper reports at least one detectable
        // face; otherwise only OFF is offered.
        if (mHelper.getMaxNumDetectedFaces() > 0) {
            faceDetectModes = new int[] {CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE};
        } else {
            faceDetectModes = new int[] {CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF};
        }
        mMap.put(STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) faceDetectModes;
            }
        });
        mMap.put(STATISTICS_INFO_MAX_FACE_COUNT, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // Read from the helper on each call rather than captured, unlike the mode array
                // above.
                return (T)Integer.valueOf(mHelper.getMaxNumDetectedFaces());
            }
        });
    }

    private void mapSync() {
        mMap.put(SYNC_MAX_LATENCY, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Integer.valueOf(1);
            }
        });
    }

    private void mapSensor() {
        // Computed once and reported as the pixel array size.
        final PGSize largestSupportedJpegSizeByArea =
                PGParameterUtils.getLargestSupportedJpegSizeByArea(mHelper);
        mMap.put(SENSOR_INFO_ACTIVE_ARRAY_SIZE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // The active array is recomputed from the helper's zoom rect on every call.
                return (T) PGParameterUtils.getZoomRect(mHelper);
            }
        });
        mMap.put(SENSOR_AVAILABLE_TEST_PATTERN_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) new int[]{0};
            }
        });
        mMap.put(SENSOR_INFO_PIXEL_ARRAY_SIZE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) largestSupportedJpegSizeByArea;
            }
        });

        final float focalLength = mHelper.getFocalLength();
        double angleVert = mHelper.getVerticalViewAngle();
        double angleHor  = mHelper.getHorizontalViewAngle();

        /*
         * physical size = 2 * focal length * tan (0.5 * view angle).
         */
        final double angleHVert = (angleVert * Math.PI) / (2 * 180);
        // Each line converts the view angle from degrees to radians and halves it. For example, 60
        // degrees gives 60*pi/360, about 0.5236 rad.
        final double angleHHor = (angleHor * Math.PI) / (2 * 180);

        // With a focal length of 4.0 and a half angle of 0.5236 rad, the result is
        // 2*4.0*tan(0.5236) = 2*4.0*0.5774, about 4.62, in the same unit as getFocalLength.
        final float verticalLength = (float)(2 * focalLength * Math.tan(angleHVert));
        final float horizontalLength = (float)(2 * focalLength * Math.tan(angleHHor));

        // abs keeps width and height positive if the focal length or the angle comes back
        // negative.
        final float height = Math.abs(verticalLength);
        final float width = Math.abs(horizontalLength);

        mMap.put(SENSOR_INFO_PHYSICAL_SIZE, new IPGCharacteristicCommand() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) new PGSizeF(width, height);
            }
        });
        mMap.put(SENSOR_INFO_TIMESTAMP_SOURCE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Integer.valueOf(0);
            }
        });
        // Without ISO support the key still maps to a command, but that command returns null. get
        // therefore returns null without logging its missing-key error.
        if (mHelper.isIsoSupported()) {
            mMap.put(SENSOR_INFO_SENSITIVITY_RANGE, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T)mHelper.getIsoRange();
                }
            });
        }else{
            mMap.put(SENSOR_INFO_SENSITIVITY_RANGE, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return null;
                }
            });
        }
    }

    private void mapScaler() {
        mMap.put(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // The maximum zoom ratio is recomputed from the helper on each call and boxed as a
                // Float.
                return (T) Float.valueOf(PGParameterUtils.getMaxZoomRatio(mHelper));
            }
        });
        mMap.put(SCALER_CROPPING_TYPE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                int cropType = 0;
                // The cropping type is a constant 0 for every camera.
                return (T)Integer.valueOf(cropType);
            }
        });
    }

    private void mapJpeg() {
        List<PGSize> supportedJpegThumbnailSizes = mHelper.getSupportedJpegThumbnailSizes();
        // When the helper returns null, no command is registered, and get logs an error and
        // returns null for this key.
        if (supportedJpegThumbnailSizes != null) {
            final PGSize[] sizes = convertSizeListToArray(supportedJpegThumbnailSizes);
            // The array holds fresh copies, so sorting it by area with PGSizeAreaComparator leaves
            // the helper's list untouched.
            Arrays.sort(sizes, new PGSizeAreaComparator());
            mMap.put(JPEG_AVAILABLE_THUMBNAIL_SIZES, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T) sizes;
                }
            });
        }
    }

    /**
     * Builds an array of new PGSize objects that share no instances with the list. checkNotNull
     * rejects a null list, and an empty list yields an empty array.
     */
    private PGSize[] convertSizeListToArray(List<PGSize> sizeList) {
        PGPreconditions.checkNotNull(sizeList, "sizeList must not be null");
        final PGSize[] sizeArray = new PGSize[sizeList.size()];
        int i = 0;
        for (PGSize size : sizeList) {
            sizeArray[i++] = new PGSize(size.getWidth(), size.getHeight());
        }
        return sizeArray;
    }

    private void mapFlash() {
        List<String> supportedFlashModes = mHelper.getSupportedFlashModes();
        boolean flashAvailable;
        // Flash counts as available when at least one mode exists and the list is not just "off".
        // For example, ["off","torch"] gives true, ["off"] gives false, and null or [] gives
        // false.
        if (supportedFlashModes != null && supportedFlashModes.size() > 0) {
            // Flash is automatically supported if any flash modes are supported
            flashAvailable = true;
            // flash-off still counts as a FLASH_MODE_OFF mode if it is the only mode
            if ( supportedFlashModes.size() == 1 && supportedFlashModes.
                    get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                flashAvailable = false;
            }
        } else {
            flashAvailable = false;
        }
        final boolean finalFlashAvailable = flashAvailable;
        mMap.put(FLASH_INFO_AVAILABLE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Boolean.valueOf(finalFlashAvailable);
            }
        });
        // Torch is decided on its own, from the presence of "torch" alone; a null list gives
        // false.
        final boolean torchAvailable =
                supportedFlashModes != null ? supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                        : false;
        mMap.put(FLASH_INFO_TORCH_AVAILABLE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Boolean.valueOf(torchAvailable);
            }
        });
    }

    private void mapLens() {
        // Hardcode to infinity focus, since that's the only
        // focus distance always available
        if (Camera.Parameters.FOCUS_MODE_FIXED.equals(mHelper.getFocusMode()) ) {
            mMap.put(LENS_INFO_MINIMUM_FOCUS_DISTANCE, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T)Float.valueOf(0f);
                }
            });
        }
        // Only the helper's single focal length is reported, read once at construction.
        final float[] focalLengths = { mHelper.getFocalLength() };
        mMap.put(LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) focalLengths;
            }
        });
    }

    private void mapControlOther() {
        final int[] stabModes;
        // ON is offered only when the helper reports stabilization support; OFF is always listed.
        if (mHelper.isVideoStabilizationSupported()) {
            stabModes = new int[] {CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF, CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON};
        } else {
            stabModes = new int[] {CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF};
        }
        mMap.put(CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) stabModes;
            }
        });

        // Paired by index with the next array, nine entries each, so EFFECT_NONE corresponds to
        // CONTROL_EFFECT_MODE_OFF.
        String[] camera1ModesToCamera2 = new String[] {Camera.Parameters.EFFECT_NONE,
                Camera.Parameters.EFFECT_MONO,
                Camera.Parameters.EFFECT_NEGATIVE,
                Camera.Parameters.EFFECT_SOLARIZE,
                Camera.Parameters.EFFECT_SEPIA,
                Camera.Parameters.EFFECT_POSTERIZE,
                Camera.Parameters.EFFECT_WHITEBOARD,
                Camera.Parameters.EFFECT_BLACKBOARD,
                Camera.Parameters.EFFECT_AQUA};
        int[] cameraModesToCamera2 = new int[] {CameraMetadata.CONTROL_EFFECT_MODE_OFF,
                CameraMetadata.CONTROL_EFFECT_MODE_MONO,
                CameraMetadata.CONTROL_EFFECT_MODE_NEGATIVE,
                CameraMetadata.CONTROL_EFFECT_MODE_SOLARIZE,
                CameraMetadata.CONTROL_EFFECT_MODE_SEPIA,
                CameraMetadata.CONTROL_EFFECT_MODE_POSTERIZE,
                CameraMetadata.CONTROL_EFFECT_MODE_WHITEBOARD,
                CameraMetadata.CONTROL_EFFECT_MODE_BLACKBOARD,
                CameraMetadata.CONTROL_EFFECT_MODE_AQUA};

        List<String> supportedColorEffects = mHelper.getSupportedColorEffects();
        final int[] effectModes;
        // A null list yields an empty effect array with no fallback entry, unlike the AWB and AF
        // mappings.
        if ( supportedColorEffects == null ) {
            effectModes = new int[0];
        } else {
            effectModes = PGArrayUtils.convertStringListToIntArray(supportedColorEffects, camera1ModesToCamera2, cameraModesToCamera2);
        }

        mMap.put(CONTROL_AVAILABLE_EFFECTS, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) effectModes;
            }
        });

        // Paired by index with scenesToCamera2, sixteen entries each, so SCENE_MODE_AUTO
        // corresponds to CONTROL_SCENE_MODE_DISABLED.
        String[] sceneModes = new String[] { Camera.Parameters.SCENE_MODE_AUTO,
                Camera.Parameters.SCENE_MODE_ACTION,
                Camera.Parameters.SCENE_MODE_PORTRAIT,
                Camera.Parameters.SCENE_MODE_LANDSCAPE,
                Camera.Parameters.SCENE_MODE_NIGHT,
                Camera.Parameters.SCENE_MODE_NIGHT_PORTRAIT,
                Camera.Parameters.SCENE_MODE_THEATRE,
                Camera.Parameters.SCENE_MODE_BEACH,
                Camera.Parameters.SCENE_MODE_SNOW,
                Camera.Parameters.SCENE_MODE_SUNSET,
                Camera.Parameters.SCENE_MODE_STEADYPHOTO,
                Camera.Parameters.SCENE_MODE_FIREWORKS,
                Camera.Parameters.SCENE_MODE_SPORTS,
                Camera.Parameters.SCENE_MODE_PARTY,
                Camera.Parameters.SCENE_MODE_CANDLELIGHT,
                Camera.Parameters.SCENE_MODE_BARCODE };
        int[] scenesToCamera2 = new int[] { CameraMetadata.CONTROL_SCENE_MODE_DISABLED,
                CameraMetadata.CONTROL_SCENE_MODE_ACTION,
                CameraMetadata.CONTROL_SCENE_MODE_PORTRAIT,
                CameraMetadata.CONTROL_SCENE_MODE_LANDSCAPE,
                CameraMetadata.CONTROL_SCENE_MODE_NIGHT,
                CameraMetadata.CONTROL_SCENE_MODE_NIGHT_PORTRAIT,
                CameraMetadata.CONTROL_SCENE_MODE_THEATRE,
                CameraMetadata.CONTROL_SCENE_MODE_BEACH,
                CameraMetadata.CONTROL_SCENE_MODE_SNOW,
                CameraMetadata.CONTROL_SCENE_MODE_SUNSET,
                CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO,
                CameraMetadata.CONTROL_SCENE_MODE_FIREWORKS,
                CameraMetadata.CONTROL_SCENE_MODE_SPORTS,
                CameraMetadata.CONTROL_SCENE_MODE_PARTY,
                CameraMetadata.CONTROL_SCENE_MODE_CANDLELIGHT,
                CameraMetadata.CONTROL_SCENE_MODE_BARCODE };

        // A null result is replaced just below; an empty list is kept as it is.
        List<Integer> supportedSceneModes = PGArrayUtils.convertStringListToIntList(mHelper.getSupportedSceneModes(), sceneModes, scenesToCamera2);

        // Auto scene mode is supported (though 'disabled' is effectively the same)
        if ( supportedSceneModes == null ) {
            supportedSceneModes = new ArrayList<>();
            supportedSceneModes.add(CameraMetadata.CONTROL_SCENE_MODE_DISABLED);
        }
        // FACE_PRIORITY is appended after the converted modes. For example, [DISABLED] becomes
        // [DISABLED, FACE_PRIORITY] when the helper reports at least one detectable face.
        if ( mHelper.getMaxNumDetectedFaces() > 0 ) {
            // FACE_PRIORITY implies that the face detect API is always available
            supportedSceneModes.add(CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY);
        }

        final List<Integer> finalSceneModes = supportedSceneModes;
        mMap.put(CONTROL_AVAILABLE_SCENE_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // A new int array is built from the captured list on each call.
                return (T) PGArrayUtils.toIntArray(finalSceneModes);
            }
        });
    }

    private void mapControlAwb() {
        List<String> whiteBalanceModes = mHelper.getSupportedWhiteBalance();
        // Paired by index with awbModes, eight entries each.
        String[] camera1Modes = new String[] { Camera.Parameters.WHITE_BALANCE_AUTO,
                Camera.Parameters.WHITE_BALANCE_INCANDESCENT,
                Camera.Parameters.WHITE_BALANCE_FLUORESCENT,
                Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT,
                Camera.Parameters.WHITE_BALANCE_DAYLIGHT,
                Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT,
                Camera.Parameters.WHITE_BALANCE_TWILIGHT,
                Camera.Parameters.WHITE_BALANCE_SHADE};
        int[] awbModes = new int[] { CameraMetadata.CONTROL_AWB_MODE_AUTO,
                CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT,
                CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT,
                CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT,
                CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT,
                CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT,
                CameraMetadata.CONTROL_AWB_MODE_TWILIGHT,
                CameraMetadata.CONTROL_AWB_MODE_SHADE };
        List<Integer> supportedAwbModes = PGArrayUtils.convertStringListToIntList(whiteBalanceModes,
                camera1Modes, awbModes);
        // A null or empty conversion result falls back to AUTO alone, so the AWB list is never
        // empty.
        if (supportedAwbModes == null || supportedAwbModes.size() == 0) {
            AppLog.d("No AWB modes supported (HAL bug); defaulting to AWB_MODE_AUTO only");
            supportedAwbModes = new ArrayList<>(1);
            supportedAwbModes.add(CameraMetadata.CONTROL_AWB_MODE_AUTO);
        }
        final List<Integer> finalAwbModes =  supportedAwbModes;
        mMap.put(CONTROL_AWB_AVAILABLE_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) PGArrayUtils.toIntArray(finalAwbModes);
            }
        });
        mMap.put(CONTROL_MAX_REGIONS_AWB, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // Zero AWB regions is reported for every camera.
                return (T) Integer.valueOf(0);
            }
        });
    }

    private void mapControlAf() {
        List<String> focusModes = mHelper.getSupportedFocusModes();
        // Paired by index with afModes, six entries each, so FOCUS_MODE_FIXED corresponds to
        // CONTROL_AF_MODE_OFF.
        String[] camera1Modes = new String[] { Camera.Parameters.FOCUS_MODE_AUTO,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                Camera.Parameters.FOCUS_MODE_EDOF,
                Camera.Parameters.FOCUS_MODE_MACRO,
                Camera.Parameters.FOCUS_MODE_FIXED};
        int[] afModes = new int[]{CameraMetadata.CONTROL_AF_MODE_AUTO,
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
                CameraMetadata.CONTROL_AF_MODE_EDOF,
                CameraMetadata.CONTROL_AF_MODE_MACRO,
                CameraMetadata.CONTROL_AF_MODE_OFF};
        List<Integer> supportedAfModes = PGArrayUtils.convertStringListToIntList(focusModes, camera1Modes,
                afModes);
        // A null or empty conversion result falls back to AF OFF alone, so the AF list is never
        // empty.
        if (supportedAfModes == null || supportedAfModes.size() == 0) {
            AppLog.d("No AF modes supported (HAL bug); defaulting to AF_MODE_OFF only");
            supportedAfModes = new ArrayList<>(1);
            supportedAfModes.add(CameraMetadata.CONTROL_AF_MODE_OFF);
        }
        final List<Integer> finalAfModes = supportedAfModes;
        mMap.put(CONTROL_AF_AVAILABLE_MODES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) PGArrayUtils.toIntArray(finalAfModes);
            }
        });
        // The focus-area count is captured once at construction.
        final int maxNumFocusAreas = mHelper.getMaxNumFocusAreas();
        mMap.put(CONTROL_MAX_REGIONS_AF, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T)Integer.valueOf(maxNumFocusAreas);
            }
        });
    }

    private void mapControlAe() {
        List<String> antiBandingModes = mHelper.getSupportedAntibanding();
        // A null or empty list registers a command that returns an empty array, so this key never
        // yields null.
        if (antiBandingModes != null && antiBandingModes.size() > 0) {
            final int[] antiBandingModesCamera2 = new int[antiBandingModes.size()];
            int count = 0;
            for (String antiBandingMode : antiBandingModes) {
                int mode = convertAntiBandingMode(antiBandingMode);
                if (mode == -1) {
                    AppLog.d("Antibanding mode " + (antiBandingMode == null ? "NULL" : antiBandingMode) +
                            " not supported, skipping...");
                } else {
                    // Only recognised modes are stored, and count tracks how many. For example,
                    // ["auto","foo","50hz"] stores AUTO and 50HZ, giving a count of 2.
                    antiBandingModesCamera2[count++] = mode;
                }
            }
            final int finalCount = count;
            mMap.put(CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    // Trims the oversized array to the recognised entries, returning a fresh copy
                    // on each call.
                    return (T) Arrays.copyOf(antiBandingModesCamera2, finalCount);
                }
            });
        }else{
            mMap.put(CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T) new int[0];
                }
            });
        }

        List<int[]> fpsRanges = mHelper.getSupportedPreviewFpsRange();
        // A null or empty FPS list throws AssertionError, which aborts construction.
        if (fpsRanges == null) {
            throw  new AssertionError("Supported FPS ranges cannot be null.");
        }
        int rangesSize = fpsRanges.size();
        if (rangesSize <= 0) {
            throw  new AssertionError("At least one FPS range must be supported.");
        }
        // A raw generic array, because Java cannot create an array of PGRange<Integer> directly.
        final PGRange<Integer> ranges[] = new PGRange[rangesSize];
        int i = 0;
        for (int[] range : fpsRanges) {
            // Integer division by 1000 truncates each bound. For example, {15000, 30000} becomes
            // 15..30, and 29970 becomes 29.
            ranges[i++] = PGRange.create(range[0]/1000, range[1]/1000);
        }
        mMap.put(CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) ranges;
            }
        });
        // The metering-area count is captured once at construction.
        final int maxNumMeteringAreas = mHelper.getMaxNumMeteringAreas() ;
        mMap.put(CONTROL_MAX_REGIONS_AE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) Integer.valueOf(maxNumMeteringAreas);
            }
        });

        String[] flashModes = new String[] { Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_AUTO,
                Camera.Parameters.FLASH_MODE_ON,
                Camera.Parameters.FLASH_MODE_RED_EYE,
                Camera.Parameters.FLASH_MODE_TORCH };
        int[] camera2Modes = new int[] {CameraMetadata.CONTROL_AE_MODE_ON,
                CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH,
                CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH,
                CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE };

        int[] aeModes = PGArrayUtils.convertStringListToIntArray(mHelper.getSupportedFlashModes(), flashModes, camera2Modes);
        // A null or empty result falls back to AE ON alone, so the mode list is never empty.
        if ((aeModes == null ) || (aeModes.length == 0) ) {
            // No flash modes: fall back to AE mode ON only
            aeModes = new int[] { CameraMetadata.CONTROL_AE_MODE_ON };
        }
        final int[] finalAeModes = aeModes;
        if (mHelper.isIsoSupported()) {
            // With ISO support, OFF is appended as the last entry. For example, [ON,
            // ON_AUTO_FLASH] becomes [ON, ON_AUTO_FLASH, OFF].
            final int[] aeModesWithOff = Arrays.copyOf(aeModes, aeModes.length + 1);
            aeModesWithOff[aeModesWithOff.length - 1] = CameraMetadata.CONTROL_AE_MODE_OFF;
            mMap.put(CONTROL_AE_AVAILABLE_MODES, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T)aeModesWithOff;
                }
            });
        }else{
            mMap.put(CONTROL_AE_AVAILABLE_MODES, new IPGCharacteristicCommand() {
                @Override
                public <T> T getValue(Key<T> key) {
                    return (T)finalAeModes;
                }
            });
        }

        final int minExposureCompensation = mHelper.getMinExposureCompensation();
        final int maxExposureCompensation = mHelper.getMaxExposureCompensation();
        // The bounds are captured once, but a new PGRange is created on each call.
        mMap.put(CONTROL_AE_COMPENSATION_RANGE, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                return (T) PGRange.create(minExposureCompensation, maxExposureCompensation);
            }
        });

        final float exposureCompensationStep = mHelper.getExposureCompensationStep();
        mMap.put(CONTROL_AE_COMPENSATION_STEP, new IPGCharacteristicCommand() {
            @Override
            public <T> T getValue(Key<T> key) {
                // The float step is captured once and converted by PGParamsUtils.createRational on
                // every call.
                return (T)PGParamsUtils.createRational(exposureCompensationStep);
            }
        });
    }

    /**
     * Returns -1 for null or unrecognised strings, and mapControlAe skips those entries. Only the
     * four Camera1 antibanding values map to camera2 constants.
     */
    private int convertAntiBandingMode(String mode) {
        if (mode == null)
            return -1;

        int ret = -1; // unknown
        switch (mode) {
            case Camera.Parameters.ANTIBANDING_50HZ:
                ret = CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ;
                break;
            case Camera.Parameters.ANTIBANDING_60HZ:
                ret = CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ;
                break;
            case Camera.Parameters.ANTIBANDING_AUTO:
                ret = CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO;
                break;
            case Camera.Parameters.ANTIBANDING_OFF:
                ret = CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF;
                break;
            default:
                AppLog.d("convertAntiBandingMode - Unknown antibanding mode " + mode);
        }
        return ret;
    }

    @Override
    public List<Key<?>> getKeys() {
        // Returns the shared list built in mapRequest, not a copy.
        return mCharacteristicsKeys;
    }

    @Override
    public <T> T get(Key<T> key) {
        // Returns null in two cases: when no command is registered, after logging the key's
        // getSupportNumer value, or when the command itself returns null, as the sensitivity range
        // does without ISO support.
        IPGCharacteristicCommand cmd=mMap.get(key);
        if (cmd == null) {
            AppLog.e("Camera的support映射中没有映射到这个参数,key--->" + key.getSupportNumer());
            return null;
        } else {
            return cmd.getValue(key);
        }
    }
}
