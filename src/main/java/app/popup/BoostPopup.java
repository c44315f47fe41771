package app.popup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ads.stats.AppUtils;
import app.ads.util.AdUtils;
import app.monitor.InnerCommonDataStore;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

public class BoostPopup extends BasePopupView implements View.OnClickListener {
    public static BoostPopup instance;

    public static BoostPopup getInstance() {
        if (instance == null) {
            synchronized (BoostPopup.class) {
                if (instance == null) {
                    instance = new BoostPopup();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ot_boost;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onAutoClose() {
        Intent intent = new Intent(ApplicationBase.instance, DeepBoostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INTENT_FORM", "boost_pop");
        ApplicationBase.instance.startActivity(intent);
        dismiss("click");
    }

    @Override
    public void bindViews(View rootView) {
        findView(R.id.btn_later).setOnClickListener(this);
        findView(R.id.tv_setting).setOnClickListener(this);
        findView(R.id.btn_clean).setOnClickListener(this);
        this.textView = (TextView) findView(R.id.tv_switch_enable);
        this.textView.setOnClickListener(this);
        updateSwitchText();
        findView(R.id.rl_backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoostPopup.this.findView(R.id.tv_switch_enable).getVisibility() == View.VISIBLE) {
                    BoostPopup.this.findView(R.id.tv_switch_enable).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int visibility;
        switch (v.getId()) {
            case R.id.btn_clean:
                onAutoClose();
                return;
            case R.id.btn_later:
                dismiss("close");
                return;
            case R.id.tv_setting:
                if (this.textView.getVisibility() == View.VISIBLE) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                this.textView.setVisibility(visibility);
                updateSwitchText();
                return;
            case R.id.tv_switch_enable:
                boolean isBoostEnabled = GuideManager.getInstance().isBoostEnabled();
                InnerCommonDataStore.getInstance().prefs.edit().putBoolean("EX_SWITCH_ENABLE_BOOST", !isBoostEnabled).commit();
                AppUtils.showFallbackToast(ApplicationBase.instance, AdUtils.getString(R.string.disable_success));
                this.textView.setVisibility(View.GONE);
                if (isBoostEnabled) {
                    shutOff("TYPE_BOOST");
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void updateSwitchText() {
        this.textView.setText(AdUtils.getString(GuideManager.getInstance().isBoostEnabled() ? R.string.disable : R.string.enable));
    }
}
