/*
 * Builds a scrolling, selectable text view in code and fills it with the text
 * AppCrashHandler.getStackTraceString makes from the Throwable in the "Stacktrace" extra.
 */
package us.renbenix.selfie.crash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shown by AppCrashHandler after a crash: the stack trace of the throwable in the "Stacktrace"
 * extra.
 */
public class CrashReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView report = new TextView(this);
        // 16 dp in pixels; at density 2.0 this is 32 px of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        report.setPadding(padding, padding, padding, padding);
        // Selectable, so the trace text can be copied from the screen.
        report.setTextIsSelectable(true);
        report.setText(AppCrashHandler.getStackTraceString(
                (Throwable) getIntent().getSerializableExtra("Stacktrace")));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(report);
        setContentView(scroll);
    }
}
