/*
 * Registers four broadcast receivers on the application context when built: screen on, off and
 * unlock; closing of system dialogs; package added, removed or replaced; and the toolbar button
 * action. getInstance builds it once, so each receiver is registered once per process as long as
 * construction goes only through getInstance. Nothing here unregisters them, so they stay active
 * for the life of the process.
 */
package app.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.receiver.HomeKeyReceiver;
import app.receiver.PackageChangeReceiver;
import app.receiver.ScreenReceiver;
import app.toolbar.ToolbarClickReceiver;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public class ReceiverRegistry {
    public ReceiverRegistry() {

        ScreenReceiver screenReceiver = new ScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(90000);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off can only be received by a receiver registered at runtime like this
        // one.
        ApplicationBase.instance.registerReceiver(screenReceiver, intentFilter);

        HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when, among other things, the home key is
        // pressed.
        ApplicationBase.instance.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
        IntentFilter packageIntentFilter = new IntentFilter();
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packageIntentFilter.addDataScheme("package");
        ApplicationBase.instance.registerReceiver(packageChangeReceiver, packageIntentFilter);

        ToolbarClickReceiver toolbarClickReceiver = new ToolbarClickReceiver();
        intentFilter = new IntentFilter();
        // A plain string action; only intents with exactly this action reach the receiver.
        intentFilter.addAction("ACTION_TOOLBAR_BUTTON_CLICK");
        // Android 13+ wants an app-only action registered as not exported (the app's own
        // notification sends it); without the flag a targetSdk of 34 throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApplicationBase.instance.registerReceiver(toolbarClickReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ApplicationBase.instance.registerReceiver(toolbarClickReceiver, intentFilter);
        }
    }

    public static ReceiverRegistry instance;

    public static ReceiverRegistry getInstance() {
        if (instance == null) {
            synchronized (ReceiverRegistry.class) {
                if (instance == null) {
                    instance = new ReceiverRegistry();
                }
            }
        }

        return instance;
    }
}
