/*
 * Reporting hooks: start and stop with a Context and width, errors as a Throwable, and encode time
 * and success duration as ints.
 */
package us.renbenix.svideo.callback;

import android.content.Context;

public interface RecordStatsReporter {
    void reportStart(Context context, int width);

    void reportError(Throwable throwable);

    void reportStop(Context context, int width);

    void reportEncodeTime(Context context, int encodeTime);

    void reportSuccess(Context context, int duration);
}
