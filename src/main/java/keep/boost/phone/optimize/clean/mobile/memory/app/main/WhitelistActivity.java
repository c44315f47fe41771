/*
 * Lists WhiteListManager.whiteListPackages through a WhitelistAdapter, with an add button in the
 * header and a remove row that is hidden while the list is empty. The activity subscribes to
 * WhitelistChangedEvent from onCreate until onDestroy. On each event it re-reads the list, hands
 * it to the adapter and updates both the rows and the remove row's visibility.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.WhitelistAdapter;
import app.ads.AdActivity;
import app.monitor.WhiteListManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.ui.listener.WhitelistActivityCallback;
import app.ui.listener.WhitelistAddClickListener;
import app.ui.listener.WhitelistBackClickListener;
import app.ui.listener.WhitelistSaveClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhitelistActivity extends AdActivity {
    public ListView whitelistView;

    /**
     * Holds the same list object as the manager field, and the adapter receives that same
     * reference.
     */
    public List<String> whitelist; //当前白名单
    public WhitelistAdapter whitelistAdapter; //当前白名单列表的适配器
    public String selectedPackage; //操作的包
    public TextView removeAllView; //全部移除的按钮

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //使whitelist 返回按钮有效
        findViewById(R.id.im_return).setOnClickListener(new WhitelistBackClickListener(this));
        //初始化标题
        ((TextView)findView(R.id.tv_title)).setText(AdUtils.getString(R.string.title_whitelist));
        // The header's im_more slot is reused here as the add button by giving it the add icon.
        findViewById(R.id.im_more).setBackground(
                AdUtils.getDrawable(R.drawable.ic_whitelist_add));
        findViewById(R.id.im_more).setOnClickListener(new WhitelistAddClickListener(this));
        //初始化ListView
        removeAllView = (TextView) findViewById(R.id.tv_whitelist_allapps_remove);
        removeAllView.setOnClickListener(new WhitelistSaveClickListener(this));
        whitelist = WhiteListManager.getInstance().whiteListPackages;
        whitelistAdapter = new WhitelistAdapter(this);
        whitelistAdapter.packageNames = whitelist;
        whitelistView = (ListView) findViewById(R.id.listview_whitelist);
        whitelistView.setAdapter(whitelistAdapter);
        // The adapter's item callbacks go through WhitelistActivityCallback, which receives this
        // activity.
        whitelistAdapter.listener = new WhitelistActivityCallback(this);
        // The remove row is shown only when at least one package is whitelisted; onEvBus repeats
        // this check after every change.
        this.findViewById(R.id.ll_remove).setVisibility(
                (whitelist.size() == 0) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so no events reach the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(WhitelistChangedEvent event) {
        // Re-reading the manager field picks up a list object that the manager has replaced;
        // notifyDataSetChanged then redraws the rows.
        whitelist = WhiteListManager.getInstance().whiteListPackages;
        whitelistAdapter.packageNames = whitelist;
        whitelistAdapter.notifyDataSetChanged();
        this.findViewById(R.id.ll_remove).setVisibility(
                (whitelist.size() == 0) ? View.GONE : View.VISIBLE);
    }
}
