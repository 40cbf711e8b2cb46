/*
 * Checks that the default uncaught-exception handler, given a crash, exits with status 10 and
 * starts CrashReportActivity, whose first text view begins with the exception's stack trace. For
 * the call, a SecurityManager is swapped in that turns the exit into a SecurityException, so the
 * test run continues. The finally block puts the earlier manager back. Only then is the started
 * intent built into the report activity and inspected.
 */
package us.renbenix.selfie.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppCrashHandlerTest {

    /** Keeps the handler's System.exit from ending the test run. */
    static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Every other permission check is let through, so only the exit is blocked.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @Test
    public void aCrashShowsTheReportWithItsStackTrace() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("lens broke"));
        } catch (SecurityException exit) {
            // NoExit puts the status in its message, so this pins the handler's exit status to 10.
            assertEquals("exit 10", exit.getMessage());
        } finally {
            // Restored even if the handler throws something else, so later tests run under the
            // usual manager.
            System.setSecurityManager(before);
        }

        Intent report = nextStarted();
        assertEquals(CrashReportActivity.class.getName(), target(report));
        CrashReportActivity screen = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The trace is found by position: the content frame's first child is a group, and that
        // group's first child is the trace text.
        TextView trace = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(trace.getText().toString().startsWith("java.lang.IllegalStateException: lens broke"));
    }
}
