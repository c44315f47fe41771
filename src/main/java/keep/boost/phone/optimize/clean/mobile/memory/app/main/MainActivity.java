/*
 * Builds the main screen: a bottom tab bar with home, tools and settings fragment tabs, a privacy
 * consent panel, and a "full_splash" interstitial ad. The tab bar is assembled by writing
 * BottomTabBar's fields and calling its methods directly. A saved preference and a remote config
 * flag decide whether the consent panel shows, and its controls get listener objects that hold
 * this activity. The static isMainVisible flag is true from onCreate until onDestroy.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ads.mediation.api.loader.ZYNativeAdView;
import com.hjm.bottomtabbar.BottomTabBar;
import com.hjm.bottomtabbar.custom.CustomFragmentTabHost;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.request.AdRequestManager;
import app.ads.AdActivity;
import app.ads.config.RemoteConfigManager;
import app.monitor.InnerCommonDataStore;
import app.executor.ExecutorUtils;
import app.fragments.HomeFragment;
import app.fragments.OtherFragment;
import app.fragments.ToolsFragment;
import app.ui.listener.AgreeCheckToggle;
import app.ui.listener.MainCloseClickListener;
import app.ui.listener.MainInterstitialShowTask;
import app.ui.listener.MainPrivacyPolicyClickListener;
import app.ui.listener.MainTermsClickListener;
import app.ui.listener.PrivacyAgreeClick;

import app.ads.mediation.core.preload.AdLoaderHost;
import app.ads.listener.AdController;
import app.ads.stats.AppUtils;

import adsdk.model.AdType;

public class MainActivity extends AdActivity {

    /**
     * 界面是否可见
     */
    public static boolean isMainVisible = false;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    isMainVisible = true;

    // 初始化底部导航栏
    BottomTabBar bottomTabBar = (BottomTabBar) findView(R.id.bottom_tab_bar);
    FragmentManager fragmentManager = getSupportFragmentManager();

    // The inflated bottom_tab_bar layout is stored in c, stretched to fill the tab bar and added
    // to it. d takes its tabhost, bound to the fragment manager and the realtabcontent container.
    bottomTabBar.c = (LinearLayout) LayoutInflater.from(bottomTabBar.b).inflate(R.layout.bottom_tab_bar, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    bottomTabBar.c.setLayoutParams(layoutParams);
    bottomTabBar.addView(bottomTabBar.c);
    bottomTabBar.d = (CustomFragmentTabHost) bottomTabBar.c.findViewById(android.R.id.tabhost);
    bottomTabBar.d.b(bottomTabBar.b, fragmentManager, R.id.realtabcontent);
    bottomTabBar.d.setBackgroundColor(bottomTabBar.q);
    bottomTabBar.d.getTabWidget().setDividerDrawable(null);
    // 分割线：按配置决定是否显示
    View splitView = bottomTabBar.c.findViewById(R.id.split);
    bottomTabBar.e_3 = splitView;
    int splitVisibility;
    // When o is set, the split line gets height n and colour p and is shown; otherwise it is
    // hidden.
    if (bottomTabBar.o) {
        LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) bottomTabBar.n);
        bottomTabBar.e_3.setLayoutParams(splitParams);
        bottomTabBar.e_3.setBackgroundColor(bottomTabBar.p);
        splitView = bottomTabBar.e_3;
        splitVisibility = View.VISIBLE;
    } else {
        splitVisibility = View.GONE;
    }
    splitView.setVisibility(splitVisibility);
    // These values are assigned before the three a(...) calls below add the tabs.
    bottomTabBar.f_3 = AppUtils.dpToPx(32);
    bottomTabBar.g = AppUtils.dpToPx(32);
    bottomTabBar.h = 10.0F;
    float tabPaddingTop = AppUtils.dpToPx(4);
    float tabPaddingBottom = AppUtils.dpToPx(8);
    bottomTabBar.j = tabPaddingTop;
    bottomTabBar.i = 6.0F;
    bottomTabBar.k = tabPaddingBottom;
    // Tabs are added in order: home, tools, then settings, each with its label, icon and fragment
    // class.
    bottomTabBar.a(AdUtils.getString(R.string.title_home), R.drawable.ic_menu_index2, HomeFragment.class);
    bottomTabBar.a(AdUtils.getString(R.string.title_tools), R.drawable.ic_menu_tools2, ToolsFragment.class);
    bottomTabBar.a(AdUtils.getString(R.string.title_setting), R.drawable.ic_menu_setting2, OtherFragment.class);

    // 初始化隐私协议 UI 逻辑
    boolean savedAgree = InnerCommonDataStore.getInstance().prefs.getBoolean("IS_MAIN_AGREE_PRIVACY", false);
    boolean showPrivacyDialog = RemoteConfigManager.getBoolean("SHOW_PRIVACY_DIALOG", true);

    // 初始化勾选框永远为选中
    ((ImageView) findView(R.id.iv_agree_check)).setImageResource(R.drawable.ic_checkmark_select);
    ((Button) findView(R.id.bt_agree_enable)).setEnabled(true);
    View agreePanel = findViewById(R.id.layout_agree_base);
    // A saved agreement always hides the panel. Without one, the panel shows only when
    // SHOW_PRIVACY_DIALOG is true: a saved false with the flag true gives VISIBLE, and a saved
    // false with the flag false gives GONE.
    if (savedAgree) {
        agreePanel.setVisibility(View.GONE);
    } else {
        agreePanel.setVisibility(showPrivacyDialog ? View.VISIBLE : View.GONE);
    }
    // 注册点击事件
    ((TextView) findView(R.id.tv_agree_skip)).setOnClickListener(new MainCloseClickListener(this));
    findViewById(R.id.tv_agree_privacy_policy).setOnClickListener(new MainPrivacyPolicyClickListener(this));
    findViewById(R.id.tv_agree_terms).setOnClickListener(new MainTermsClickListener(this));
    ((Button) findView(R.id.bt_agree_enable)).setOnClickListener(new PrivacyAgreeClick(this));
    ((ImageView) findView(R.id.iv_agree_check)).setOnClickListener(new AgreeCheckToggle(this));
    // 广告：插屏
    int interstitialRequestId = AdRequestManager.getInstance().takeRequestId("full_splash");
    AdLoaderHost loaderHost = AdController.getInstance();
    // A missing cache entry counts as ZY_NONE. Only a ZY_FB_FULL entry goes through
    // MainInterstitialShowTask after 500 ms; any other source is shown at once.
    if ((loaderHost.cacheEntries.containsKey(interstitialRequestId)
            ? loaderHost.cacheEntries.get(interstitialRequestId).source
            : AdType.ZY_NONE) == AdType.ZY_FB_FULL) {
        ExecutorUtils.postDelayed(500, new MainInterstitialShowTask(this,interstitialRequestId));
    } else {
        AdController.getInstance().show(this, interstitialRequestId, this);
    }
}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so every instance shares it, and whichever instance is destroyed
        // clears it.
        isMainVisible = false;
    }

    @Override
    public ZYNativeAdView createAdView() {
        // No native ad view is supplied for this screen.
        return null;
    }
}
