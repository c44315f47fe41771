/*
 * Presents the app lock panel in log-in mode so the user can enter the saved password or pattern.
 * LockPanelView reports results through onStatusChanged: status 2 opens AppLockActivity and closes
 * this screen, and status 3 shows the invalid-password message. onCreate picks labels from the
 * stored lock type, where "pwd" selects PIN wording and any other value selects pattern wording.
 * It also wires listeners for closing, switching the panel type and the retrieve-password layout.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.ui.listener.AppLockForgotPwdClickListener;
import app.ui.listener.AppLockLoginSwitchClickListener;
import app.ui.listener.HideRetrievePwdClickListener;
import app.ui.listener.LoginCloseListener;
import app.ui.listener.ShowRetrievePwdClickListener;
import app.lock.monitor.LockMode;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.applock.LockPanelView;

public class AppLockLoginActivity extends AdActivity implements LockPanelView.StatusListener {
    /**
     * Set in onCreate, where init receives this activity for both of its arguments.
     */
    public LockPanelView lockPanel;

    @Override
    public void onStatusChanged(int what) {
        switch (what) {
            // correct input
            case 2:
                startActivity(new Intent(AppLockLoginActivity.this, AppLockActivity.class));
                finish();
                break;
            // wrong input
            case 3:
                TextView tv = findView(R.id.tv_pwd_content);
                tv.setText(R.string.applock_invalid_password);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides the retrieve-password layout if it is showing. Only a press made while
        // that layout is hidden closes the screen.
        if (findViewById(R.id.layout_retrieve_pwd).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_retrieve_pwd).setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_login);

        TextView tv_title = findView(R.id.tv_title);
        tv_title.setText(AdUtils.getString(R.string.applock));
        findViewById(R.id.im_return).setOnClickListener(new LoginCloseListener(this));

        lockPanel = findViewById(R.id.lock_view);
        lockPanel.init(this, this);

        // Read once, so the labels below and the second setPanelType call use the same value. The
        // switch button is labelled with the other kind: "pwd" shows the pattern option.
        final String mPanelType = AppUtils.getLockType();

        // init lock panel
        lockPanel.mode = LockMode.LOG_IN;
        lockPanel.panelType = AppUtils.getLockType();
        lockPanel.setPanelType(lockPanel.panelType);

        tv_title = findView(R.id.btn_switch_panel);
        tv_title.setText(mPanelType.equals("pwd") ? R.string.app_lock_pwd_pattern : R.string.app_lock_pwd_pin);
        tv_title = findView(R.id.tv_pwd_content);
        tv_title.setText(mPanelType.equals("pwd") ? R.string.unlock_pincode : R.string.unlock_pattern);
        lockPanel.setPanelType(mPanelType);
        findViewById(R.id.btn_switch_panel).setOnClickListener(new AppLockLoginSwitchClickListener(this));

        findViewById(R.id.layout_container).setOnClickListener(new HideRetrievePwdClickListener(this));
        findViewById(R.id.iv_more).setOnClickListener(new ShowRetrievePwdClickListener(this));
        findViewById(R.id.layout_retrieve_pwd).setOnClickListener(new AppLockForgotPwdClickListener(this));

    }

    @Override
    public void finishAndOpenMain(boolean as_home_intent) {
        finish();
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }
}
