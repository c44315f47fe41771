/*
 * Keeps the InstalledPackages list in step with broadcasts for package install, removal and
 * replacement, and posts an EventBus event for each. A replacement arrives first as a removal and
 * an addition, both flagged EXTRA_REPLACING, which leave the list alone. It then arrives as
 * ACTION_PACKAGE_REPLACED, which refreshes the package's entry by removing and re-adding it. Each
 * branch posts its own event type: TextEvent for a replacement, NamedEvent for a removal and
 * ScreenInfo for an addition.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import event.NamedEvent;
import event.ScreenInfo;
import event.TextEvent;
import app.monitor.InstalledPackages;
import org.greenrobot.eventbus.EventBus;

public class PackageChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // The data string has the form package:<name>, so the part after the colon is the
            // package name; for example, package:com.example.app gives com.example.app.
            String packageName = intent.getDataString().split(":")[1];

            TextEvent textEvent = new TextEvent();
            textEvent.packageName = packageName;

            InstalledPackages installedPackages = InstalledPackages.getInstance();
            String replacedName = textEvent.packageName;
            // Remove and re-add run under the InstalledPackages instance lock, so readers holding the same lock
            // never see the package missing between the two calls. Exceptions from either call are
            // dropped.
            synchronized (InstalledPackages.instance) {
                for (PackageInfo info : installedPackages.packageInfos) {
                    info.packageName.equals(replacedName);
                }
                try {
                    // re-read the replaced package
                    installedPackages.removePackage(replacedName);
                    installedPackages.addPackage(replacedName);
                } catch (Exception ignored) {
                }
            }

            EventBus.getDefault().post(textEvent);
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String packageName = intent.getDataString().split(":")[1];
            // A removal that is part of a replacement keeps the entry, because the package is back
            // once the replacement finishes.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                InstalledPackages.getInstance().removePackage(packageName);
            }
            NamedEvent namedEvent = new NamedEvent(packageName, intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
            EventBus.getDefault().post(namedEvent);
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String packageName = intent.getDataString().split(":")[1];

            // Only a fresh install adds an entry; a replacing addition relies on the later
            // REPLACED broadcast to refresh it.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                InstalledPackages.getInstance().addPackage(packageName);
            }
            ScreenInfo screenInfo = new ScreenInfo();
            screenInfo.packageName = packageName;
            screenInfo.replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            EventBus.getDefault().post(screenInfo);
        }
    }
}
