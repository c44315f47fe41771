/*
 * Exercises the app-lock screens and the lock cover under Robolectric. The @Before method grants
 * overlay and usage-stats access and sets the APP_LOCK_GUIDE flag. It also resets the process-wide
 * ForegroundAppMonitor and LockCoverView, so no cover from an earlier test stays registered. The
 * helpers work together: until() advances the looper while polling, typePin() and clickKey() press
 * keypad buttons by label, drawPattern() sends a touch gesture over a 3x3 grid, and text() reads a
 * TextView. Each test checks what AppUtils or InnerCommonDataStore stored and which activity was
 * started next.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.ads.stats.AppUtils;
import app.lock.monitor.ForegroundAppMonitor;
import app.lock.monitor.LockCoverView;
import app.monitor.InnerCommonDataStore;
import event.PairEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.applock.LockPanelView;
import keep.boost.phone.optimize.clean.mobile.memory.app.applock.PatternView;

/**
 * App lock: a PIN set twice unlocks the login screen, a locked app in front gets the cover until
 * its pattern is drawn, and the safety answer clears a forgotten PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    Application app;

    @Before
    public void grantLockPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Grants the overlay permission and allows the usage-stats app op for this package's uid
        // in every test.
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // commit() writes the flag synchronously, so it is stored before any activity in the test
        // reads the preferences.
        InnerCommonDataStore.getInstance().prefs.edit().putBoolean("APP_LOCK_GUIDE", true).commit();
        // the monitor and cover are process singletons: start each test from a fresh cover
        ForegroundAppMonitor.getInstance().stopTimer();
        // Clears the remembered foreground package, so a package seen in an earlier test is not
        // carried into this one.
        ForegroundAppMonitor.getInstance().lastPackage = "";
        // The old cover is unregistered from EventBus before it is dropped; otherwise it would go
        // on receiving events posted by later tests.
        if (LockCoverView.instance != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(LockCoverView.instance);
            LockCoverView.instance = null;
        }
    }

    /**
     * Polls for up to 300 rounds. Each round advances looper time by 100 ms and sleeps 20 ms of
     * real time so background threads can run, giving at most 30 s of app time. The test fails if
     * the condition still does not hold.
     */
    void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Each character becomes one click on the keypad button labelled with it.
     */
    static void typePin(View keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            clickKey(keypad, String.valueOf(digit));
        }
    }

    /**
     * Depth-first search for the first Button whose text equals the label. It returns
     * performClick()'s result for that button. If the result is false, the search goes on among
     * the parent's later children.
     */
    static boolean clickKey(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickKey(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws through the points of a 3x3 grid laid out at 100 px a cell. */
    static void drawPattern(PatternView view, int... points) {
        // The view is measured and laid out at exactly 300x300 because it gets no layout pass of
        // its own here, and the 100 px cells depend on that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Point p maps to column p%3 and row p/3, touched at the cell centre; point 5, for
            // example, lands at (250, 150). All events share the time t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (points[i] % 3), 50 + 100 * (points[i] / 3), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pinSetTwiceThenUnlocksTheLoginOnlyWhenRight() {
        AppLockSetPwdActivity set = Robolectric.buildActivity(AppLockSetPwdActivity.class).setup().get();
        // Switches the lock panel before typing; the PIN is then typed into
        // lockPanel.passwordView.
        set.findViewById(R.id.btn_switch_panel).performClick();
        View keypad = set.lockPanel.passwordView;
        typePin(keypad, "1234");
        // After the first four digits the prompt asks for confirmation, and nothing is stored yet.
        assertEquals(app.getString(R.string.applock_password_change_confirm), text(set.getWindow().getDecorView(), R.id.tv_pwd_content));
        typePin(keypad, "1234");
        // A matching second entry stores the lock type "pwd" together with the PIN, then finishes
        // the activity.
        assertEquals("pwd", AppUtils.getLockType());
        assertEquals("1234", AppUtils.getSettingString("pwd"));
        assertTrue(set.isFinishing());
        // no safety answer yet, so the lock page goes on to the safety question
        assertEquals(AppLockSafeQueActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        AppLockLoginActivity login = Robolectric.buildActivity(AppLockLoginActivity.class).setup().get();
        keypad = login.lockPanel.passwordView;
        typePin(keypad, "1111");
        // Advances 300 ms so that delayed handling of the entry has run before the prompt is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(app.getString(R.string.applock_invalid_password), text(login.getWindow().getDecorView(), R.id.tv_pwd_content));
        assertFalse(login.isFinishing());
        // A wrong PIN keeps the login open and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        typePin(keypad, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(login.isFinishing());
        assertEquals(AppLockActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedAppInFrontIsCoveredUntilItsPatternIsDrawn() throws Exception {
        // Stores the pattern as point indices in drawPattern's numbering. Drawing 0,1,2,4 below
        // therefore matches, and 0,1,2,5 does not.
        AppUtils.saveLockSetting("ptn", "0124");
        AppUtils.addLockedPackages(Arrays.asList("com.example.locked", "com.example.second"));
        // Installs the second package with the label "Second", which the cover is expected to show
        // for it.
        PackageInfo second = new PackageInfo();
        second.packageName = "com.example.second";
        second.applicationInfo = new ApplicationInfo();
        second.applicationInfo.packageName = second.packageName;
        second.applicationInfo.nonLocalizedLabel = "Second";
        shadowOf(app.getPackageManager()).installPackage(second);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // A MOVE_TO_FOREGROUND usage event for a locked package is the input that brings up the
        // cover.
        shadowOf(usage).addEvent("com.example.locked", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);

        // Waits until the cover exists and is attached, meaning its view has a parent.
        until(() -> LockCoverView.instance != null && LockCoverView.instance.coverView.getParent() != null);
        // Stops the monitor's timer so it makes no further changes to the cover while the test
        // drives it.
        ForegroundAppMonitor.getInstance().stopTimer();
        View cover = LockCoverView.instance.coverView;
        PatternView pattern = ((LockPanelView) cover.findViewById(R.id.lock_view)).patternView;
        assertEquals(View.VISIBLE, pattern.getVisibility());

        // straight on to another locked app: the cover now names that one
        org.greenrobot.eventbus.EventBus.getDefault().post(new PairEvent("com.example.second", "com.example.locked"));
        // Runs the queued tasks so the posted PairEvent has been handled before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second", text(cover, R.id.tv_app_desc));
        assertTrue(cover.getParent() != null);

        drawPattern(pattern, 0, 1, 2, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(app.getString(R.string.applock_invalid_password), text(cover, R.id.tv_pwd_content));
        assertTrue(cover.getParent() != null);

        drawPattern(pattern, 0, 1, 2, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A null parent shows that the cover was removed once the right pattern was drawn.
        assertNull(cover.getParent());
    }

    @Test
    public void safetyAnswerIsStoredAndTheRightOneClearsTheForgottenPin() {
        AppUtils.saveLockSetting("pwd", "1234");
        AppLockSafeQueActivity set = Robolectric.buildActivity(AppLockSafeQueActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.ed_que)).setText("blue");
        // Without the type extra, the activity stores the typed answer under APP_LOCK_ANSWER and
        // moves on to AppLockActivity.
        set.findViewById(R.id.bt_enable).performClick();
        assertEquals("blue", InnerCommonDataStore.getInstance().prefs.getString("APP_LOCK_ANSWER", ""));
        assertEquals(AppLockActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // The extra INTENT_APP_LOCK_SAFE_QUESTION_TYPE set to 1 opens the same activity in its
        // mode for retrieving a forgotten PIN.
        Intent retrieve = new Intent(app, AppLockSafeQueActivity.class).putExtra("INTENT_APP_LOCK_SAFE_QUESTION_TYPE", 1);
        AppLockSafeQueActivity forgot = Robolectric.buildActivity(AppLockSafeQueActivity.class, retrieve).setup().get();
        ((EditText) forgot.findViewById(R.id.ed_que)).setText("red");
        forgot.findViewById(R.id.bt_enable).performClick();
        // A wrong answer leaves the stored PIN in place and keeps the activity open.
        assertEquals("1234", AppUtils.getSettingString("pwd"));
        assertFalse(forgot.isFinishing());

        ((EditText) forgot.findViewById(R.id.ed_que)).setText("blue");
        forgot.findViewById(R.id.bt_enable).performClick();
        // The right answer clears the password and sends the user on to set a new one.
        assertFalse(AppUtils.hasPassword());
        assertTrue(forgot.isFinishing());
        assertEquals(AppLockSetPwdActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }
}
