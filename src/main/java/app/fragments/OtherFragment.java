/*
 * Fragment for the other tab that connects the settings, rating, privacy policy and terms rows to
 * their click listener objects and shows the total cleaned junk size. The size is read from shared
 * preferences once the view is created and again on every RefreshEvent received through EventBus.
 * EventBus stays registered from onViewCreated to onDestroy.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdFragment;
import app.ads.util.AdUtils;
import app.monitor.InnerCommonDataStore;
import event.RefreshEvent;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherFragment extends AdFragment{
    public LinearLayout settingsButton,ratingButton,policyButton,termsButton;
    public TextView otherSizeText;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_other,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        settingsButton = findTypedView(R.id.ll_setting);
        ratingButton =findTypedView( R.id.ll_rating) ;
        policyButton = findTypedView(R.id.ll_policy) ;
        termsButton =findTypedView( R.id.ll_terms) ;

        otherSizeText =  findTypedView(R.id.tv_other_size);

        settingsButton.setOnClickListener(new SettingsClickListener(this));
        // The rating listener is one shared INSTANCE, while the other three are built with this
        // fragment.
        ratingButton.setOnClickListener(RateAppClickListener.INSTANCE);
        policyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
        termsButton.setOnClickListener(new TermsClickListener(this));
        refreshCleanedSize();
    }

    public final void refreshCleanedSize(){
        // Reads the running total under ALL_CLEAN_JUNK_CLEAN_SIZE, which defaults to 0 when the
        // key is absent, and shows it as a formatted file size.
        long sp = InnerCommonDataStore.getInstance().prefs.getLong("ALL_CLEAN_JUNK_CLEAN_SIZE", 0L);
        otherSizeText.setText(AdUtils.formatFileSize(sp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public static final int ZERO_FLAG = 0;

    /**
     * Main-thread delivery lets refreshCleanedSize update the TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(RefreshEvent ev) {
        refreshCleanedSize();
    }
}
