/*
 * Adapts camera2's CaptureRequest and its Builder to PGCaptureRequest. KEYS, built by reflection
 * when the class loads, maps each PG key number to the camera2 key constant with the same field
 * name; get and set look keys up there and pass values through PGConvert. The Builder feeds
 * targets and values straight into a camera2 builder, and build turns them into a request that
 * keeps its own copy of the target set.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGConvert;

/**
 * A capture request on camera2. Each PG key stands for the camera2 key of the same name, and
 * values are converted both ways by PGConvert.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CaptureRequestImpl2 implements PGCaptureRequest {
    /**
     * Shared by requests and builders; a PG key absent here is ignored by set and read as null by
     * get.
     */
    static final Map<Integer, Object> KEYS = platformKeys(PGCaptureRequest.class, CaptureRequest.class);

    private final CaptureRequest mRequest;
    private final Set<PGSurface> mTargets;
    private final Object mTag;

    CaptureRequestImpl2(CaptureRequest request, Set<PGSurface> targets, Object tag) {
        mRequest = request;
        mTargets = targets;
        mTag = tag;
    }

    CaptureRequest getRaw() {
        return mRequest;
    }

    @Override
    public Collection<PGSurface> getTarget() {
        // A read-only view; the set was copied in build, so builder changes after build do not
        // reach it.
        return Collections.unmodifiableCollection(mTargets);
    }

    @Override
    public <T> T get(Key<T> key) {
        CaptureRequest.Key platformKey = (CaptureRequest.Key) KEYS.get(key.getParameterNumer());
        // A key with no camera2 counterpart gives null, the same as an unset value.
        return platformKey == null ? null : (T) PGConvert.fromPlatform(mRequest.get(platformKey));
    }

    @Override
    public List<Key<?>> getKeys() {
        // Key listing goes through CaptureRequestImpl1.getKeysStatic, given this request and null.
        return Collections.unmodifiableList(CaptureRequestImpl1.getKeysStatic(PGCaptureRequest.class, Key.class, this, null));
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    /**
     * Maps the number of each Key constant of pgType to the camera2 key constant of the same name
     * in platformType; a PG key that camera2 lacks is left out.
     */
    static Map<Integer, Object> platformKeys(Class<?> pgType, Class<?> platformType) {
        Map<Integer, Object> keys = new HashMap<>();
        for (Field field : pgType.getFields()) {
            try {
                Object key = field.get(null);
                int number;
                // PGCaptureRequest and PGCaptureResult keys are both handled, so the same scan
                // serves either key family; any other field value is skipped.
                if (key instanceof PGCaptureRequest.Key) {
                    number = ((PGCaptureRequest.Key<?>) key).getParameterNumer();
                } else if (key instanceof PGCaptureResult.Key) {
                    number = ((PGCaptureResult.Key<?>) key).getResultNumer();
                } else {
                    continue;
                }
                // Matched by field name: a PG Key field named CONTROL_AE_MODE would pick up
                // CaptureRequest.CONTROL_AE_MODE.
                keys.put(number, platformType.getField(field.getName()).get(null));
            } catch (NoSuchFieldException e) {
                // no camera2 key of that name
            } catch (IllegalAccessException e) {
                // getFields returns only public fields, so an access failure is treated as
                // impossible and not recovered.
                throw new AssertionError(e);
            }
        }
        return keys;
    }

    /**
     * Builds camera2 requests. Targets get the device's Surface for each PGSurface, the one its
     * session was configured with.
     */
    static final class Builder extends PGCaptureRequest.Builder {
        private final CameraDeviceImpl2 mDevice;
        private final CaptureRequest.Builder mBuilder;
        private final Set<PGSurface> mTargets = new HashSet<>();
        private Object mTag;

        Builder(CameraDeviceImpl2 device, CaptureRequest.Builder builder) {
            mDevice = device;
            mBuilder = builder;
        }

        @Override
        public void addTarget(PGSurface surface) {
            mTargets.add(surface);
            // The device's cached Surface is used, matching the one in the session's outputs when
            // the session was made from the same PGSurface.
            mBuilder.addTarget(mDevice.getSurface(surface));
        }

        @Override
        public void removeTarget(PGSurface surface) {
            mTargets.remove(surface);
            mBuilder.removeTarget(mDevice.getSurface(surface));
        }

        @Override
        public PGCaptureRequest build() {
            // The target set is copied, so later addTarget or removeTarget calls on this builder
            // leave the built request unchanged.
            return new CaptureRequestImpl2(mBuilder.build(), new HashSet<>(mTargets), mTag);
        }

        @Override
        public <T> void set(Key<T> key, T value) {
            CaptureRequest.Key platformKey = (CaptureRequest.Key) KEYS.get(key.getParameterNumer());
            if (platformKey != null) {
                // Keys camera2 lacks are dropped silently instead of raising an error.
                mBuilder.set(platformKey, PGConvert.toPlatform(value));
            }
        }

        @Override
        public <T> T get(Key<T> key) {
            CaptureRequest.Key platformKey = (CaptureRequest.Key) KEYS.get(key.getParameterNumer());
            return platformKey == null ? null : (T) PGConvert.fromPlatform(mBuilder.get(platformKey));
        }

        @Override
        public void setTag(Object tag) {
            mTag = tag;
            // The tag is kept on both sides: getTag on the built request reads mTag, and camera2
            // carries it on its own request.
            mBuilder.setTag(tag);
        }
    }
}
