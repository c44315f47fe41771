package tmpapplock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.content.ComponentName;
import android.content.IntentFilter;

import app.ads.stats.AppUtils;
import app.monitor.InnerCommonDataStore;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.*;

@RunWith(RobolectricTestRunner.class)
public class AppLockSmokeTmp {
    void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static void resetManager() { app.lock.monitor.InstalledAppsManager.instance = null; }
    @org.junit.Ignore @Test
    public void guideWithoutPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppLockGuideActivity> c = Robolectric.buildActivity(AppLockGuideActivity.class).setup();
        AppLockGuideActivity g = c.get();
        c.windowFocusChanged(true);
        idle(3000);
        System.out.println("TITLE " + ((android.widget.TextView) g.findViewById(R.id.tv_lock_title)).getText());
        g.findViewById(R.id.tv_confirm).performClick();
        Intent i = shadowOf(g).getNextStartedActivityForResult().intent;
        System.out.println("NEXT " + i.getComponent());
        ActivityController<AppLockPermissionActivity> pc = Robolectric.buildActivity(AppLockPermissionActivity.class).setup();
        AppLockPermissionActivity p = pc.get();
        p.findViewById(R.id.layoutPower).performClick();
        System.out.println("POWER ROW " + shadowOf(p).getNextStartedActivity());
        p.findViewById(R.id.layoutFloStatus).performClick();
        System.out.println("FLO ROW " + shadowOf(p).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        for (int k = 0; k < 30 && !p.isFinishing(); k++) { idle(200); Thread.sleep(100); }
        System.out.println("PERM FINISHED " + p.isFinishing() + " next " + shadowOf(p).getNextStartedActivity());
        c.get().onActivityResult(10081, 10081, null);
        System.out.println("GUIDE NEXT " + shadowOf(g).getNextStartedActivity());
    }

    @Test
    public void lockList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        for (String pkg : new String[]{"com.whatsapp", "com.example.other"}) {
            PackageInfo pi = new PackageInfo(); pi.packageName = pkg; pi.applicationInfo = new ApplicationInfo(); pi.applicationInfo.packageName = pkg;
            spm.installPackage(pi);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            ComponentName cn = new ComponentName(pkg, pkg + ".Main");
            spm.addActivityIfNotPresent(cn);
            spm.addIntentFilterForActivity(cn, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        }
        resetManager();
        AppLockActivity a = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        for (int k = 0; k < 30 && a.otherPackages.isEmpty() && a.importantPackages.isEmpty(); k++) { idle(200); Thread.sleep(100); }
        System.out.println("IMPORTANT " + a.importantPackages + " OTHER " + a.otherPackages);
        ListView lv = a.findViewById(R.id.lv_other);
        lv.measure(0,0); lv.layout(0,0,1000,1000);
        System.out.println("children " + lv.getChildCount());
        if (lv.getChildCount() > 0) lv.getChildAt(0).findViewById(R.id.layout_item).performClick();
        System.out.println("LOCKED " + AppUtils.getLockedPackageNames() + " sel " + a.selectedPackages);
        a.findViewById(R.id.tv_other_lock_all).performClick();
        System.out.println("LOCKED ALL " + AppUtils.getLockedPackageNames());
        a.findViewById(R.id.layout_lock_enable).performClick();
        System.out.println("ENABLE " + AppUtils.isAppLockEnabled());
        a.findViewById(R.id.iv_more).performClick();
        a.findViewById(R.id.tv_safe_question).performClick();
        System.out.println("MENU NEXT " + shadowOf(a).getNextStartedActivity() + " menu " + a.findViewById(R.id.layout_menu).getVisibility());
    }
}
