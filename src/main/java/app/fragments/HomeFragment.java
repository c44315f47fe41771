/*
 * Home screen fragment that shows storage and RAM use as two round progress bars with percentage
 * labels, plus three action buttons for boost, junk clean and battery save. onViewCreated looks up
 * the views, calls refreshStatus once and sets up the home native ad a single time. refreshStatus
 * runs again on the first resume after a pause and whenever a RefreshEvent arrives over EventBus.
 * Each button click checks a status flag and opens either the matching work activity or
 * ResultActivity directly. EventBus registration lasts from onViewCreated until onDestroy.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.AdFragment;
import app.ads.AdFragmentListener;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.listener.AdEventForwarder;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import app.ads.util.AdUtils;
import app.ads.view.BannerAdConfig;
import app.ads.view.DefaultAdLayoutProvider;
import app.util.BoostStatus;
import app.util.PermissionUtils;
import app.junk2.JunkCleanManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import ad.view.AdLoader;
import event.RefreshEvent;

import java.io.File;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.ResultActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends AdFragment implements View.OnClickListener{
    /**
     * Two round bars: progressOne tracks storage use and progressTwo tracks RAM use, both as whole
     * percentages set in refreshStatus.
     */
    public RoundProgressBar progressOne,progressTwo;
    public TextView ramText,storageText;

    public LinearLayout deepBoostButtonLayout,junkCleanButtonLayout,batterySaveButtonLayout;
    public ImageView deepBoostButtonTips ,junkCleanButtonTips,batterySaveButtonTips;

    /**
     * Result of the storage permission check made at the start of each refreshStatus call; it
     * decides which permission panel shows, the junk tip and the colours.
     */
    public boolean hasAuthority;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each branch first requires a live, non-finishing activity. It then starts the work
        // screen when its status check says work is needed, or otherwise ResultActivity with a
        // prepared CleanResult. The junk_clean and rl_junk_clean views share one branch.
        switch (v.getId()){
            case R.id.deep_boost:
                if(getActivity() != null && !getActivity().isFinishing()){
                    final Activity act = getActivity();
                    if(BoostStatus.isBoostNeeded()){
                        act.startActivity(AppUtils.createNewTaskIntent(act, DeepBoostActivity.class));
                    }else {
                        ResultActivity.start(act,new CleanResult(AdUtils.getString(R.string.boost),AdUtils.getString(R.string.optimize),"n_boost","full_boost",""));
                    }
                }
                break;
            case R.id.junk_clean:
            case R.id.rl_junk_clean:
                if(getActivity() != null && !getActivity().isFinishing()){
                    final Activity act2 = getActivity();
                    // A true result from needsClean opens the cleaning screen, and false skips
                    // to the result screen. The same call also drives the junk tip and the colours
                    // in refreshStatus.
                    if(JunkCleanManager.getInstance().needsClean()){
                        act2.startActivity(AppUtils.createNewTaskIntent(act2, JunkCleanActivity.class));
                    }else {
                        ResultActivity.start(act2,new CleanResult(AdUtils.getString(R.string.clean),"","n_clean","full_clean",""));
                    }
                }
                break;
            case R.id.battery_save:
                if(getActivity() != null && !getActivity().isFinishing()){
                    final Activity act3 = getActivity();
                    if(BoostStatus.isBatterySaveNeeded()){
                        act3.startActivity(AppUtils.createNewTaskIntent(act3, BatterySaveActivity.class));
                    }else {
                        ResultActivity.start(act3,new CleanResult(AdUtils.getString(R.string.battery_save),AdUtils.getString(R.string.optimize),"n_battery","full_battery",""));
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_home,container,false);
    }

    public ZYNativeAdView getAdView(){
        return findTypedView(R.id.adView);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        // That can happen when the view is recreated while this instance stays alive, since
        // unregistering only happens in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        deepBoostButtonLayout = findTypedView(R.id.deep_boost);
        junkCleanButtonLayout = findTypedView(R.id.junk_clean);
        batterySaveButtonLayout  = findTypedView(R.id.battery_save);

        deepBoostButtonTips = findTypedView(R.id.deep_boost_tips) ;
        junkCleanButtonTips =findTypedView( R.id.junk_clean_tips) ;
        batterySaveButtonTips = findTypedView(R.id.battery_save_tips) ;

        progressOne = findView(R.id.progress_one);
        // These starting values and the teal colour are replaced by refreshStatus a few lines
        // below, within this same call.
        progressOne.setProgress(30);

        progressTwo = findView(R.id.progress_two);
        progressTwo.setProgColor(R.color.teal_200);
        progressTwo.setProgress(60);
        storageText= findTypedView(R.id.tv_storage);
        ramText= findTypedView(R.id.tc_rom);

        // Must run after every view field above is assigned, because refreshStatus uses the tip
        // images, layouts, bars and texts without null checks.
        refreshStatus();

        // Set up and start loading the home native ad only once
        AdTypeCodes.AdStyle style = AdTypeCodes.AdStyle.STYLE_BANNER_120;
        // Reuses the cached nativeAdView or looks it up, and skips the whole setup when the layout
        // has no ad view or nativeAdLoaded is already set.
        if((nativeAdView != null || (nativeAdView = getAdView()) != null) && !nativeAdLoaded){
            BannerAdConfig loadProvider = new BannerAdConfig(ApplicationBase.instance,"n_home",false);
            DefaultAdLayoutProvider showProvider = new DefaultAdLayoutProvider(ApplicationBase.instance,"n_home");
            showProvider.defaultStyle = style;
            nativeAdView.setup("n_home",loadProvider,showProvider);
            // The settings are written to the providers read back from the view after setup, so
            // they land on whatever objects setup stored; the casts expect those to be a
            // BannerAdConfig and a DefaultAdLayoutProvider.
            BannerAdConfig currentLoadProvider = (BannerAdConfig) nativeAdView.getLoadProvider();
            currentLoadProvider.requestId = -1;
            currentLoadProvider.style = style;
            currentLoadProvider.layoutCode = 0;
            ((DefaultAdLayoutProvider) nativeAdView.getShowProvider()).defaultStyle = style;
            AdEventForwarder forwarder = new AdEventForwarder();
            forwarder.listener = new AdFragmentListener(this);
            AdLoader loader = nativeAdView.loader;
            // Listeners are attached before load(true) so that events from this load reach the
            // forwarder and this fragment.
            if(loader != null){
                loader.listener = forwarder;
                loader.eventListener = this;
                loader.load(true);
            }
            // Set even when no loader was present, so later onViewCreated calls do not repeat the
            // setup.
            nativeAdLoaded = true;
        }
    }

    /**
     * Recomputes all shown status from current system state and the status checks, and needs the
     * view fields set in onViewCreated. Click listeners are reattached on each call, replacing the
     * previous ones.
     */
    public final void refreshStatus() {
        hasAuthority = PermissionUtils.hasStoragePermission();
        findTypedView(R.id.no_authority).setVisibility(hasAuthority?View.GONE:View.VISIBLE);
        findTypedView(R.id.has_authority).setVisibility(hasAuthority?View.VISIBLE:View.GONE);
        // The junk tip shows when the permission is missing or when needsClean returns true.
        junkCleanButtonTips.setVisibility(!hasAuthority || JunkCleanManager.getInstance().needsClean()?View.VISIBLE:View.GONE);
        deepBoostButtonLayout.setOnClickListener(this);
        junkCleanButtonLayout.setOnClickListener(this);
        batterySaveButtonLayout.setOnClickListener(this);
        findTypedView(R.id.rl_junk_clean).setOnClickListener(this);
        // Progress colours switch only when the permission is granted and needsClean returns
        // false.
        if(hasAuthority && !JunkCleanManager.getInstance().needsClean()){
            progressOne.setProgColor(R.color.color_FF8BD69E);
            progressTwo.setProgColor(R.color.color_FF34C759);
        }else {
            progressOne.setProgColor(R.color.color_FF3578F6);
            progressTwo.setProgColor(R.color.color_FFF19A37);
        }
        // Text is highlighted only when the permission is granted and needsClean returns true;
        // otherwise both labels use the same grey.
        if(hasAuthority && JunkCleanManager.getInstance().needsClean()){
            storageText.setTextColor(AdUtils.getColor(R.color.color_FF3578F6));
            ramText.setTextColor(AdUtils.getColor(R.color.color_FFF19A37));
        }else {
            storageText.setTextColor(AdUtils.getColor(R.color.color_FF88888C));
            ramText.setTextColor(AdUtils.getColor(R.color.color_FF88888C));
        }
        deepBoostButtonTips.setVisibility(BoostStatus.isBoostNeeded()?View.VISIBLE:View.GONE);
        batterySaveButtonTips.setVisibility(BoostStatus.isBatterySaveNeeded()?View.VISIBLE:View.GONE);

        // Storage use comes from the data partition: total bytes are block size times block count,
        // and available bytes are block size times available blocks.
        File file = Environment.getDataDirectory();
        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long totalCapacity = blockSize * totalBlocks;

        File availableFile = Environment.getDataDirectory();
        StatFs availableStat = new StatFs(availableFile.getPath());
        long availableBlockSize = availableStat.getBlockSizeLong();
        long availableBlocks = availableStat.getAvailableBlocksLong();
        long availableCapacity = availableBlockSize * availableBlocks;
        long muse = totalCapacity -availableCapacity;
        // Multiplying by 100 in long before the cast keeps the percentage in 0..100. Example: 64
        // GB total with 16 GB available gives 48 GB used, and 48*100/64 = 75. Integer division
        // rounds down, so 4 used blocks out of 1000 gives 0.
        int  use = (int)(muse*100 / totalCapacity);
        // The text never shows 0%, the progress bar keeps the real value
        storageText.setText(String.format(AdUtils.getString(R.string.use_storage),use == 0 ? 1 : use));
        progressOne.setProgress(use);

        // RAM use is total memory minus ActivityManager's availMem, as a rounded-down percentage:
        // 8 GB total with 2 GB available gives 6*100/8 = 75.
        long total = AdUtils.getTotalMemory();
        ActivityManager am = (ActivityManager)ApplicationBase.instance.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo ai = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(ai);
        long free  = ai.availMem;
        long used = total - free;

        use = (int)(used*100/ AdUtils.getTotalMemory());
        ramText.setText(String.format(AdUtils.getString(R.string.use_ram),use));
        progressTwo.setProgress(use);
    }

    /**
     * Set by onPause so the next onResume refreshes. It starts false because onViewCreated has
     * already refreshed before the first resume.
     */
    public boolean needsRefresh = false;

    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before refreshing means each pause causes at most one refresh.
        if (needsRefresh) {
            needsRefresh = false;
            refreshStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not when the view is destroyed, keeps events reaching this
        // instance for its whole life.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and always queues the event, so refreshStatus never
     * runs inside the poster's own call, even when the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(RefreshEvent ev) {
        refreshStatus();
    }
}
