package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.SettingActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.ForegroundService;
import event.RefreshEvent;
import app.monitor.InnerCommonDataStore;
import org.greenrobot.eventbus.EventBus;

/**
 * Flips the stored toolbar setting, then tells listeners and the screen to refresh.
 */
public final class ToolbarToggleClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public final void onClick(View view) {
        SettingActivity origin = activity;
        // A missing key counts as enabled, so the first click turns the toolbar off.
        boolean currentState = InnerCommonDataStore.getInstance().prefs.getBoolean("TOOLBAR_ENABLED", true);
        // commit writes synchronously, so the event and refreshToolbarSwitch below already read the new
        // value.
        InnerCommonDataStore.getInstance().prefs.edit().putBoolean("TOOLBAR_ENABLED", !currentState).commit();
        EventBus.getDefault().post(new RefreshEvent());
        // Switched on, the toolbar service starts (a running one only rebuilds); switched off, the
        // running service stops itself on the RefreshEvent.
        if (ForegroundService.isToolbarEnabled()) {
            ContextCompat.startForegroundService(origin, new Intent(origin, ForegroundService.class));
        }
        origin.refreshToolbarSwitch();
    }

    public ToolbarToggleClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
