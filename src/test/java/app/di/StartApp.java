package app.di;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenvevik.reveal.activities.SplashActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: `mvn -B -q -o test -Dtest=StartApp` (not among the default test includes).
 * Robolectric creates the Application from the manifest (androidx.startup's provider runs
 * ComponentInitializer, DBInitializer and LDInitializer, then onCreate; the host's setup is
 * TestOneTouchRevealApplication), launches SplashActivity, lets its routing run (posted 3000 ms
 * after launch), starts the screen it picked, prints that screen and draws its window into
 * target/start-screen.png. The app's backend is the local PortalServer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = next == null ? splash : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView().getRootView();
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
