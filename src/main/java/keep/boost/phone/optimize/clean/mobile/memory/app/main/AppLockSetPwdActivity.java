/*
 * Sets a new app lock PIN or pattern, or changes the existing one. onCreate chooses
 * CHANGE_PASSWORD when AppUtils.hasPassword() is true and SET_PASSWORD otherwise; apart from the
 * mode, both get the same labels, panel type and switch listener. LockPanelView drives a two-step
 * entry and reports progress through onStatusChanged, which either updates the prompt or closes
 * the screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.ui.listener.AppLockSetPwdCloseOnClick;
import app.ui.listener.AppLockSwitchPanelListener;
import app.lock.monitor.LockMode;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.applock.LockPanelView;

public class AppLockSetPwdActivity extends AdActivity implements LockPanelView.StatusListener {
    public LockPanelView lockPanel;

    /**
     * Prompts are chosen from getCurrentPanelType() rather than the type read in onCreate, so they
     * follow a panel that was switched after start. Status 8 opens the app lock page before
     * finishing, status 13 just finishes, and any other code is ignored.
     */
    @Override
    public void onStatusChanged(int what) {
        switch (what) {
            // first input done, ask for confirmation
            case 5:
            case 10:
                TextView tv = findView(R.id.tv_pwd_content);
                tv.setText(lockPanel.getCurrentPanelType().equals("pwd") ? R.string.applock_password_change_confirm : R.string.applock_confirm_pattern);
                break;
            // confirmation does not match
            case 7:
            case 12:
                tv = findView(R.id.tv_pwd_content);
                tv.setText(lockPanel.getCurrentPanelType().equals("pwd") ? R.string.applock_password_change_not_match : R.string.applock_pattern_not_match);
                break;
            case 8:
                AppUtils.launchAppLockPage(this);
                finish();
                break;
            case 13:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_set_pwd);

        TextView tv_title = findView(R.id.tv_title);
        tv_title.setText(AdUtils.getString(R.string.applock));
        findViewById(R.id.im_return).setOnClickListener(new AppLockSetPwdCloseOnClick(this));

        lockPanel = findViewById(R.id.lock_view);
        lockPanel.init(this, this);

        String mPanelType = AppUtils.getLockType();

        // An existing password selects change mode and its absence selects set mode; the two
        // branches differ only in the mode they assign.
        if (AppUtils.hasPassword()) {
            // init lock panel
            lockPanel.mode =LockMode.CHANGE_PASSWORD;
            lockPanel.panelType = AppUtils.getLockType();
            lockPanel.setPanelType(lockPanel.panelType);

            tv_title = findView(R.id.btn_switch_panel);
            tv_title.setText(mPanelType.equals("pwd") ? R.string.app_lock_pwd_pattern : R.string.app_lock_pwd_pin);
            tv_title = findView(R.id.tv_pwd_content);
            tv_title.setText(mPanelType.equals("pwd") ? R.string.applock_pwd_new : R.string.applock_pattern_new);

            lockPanel.setPanelType(mPanelType);
            findViewById(R.id.btn_switch_panel).setOnClickListener(new AppLockSwitchPanelListener(this));

        } else {
            // init lock panel
            lockPanel.mode = LockMode.SET_PASSWORD;
            lockPanel.panelType = AppUtils.getLockType();
            lockPanel.setPanelType(lockPanel.panelType);

            tv_title = findView(R.id.btn_switch_panel);
            tv_title.setText(mPanelType.equals("pwd") ? R.string.app_lock_pwd_pattern : R.string.app_lock_pwd_pin);
            tv_title = findView(R.id.tv_pwd_content);
            tv_title.setText(mPanelType.equals("pwd") ? R.string.applock_pwd_new : R.string.applock_pattern_new);

            lockPanel.setPanelType(mPanelType);
            findViewById(R.id.btn_switch_panel).setOnClickListener(new AppLockSwitchPanelListener(this));
        }

    }

    /**
     * Only finishes this screen; the flag is ignored.
     */
    @Override
    public void finishAndOpenMain(boolean as_home_intent) {
        finish();
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }
}
