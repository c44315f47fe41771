/*
 * Battery-save popup built on the BasePopupActivity hooks: getLayoutId supplies the layout,
 * initData wires the taps and fills the switch label, and onClick handles each tap. The clean
 * button opens BatterySaveActivity and dismisses with "click", while the later button dismisses
 * with "close". The settings link shows or hides an enable/disable label. Tapping that label flips
 * the battery-save flag in InnerCommonDataStore prefs and shuts off this popup type when the flag
 * was on.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.ot;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import app.monitor.InnerCommonDataStore;
import app.popup.BasePopupActivity;
import app.popup.GuideManager;

public class BatterySaveAty extends BasePopupActivity implements View.OnClickListener {
    public TextView switchText;

    @Override

    public int getLayoutId() {
        return R.layout.layout_ot_battery;
    }
    
    @Override

    public void initViews() {
    }

    @Override

    public void initData() {
        findViewById(R.id.btn_later).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        findViewById(R.id.btn_clean).setOnClickListener(this);
        // A tap on the backdrop only hides the switch label if it is showing; it never dismisses
        // the popup.
        findViewById(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });
        // switchText must be assigned before refreshSwitchText runs, because that method
        // dereferences the field.
        switchText = findViewById(R.id.tv_switch_enable);
        switchText.setOnClickListener(this);
        refreshSwitchText();
    }

    @Override

    public void recordShow() {
        super.recordShow();
    }

    @Override

    public void refresh() {
        Intent intent = AppUtils.createNewTaskIntent(this, BatterySaveActivity.class);
        intent.putExtra("INTENT_FORM", "save_pop");
        startActivity(intent);
        dismiss("click");
    }
    /**
     * The label names the action a tap would take: "disable" while battery save is enabled,
     * "enable" while it is off.
     */
    public final void refreshSwitchText() {
        switchText.setText(AdUtils.getString(
                GuideManager.getInstance().isBatterySaveEnabled() ? R.string.disable : R.string.enable));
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
            case R.id.tv_setting:
                // Refreshing on each reveal keeps the label matched to the current flag rather
                // than the value read in initData.
                switchText.setVisibility(switchText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refreshSwitchText();
                break;
            case R.id.tv_switch_enable:
                // The flag is read before the write, so the stored value is its negation and the
                // toast reports the new state.
                boolean batterySaveEnabled = GuideManager.getInstance().isBatterySaveEnabled();
                // commit writes synchronously, so the flag is stored before the toast and shutOff
                // run.
                InnerCommonDataStore.getInstance().prefs.edit()
                        .putBoolean("EX_SWITCH_ENABLE_BATTERY_SAVE", !batterySaveEnabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(batterySaveEnabled ? R.string.disable_success : R.string.enable_success));
                switchText.setVisibility(View.GONE);
                // Only turning the feature off calls shutOff; enabling it leaves the popup open.
                if (batterySaveEnabled) {
                    shutOff("TYPE_BATTERY_SAVE");
                }
                break;
        }
    }
}
