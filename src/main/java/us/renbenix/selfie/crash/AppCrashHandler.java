/*
 * Serves as an uncaught-exception handler. It logs the fatal stack trace, restores the system
 * ringer mode when picture taking is set to mute, opens CrashReportActivity with the throwable
 * attached, and then ends the process. getStackTraceString formats the trace and is public and
 * static, so it can be called without a handler instance.
 */
package us.renbenix.selfie.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.util.SoundManager;
import us.renbenix.common.config.AppConfig;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Used to read the camera preference and to start the crash report screen.
     */
    private Context mContext;

    public AppCrashHandler(Context context) {
        mContext = context;
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable exception = throwable;
        // Walks the whole cause chain, so an UnknownHostException nested at any depth yields an
        // empty string, as a null throwable does.
        while (exception != null) {
            if (exception instanceof UnknownHostException) { // 由UnknownHostException引起的异常不输出堆栈
                return "";
            }
            exception = exception.getCause();
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("uncaughtException", "Fatal exception start ======================================");
        Log.e("uncaughtException", getStackTraceString(ex));
        Log.e("uncaughtException", "Fatal exception end ======================================");
        processMuteCamera();
        Intent intent = new Intent(mContext, CrashReportActivity.class);
        // The throwable travels as a Serializable extra under the key Stacktrace.
        intent.putExtra("Stacktrace", ex);
        if (AppConfig.supportClearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A SecurityException from starting the report screen is swallowed, so the process still
        // ends below.
        try {
            mContext.startActivity(intent);
        } catch (SecurityException e) {
            //ignore
        }
        // The process is ended whether or not the report screen could be started, and
        // System.exit(10) follows killProcess.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    private void processMuteCamera() {
        if (CameraPreference.isTakePicMute(mContext)) {
            SoundManager.instance().restoreSysRingerMode();
        }
    }


}
