/*
 * Boots the app under Robolectric through the custom TestRunner. It resolves the package's
 * launcher intent, builds that activity, grants any permission it asked for, runs two seconds of
 * main-looper time, then builds whichever activity was started next. Finally it prints the visible
 * texts of that screen and draws its decor view into a PNG file.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as Android would: the manifest's Application, then its launcher activity; lets
 * the welcome step pass, shows the main screen, prints its texts and saves it as a PNG in target/.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(TestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = open(launch);
        System.out.println("Application: " + app.getClass().getName() + ", launcher: " + welcome.getClass().getName());
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Only the most recent permission request is answered; each entry of the zero-filled int
        // array equals PERMISSION_GRANTED.
        if (asked != null) {
            System.out.println("Permission asked: " + String.join(", ", asked.requestedPermissions) + " -> granted");
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
        // Two seconds of queued and delayed main-looper work let the welcome step finish and start
        // its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the welcome step did not open the main screen");
        }
        Activity main = open(next);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen: " + main.getClass().getName());
        View root = main.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which follows the 360x640 dp xhdpi
        // screen set by @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes into the working directory given by user.dir and is overwritten on each
        // run.
        File png = new File(System.getProperty("user.dir"), "main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, or getComponent() returns null and this throws;
        // setup() creates, starts and resumes the activity and makes it visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with all its children, and a TextView with empty
        // text falls back to its content description in brackets.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
