/*
 * Screen for choosing which apps are locked, shown as two lists, important and other. onCreate
 * stores the time of use in preferences and binds one LockListAdapter to each of the two empty
 * package lists. It then hands loading to AppLockLoadRunnable on the executor. Click handling
 * lives in listener classes that are given the activity and reach its public lists, adapters and
 * flags. A row shows the selected icon when its package is in selectedPackages. createAdView
 * returns null, so no native ad view is supplied.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.AdActivity;
import app.ads.PrefsStore;
import app.ads.stats.AppUtils;
import app.ads.util.AdUtils;
import app.monitor.InnerCommonDataStore;
import app.ui.listener.AppLockCloseListener;
import app.ui.listener.AppLockItemClick;
import app.ui.listener.AppLockLoadRunnable;
import app.ui.listener.AppLockMenuHideListener;
import app.ui.listener.AppLockMenuShowListener;
import app.ui.listener.AppLockRetrievePwdClickListener;
import app.ui.listener.AppLockSelectAllClickListener;
import app.ui.listener.AppLockSetPwdClickListener;
import app.ui.listener.AppLockSwitchClickListener;
import app.ui.listener.AppLockToggleAllClickListener;
import app.ui.listener.ImportantListToggle;
import app.ui.listener.OtherListToggle;
import app.ui.listener.SafeQuestionClickListener;
import app.executor.ExecutorUtils;

import app.util.IconLoader;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.UseListView;

public class AppLockActivity extends AdActivity {
    /**
     * The adapters keep this list object itself, so contents changed in place appear once the
     * adapter is notified; replacing the field would leave the adapter on the old list.
     */
    public ArrayList<String> importantPackages = new ArrayList<String>();
    public ArrayList<String> otherPackages = new ArrayList<String>();
    /**
     * Checked state for both lists; getView compares by package name, so a package is shown
     * selected in whichever list holds it.
     */
    public ArrayList<String> selectedPackages = new ArrayList<String>();
    public LockListAdapter importantAdapter;
    public LockListAdapter otherAdapter;
    public boolean isAllImportantLocked;
    public boolean isAllOtherLocked;

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_applock);
        PrefsStore prefsStore = InnerCommonDataStore.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        // commit writes synchronously, so the time is saved before the rest of the screen is set
        // up.
        prefsStore.prefs.edit().putLong("LAST_USE_APP_LOCK_TIME", currentTimeMillis).commit();
        findViewById(R.id.im_return).setOnClickListener(new AppLockCloseListener(this));
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.applock));

        importantAdapter = new LockListAdapter(importantPackages);
        otherAdapter = new LockListAdapter(otherPackages);

        ((UseListView) findView(R.id.lv_important)).setAdapter(importantAdapter);
        ((UseListView) findView(R.id.lv_other)).setAdapter(otherAdapter);
        ((ImageView) findView(R.id.iv_lock_enable_switch)).setImageResource(AppUtils.isAppLockEnabled() ? R.drawable.ic_switchon : R.drawable.ic_switchoff);

        // Loading runs off the main thread; until it fills the lists, both lists show no rows.
        ExecutorUtils.execute(new AppLockLoadRunnable(this));
        findViewById(R.id.layout_lock_enable).setOnClickListener(new AppLockSwitchClickListener(this));
        findViewById(R.id.tv_safe_question).setOnClickListener(new SafeQuestionClickListener(this));
        findViewById(R.id.tv_retrieve_pwd).setOnClickListener(new AppLockSetPwdClickListener(this));
        findViewById(R.id.iv_more).setOnClickListener(new AppLockRetrievePwdClickListener(this));
        findViewById(R.id.view_bg).setOnClickListener(new AppLockMenuHideListener(this));
        findViewById(R.id.iv_more).setOnClickListener(new AppLockMenuShowListener(this));
        findView(R.id.layout_important_lock_all).setOnClickListener(new ImportantListToggle(this));
        findView(R.id.layout_other_lock_all).setOnClickListener(new OtherListToggle(this));
        findViewById(R.id.tv_important_lock_all).setOnClickListener(new AppLockToggleAllClickListener(this));
        findViewById(R.id.tv_other_lock_all).setOnClickListener(new AppLockSelectAllClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open menu and its backdrop. Only a back press with the menu closed
        // goes to the default back handling.
        if (findViewById(R.id.layout_menu).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layout_menu).setVisibility(View.GONE);
            findViewById(R.id.view_bg).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public class LockListAdapter extends BaseAdapter {
        /**
         * Gives code that is handed the adapter, such as the row click listener, a way to reach
         * the enclosing activity.
         */
        public final AppLockActivity activity = AppLockActivity.this;
        public List<String> items;

        public int getCount() {
            // items is the list passed in, so the count follows changes to the activity's list.
            return items.size();
        }

        public long getItemId(int i) {
            return i;
        }

        public LockListAdapter(List<String> list) {
            items = list;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        public View getView(int position, View view, ViewGroup group) {
            // Only new views are inflated and given the click listener; recycled views keep that
            // listener and get just their content and tag refreshed below.
            if (view == null) {
                view = LayoutInflater.from(ApplicationBase.instance).inflate(R.layout.layout_item_lock, group, false);
                AppUtils.findViewByIdCached(view, R.id.layout_item).setOnClickListener(new AppLockItemClick(this));
            }
            String packageName = items.get(position);
            ((TextView) AppUtils.findViewByIdCached(view, R.id.tv_name)).setText(AdUtils.getAppLabel(packageName, true));
            IconLoader.load(packageName, (ImageView) AppUtils.findViewByIdCached(view, R.id.im_icon), true);
            // A package in selectedPackages shows the select icon, any other shows the outlined
            // one; both branches set it, so a recycled view never keeps a stale icon.
            if (selectedPackages.contains(packageName)) {
                ((ImageView) AppUtils.findViewByIdCached(view, R.id.im_select)).setImageResource(R.drawable.ic_applock_select);
            } else {
                ((ImageView) AppUtils.findViewByIdCached(view, R.id.im_select)).setImageResource(R.drawable.ic_applock_outlined);
            }
            // The tag is reset on every bind, so a handler reading it gets this row's current
            // position, not the one from when the view was first inflated.
            AppUtils.findViewByIdCached(view, R.id.layout_item).setTag(position);
            return view;
        }
    }
}
