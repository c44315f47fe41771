package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.PrefsStore;
import app.ads.config.RemoteConfigManager;
import app.ads.util.AdUtils;
import app.monitor.InnerCommonDataStore;

import event.DismissEvent;
import event.VisibilityEvent;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.GuideData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePopupActivity extends Activity {
    public GuideData guide;
    public long startTime;
    public String tag;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void refresh();

    public static void start(Class<?> activityClass, GuideData data) {
        Intent intent = new Intent(ApplicationBase.instance, activityClass);
        if (!Activity.class.isAssignableFrom(ApplicationBase.instance.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ASSE_INTENT", data);
        ApplicationBase.instance.startActivity(intent);
        GuideManager.getInstance().reportEvent(data.type, "try_start");
        AdUtils.logFlurryEvent("pop_info", "info", "try_aty");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.guide = (GuideData) getIntent().getSerializableExtra("ASSE_INTENT");
        this.tag = this.guide.type;
        GuideManager.getInstance().activeTypes.add(this.tag);
        initData();
        initViews();
        recordShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideManager.getInstance().activeTypes.remove(this.tag);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (!RemoteConfigManager.getInstance().getBoolean("EXS_BLOCK_BACKPRESS", false)) {
            dismiss("return");
        }
    }

    public void recordShow() {
        PrefsStore store = InnerCommonDataStore.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        store.prefs.edit().putLong("EX_LAST_SHOW_TIME", currentTimeMillis).commit();
        GuideManager.getInstance().lastShowTime(this.guide.type, false);
        GuideManager.getInstance().countShow(this.guide.type, false);
        InnerCommonDataStore.getInstance().increment("EX_SHOW_COUNT");
        GuideManager.getInstance().reportEvent(this.tag, "show");
        AdUtils.logFlurryEvent("pop_info", "info", "aty");
        this.startTime = System.currentTimeMillis();
    }

    public void dismiss(String type) {
        GuideManager.getInstance().reportEvent(this.tag, type);
        GuideManager.getInstance().reportStayTime(this.tag, this.startTime);
        GuideManager.getInstance().activeTypes.remove(this.tag);
        finish();
    }

    public View findView(int id) {
        View view = findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }

    public void shutOff(String type) {
        GuideManager.getInstance().reportEvent(type, "shut_off");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissEvent(DismissEvent event) {
        if (event.text.equals(this.tag)) {
            dismiss("pop");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisibilityEvent(VisibilityEvent event) {
        if (!event.dismissed) {
            dismiss("home");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PopupTriggerEvent event) {
        refresh();
    }
}
