/*
 * Builds the settings screen from four rows: a whitelist counter from WhiteListManager, the
 * installed version name, a language row fixed to the follow-system label, and a toolbar switch
 * shown only when remote config allows it. The activity is registered on the default EventBus from
 * onCreate until onDestroy. During that time each WhitelistChangedEvent re-reads the whitelist
 * size, so the counter follows changes made on other screens.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import app.ads.AdActivity;
import app.ads.config.RemoteConfigManager;
import app.monitor.InnerCommonDataStore;
import app.monitor.WhiteListManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.ui.listener.SettingCloseOnClick;
import app.ui.listener.SettingNoOpClickListener;
import app.ui.listener.SettingUpdateOnClick;
import app.ui.listener.SettingWhitelistOnClick;
import app.ui.listener.ToolbarToggleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends AdActivity{
    public LinearLayout whitelistLayout;
    public TextView whitelistCountView;
    public LinearLayout updateLayout;
    public TextView updateVersionView;
    public LinearLayout languageLayout;
    public TextView languageView;
    public static final int INITIAL_VALUE = 0;
    /**
     * Reads TOOLBAR_ENABLED from the shared prefs, treating a missing key as on, and swaps the
     * switch background between the on and off drawables. Calling it again after the flag changes
     * brings the icon back in line.
     */
    public final void refreshToolbarSwitch() {
        boolean toolbarState = InnerCommonDataStore.getInstance()
                .prefs.getBoolean("TOOLBAR_ENABLED", true);
        findViewById(R.id.im_toolbar_enable).setBackground(AdUtils.getDrawable(
                toolbarState ? R.drawable.ic_switchon : R.drawable.ic_switchoff));
    }
    @Override
    public ZYNativeAdView createAdView() {
        // Returns null, so this screen supplies no native ad view.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // EventBus throws when an already registered subscriber registers again, and this check
        // prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //使setting 返回按钮有效
        findViewById(R.id.im_return).setOnClickListener(new SettingCloseOnClick(this));
        //初始化标题
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.title_setting));
        //初始化whitelist
        whitelistLayout = (LinearLayout) findViewById(R.id.ll_whitelist);
        whitelistLayout.setOnClickListener(new SettingWhitelistOnClick(this));
        whitelistCountView = (TextView) findViewById(R.id.tv_whitelist);
        whitelistCountView.setText(String.valueOf(
                WhiteListManager.getInstance().whiteListPackages.size()));
        //初始化update version
        updateLayout = (LinearLayout) findViewById(R.id.ll_update_version);
        updateLayout.setOnClickListener(new SettingUpdateOnClick(this));

        updateVersionView = (TextView) findViewById(R.id.tv_update_version);
        String packageName = ApplicationBase.instance.getPackageName() ;
        String name = null ;
        // If the package lookup fails, name stays null and the TextView shows empty text.
        try {
            PackageInfo pi=getPackageManager().getPackageInfo(packageName, 0);
            name = pi.versionName; }
        catch(Exception e) {
        }
        updateVersionView.setText(name);
        //初始化语言
        languageLayout = (LinearLayout) findViewById(R.id.ll_language);
        languageLayout.setOnClickListener(SettingNoOpClickListener.INSTANCE);

        languageView = (TextView) findViewById(R.id.tv_language);
        languageView.setText(AdUtils.getString(R.string.follow_system));
        //初始化加速开关
        if(!RemoteConfigManager.getBoolean("CAN_SHOW_TOOLBAR",
                false)) {
            findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_toolbar).setVisibility(View.VISIBLE);
            refreshToolbarSwitch();
        }
        // The listener is attached in both branches, but a row set to GONE cannot receive clicks.
        findViewById(R.id.ll_toolbar).setOnClickListener(
                new ToolbarToggleClickListener(this));
    }

    /**
     * MAIN_ORDERED runs the handler on the main thread through a queue, so the posting thread does
     * not wait for the counter update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(WhitelistChangedEvent event) {
        List<String> whitelist = WhiteListManager.getInstance().whiteListPackages;
        // refresh counter
        whitelistCountView.setText(String.valueOf(whitelist.size()));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The check mirrors the one in onCreate, so unregister is called only for a registered
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
