/*
 * Launches the app's launcher activity under Robolectric and saves a PNG of its window. The
 * package manager's launch intent names the activity class. That class is loaded by name and set
 * up, and the main looper runs one simulated second before the decor view is drawn. The local
 * servers start first and are stopped in the finally block, even if drawing fails.
 */
package us.renbenix.selfie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import example.servers.LocalServers;

/**
 * Starts the app as a user would (README): Robolectric has made the manifest's application; the
 * server stand-in runs over target/servers; the launcher activity opens, and what it shows is saved
 * as target/screenshots/start.png. Run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        LocalServers servers = LocalServers.start(new File("target/servers"));
        try {
            Intent launch = AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
            // The cast is unchecked, which is why the method suppresses that warning; nothing here
            // checks that the class is an Activity.
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idling one second of the paused clock runs messages posted with delays up to that
            // time, so delayed UI work shows in the picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View window = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            File file = new File("target/screenshots/start.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            servers.stop();
        }
    }
}
