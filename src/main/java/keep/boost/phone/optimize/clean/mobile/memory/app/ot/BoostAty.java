/*
 * Boost popup with the same tap flow as the other popups in this package. The clean button opens
 * DeepBoostActivity tagged "boost_pop" and dismisses with "click", and the later button dismisses
 * with "close". The settings link reveals an enable/disable label. Tapping that label inverts the
 * boost flag stored in InnerCommonDataStore prefs, shows a toast and, when boost was on, shuts off
 * this popup type.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ot;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import app.monitor.InnerCommonDataStore;
import app.popup.BasePopupActivity;
import app.popup.GuideManager;

public class BoostAty extends BasePopupActivity implements View.OnClickListener {
    public TextView switchText;

    @Override

    public int getLayoutId() {
        return R.layout.layout_ot_boost;
    }
    
    @Override

    public void initViews() {
    }

    @Override

    public void initData() {
        findViewById(R.id.btn_later).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        findViewById(R.id.btn_clean).setOnClickListener(this);

        switchText = findViewById(R.id.tv_switch_enable);
        switchText.setOnClickListener(this);
        refreshSwitchText();

        // A backdrop tap only collapses a visible switch label and leaves the popup open.
        findViewById(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Shows "disable" while boost is enabled and "enable" while it is off, so the text matches
     * what a tap on it will do.
     */
    public final void refreshSwitchText() {
        switchText.setText(AdUtils.getString(
                GuideManager.getInstance().isBoostEnabled() ? R.string.disable : R.string.enable));
    }

    @Override

    public void refresh() {
        // The intent is started from the application context rather than this activity, so
        // FLAG_ACTIVITY_NEW_TASK is added on every call.
        Intent intent = new Intent(ApplicationBase.instance, DeepBoostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INTENT_FORM", "boost_pop");
        ApplicationBase.instance.startActivity(intent);
        dismiss("click");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clean:
                refresh();
                break;
            case R.id.btn_later:
                dismiss("close");
                break;
            // Each reveal re-reads the flag, so the label stays correct after earlier toggles.
            case R.id.tv_setting:
                switchText.setVisibility(switchText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refreshSwitchText();
                break;
            case R.id.tv_switch_enable:
                // Reading before writing lets the toast choose disable_success when boost was on
                // and enable_success when it was off.
                boolean boostEnabled = GuideManager.getInstance().isBoostEnabled();
                InnerCommonDataStore.getInstance().prefs.edit()
                        .putBoolean("EX_SWITCH_ENABLE_BOOST", !boostEnabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(boostEnabled ? R.string.disable_success : R.string.enable_success));
                switchText.setVisibility(View.GONE);
                // shutOff runs only when boost goes from enabled to disabled.
                if (boostEnabled) {
                    shutOff("TYPE_BOOST");
                }
                break;
        }
    }

}
