/*
 * Runs the app from its launcher intent under Robolectric and records each screen it reaches.
 * start() fakes the device's storage and memory figures, then advances the main looper in 250 ms
 * steps, building every activity the app asks for along the way. After each step, front() finds
 * the newest live activity. When that activity has changed, report() prints its visible texts,
 * which collectTexts gathers, and draws its window to a numbered PNG. The screens counter carries
 * across report() calls, so the file numbers follow the order in which screens appeared.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: runs the app in Robolectric as Android would (README: "Start the app").
 * The manifest's application is created, the launcher activity is started and the main looper runs
 * through the app's own timers; every activity that comes to the front is printed with its texts and
 * drawn to target/screens/NN-Name.png. Not part of the test suite (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Total app time to simulate, read from the system property start.millis. The loop tests
     * elapsed before each 250 ms step, so with the default 20000 it steps at elapsed 0, 250, …,
     * 20000 (81 steps) and reports 20250 ms.
     */
    static final long RUN_MILLIS = Long.getLong("start.millis", 20000L);

    /**
     * Count of screens already reported. It is pre-incremented in report(), so the first PNG gets
     * the prefix 01.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START: application " + app.getClass().getName() + " created");
        // the device: its data partition and memory, which the home screen reports
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 400000, 400000);
        // Total memory is 4 GiB (4·2^30 bytes) and available memory is 1.5 GiB (3·2^29 bytes).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The launch intent is resolved from the manifest. With no launcher activity the run ends
        // quietly instead of failing.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("START: the manifest names no launcher activity");
            return;
        }
        // Every controller is kept in start order, so front() can scan from the newest backwards.
        List<ActivityController<?>> started = new ArrayList<>();
        Activity shown = null;
        // Holds the intent still to be built. It starts as the launch intent, is cleared once
        // built, and is refilled from activities the app starts.
        Intent next = launch;
        long elapsed = 0;
        while (elapsed <= RUN_MILLIS) {
            if (next != null) {
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
                    // setup() carries the activity through create, start and resume until it is
                    // visible, before the looper advances.
                    ActivityController<?> controller = Robolectric.buildActivity(type, next).setup();
                    started.add(controller);
                } catch (ClassNotFoundException e) {
                    // A missing activity class ends the run early without failing.
                    System.out.println("START: could not start " + name + ": the class is not compiled yet");
                    return;
                }
                next = null;
            }
            // Advancing the looper clock runs every task that falls due within the 250 ms, so the
            // app's delayed posts fire as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            elapsed += 250;
            Activity front = front(started);
            // Reporting only on a change means each screen is printed and drawn once, however many
            // steps it stays in front. A null front leaves the last shown activity in place.
            if (front != shown && front != null) {
                shown = front;
                // Runs tasks already queued so that layout and text updates settle before the
                // screen is captured.
                shadowOf(Looper.getMainLooper()).idle();
                report(front);
            }
            // Each call takes one intent from the queue of activities started through the
            // application. If several were started in one step, the rest are picked up in later
            // steps.
            Intent wanted = shadowOf(app).getNextStartedActivity();
            if (wanted != null) {
                next = wanted;
            }
        }
        System.out.println("START: ran " + elapsed + " ms of the app's time; front: "
                + (shown == null ? "none" : shown.getClass().getSimpleName()));
    }

    /**
     * Returns the most recently started activity that is neither finishing nor destroyed, or null
     * when all have ended.
     */
    private static Activity front(List<ActivityController<?>> started) {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void report(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("SCREEN: " + activity.getClass().getSimpleName() + " " + texts);
        // An undrawn decor view has size 0, so a 1080x1920 canvas is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the screen's order and its activity's simple name; the third screen
        // reported gets the prefix 03.
        File png = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN: wrote " + png.getPath());
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
