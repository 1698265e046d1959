/*
 * Launches the app as a device would and captures the first real screen. The splash activity is
 * built, five seconds of main-looper time let its delayed start fire, and any activity it started
 * is built through follow. The visible texts of the reached screen go to standard output, and its
 * decor view is drawn into a PNG. It relies on AppTestBase for the stub server and the pass,
 * follow and texts helpers.
 */
package com.demo.touchstone.touchstoneesolstaff;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the stub server, launches the launcher activity,
 * lets the splash pass, prints the screen reached and saves it as target/start-screen.png.
 * Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        pass(5000);
        // If the splash started nothing in the five seconds, the splash itself is printed and
        // saved.
        Activity screen = splash;
        if (shadowOf(splash).peekNextStartedActivity() != null) {
            // peek leaves the intent queued, so follow can still take it, check the class and
            // build that activity.
            Class<? extends Activity> next = Class.forName(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class);
            screen = follow(splash, next);
        }
        pass(1000);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, set by the 360 by 640 dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }
}
