/*
 * Wraps a camera2 CaptureResult, and the SDK request that produced it, as a PGCaptureResult. get
 * maps a PG key to its platform key through the shared KEYS table, then converts the platform
 * value into the SDK's types with PGConvert.fromPlatform. The sequence id and frame number come
 * straight from the platform result.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.hardware.camera2.CaptureResult;
import android.os.Build;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.util.PGConvert;

/**
 * A camera2 capture result, read through the camera2 key of each PG key's name.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CaptureResultImpl2 implements PGCaptureResult {
    static final Map<Integer, Object> KEYS = CaptureRequestImpl2.platformKeys(PGCaptureResult.class, CaptureResult.class);

    private final CaptureResult mResult;
    private final PGCaptureRequest mRequest;

    CaptureResultImpl2(CaptureResult result, PGCaptureRequest request) {
        mResult = result;
        mRequest = request;
    }

    @Override
    public <T> T get(Key<T> key) {
        // A PG key with no entry in KEYS returns null without querying the result. A mapped key's
        // value, null included, always passes through fromPlatform, so a platform Range comes back
        // as a PGRange.
        CaptureResult.Key platformKey = (CaptureResult.Key) KEYS.get(key.getResultNumer());
        return platformKey == null ? null : (T) PGConvert.fromPlatform(mResult.get(platformKey));
    }

    @Override
    public int getSequenceId() {
        return mResult.getSequenceId();
    }

    @Override
    public long getFrameNumber() {
        return mResult.getFrameNumber();
    }

    @Override
    public List<Key<?>> getKeys() {
        // The list is wrapped unmodifiable, so a caller that tries to add or remove keys gets an
        // UnsupportedOperationException.
        return Collections.unmodifiableList(CaptureResultImpl1.getKeysStatic(PGCaptureResult.class, Key.class, this, null));
    }

    @Override
    public PGCaptureRequest getRequest() {
        return mRequest;
    }
}
