package app.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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

public abstract class BasePopupView {
    public Context context = ApplicationBase.instance;
    public GuideData guideData;
    public WindowManager.LayoutParams layoutParams;
    public String popupTag;
    public View rootView;
    public boolean shown;
    public long startTime;
    public TextView textView;
    public WindowManager windowManager;

    public abstract void bindViews(View view);

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void onAutoClose();

    public final <T extends View> T findView(int id) {
        if (id == -1) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    public View getView(int id) {
        View view = this.rootView.findViewById(id);
        if (view != null) {
            return view;
        }
        return null;
    }

    public void show(GuideData guide) {
        this.guideData = guide;
        this.popupTag = guide.type;
        GuideManager.getInstance().reportEvent(this.popupTag, "try_start");
        AdUtils.logFlurryEvent("pop_info", "info", "try_addview");
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(ApplicationBase.instance).inflate(getLayoutId(), null, false);
            this.rootView.setFocusableInTouchMode(true);
        }
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindViews(this.rootView);
        if (this.layoutParams == null) {
            this.layoutParams = new WindowManager.LayoutParams();
            this.layoutParams.flags = 4458784;
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this.context)) {
                    this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                }
            } else {
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.format = PixelFormat.TRANSLUCENT;
            this.layoutParams.gravity = Gravity.CENTER;
        }
        initViews();
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                BasePopupView.this.dismiss("return");
                return true;
            }
        });
        try {
            this.windowManager.addView(this.rootView, this.layoutParams);
            GuideManager.getInstance().activeTypes.add(this.popupTag);
            recordShow();
        } catch (Throwable th) {
            // Retry once after dropping a possibly stale view
            try {
                this.windowManager.removeViewImmediate(this.rootView);
                this.windowManager.addView(this.rootView, this.layoutParams);
                GuideManager.getInstance().activeTypes.add(this.popupTag);
                recordShow();
            } catch (Exception e) {
                GuideManager.getInstance().activeTypes.remove(this.popupTag);
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void shutOff(String tag) {
        GuideManager.getInstance().reportEvent(tag, "shut_off");
    }

    public void recordShow() {
        this.shown = true;
        GuideManager.getInstance().reportEvent(this.popupTag, "show");
        AdUtils.logFlurryEvent("pop_info", "info", "addview");
        PrefsStore store = InnerCommonDataStore.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        store.prefs.edit().putLong("EX_LAST_SHOW_TIME", currentTimeMillis).commit();
        GuideManager.getInstance().lastShowTime(this.guideData.type, false);
        GuideManager.getInstance().countShow(this.guideData.type, false);
        InnerCommonDataStore.getInstance().increment("EX_SHOW_COUNT");
        this.startTime = System.currentTimeMillis();
    }

    public void dismiss(String tag) {
        this.shown = false;
        GuideManager.getInstance().reportEvent(this.popupTag, tag);
        GuideManager.getInstance().reportStayTime(this.popupTag, this.startTime);
        GuideManager.getInstance().activeTypes.remove(this.popupTag);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            this.windowManager.removeViewImmediate(this.rootView);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisibilityEvent(VisibilityEvent event) {
        if (!RemoteConfigManager.getInstance().getBoolean("EXS_BLOCK_HOME", false)) {
            dismiss("home");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissEvent(DismissEvent event) {
        if (event.text.equals(this.popupTag)) {
            dismiss("pop");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PopupTriggerEvent event) {
        if (this.shown) {
            onAutoClose();
        }
    }
}
