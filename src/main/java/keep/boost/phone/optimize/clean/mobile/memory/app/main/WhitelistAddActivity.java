/*
 * Shows the list returned by WhiteListManager.getWhiteList() through an AppListAdapter, and item
 * actions go through WhitelistAddCallback. The activity listens for WhitelistChangedEvent from
 * onCreate until onDestroy and reloads the adapter's items on each event.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.AppListAdapter;
import app.ads.AdActivity;
import app.monitor.WhiteListManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.ui.listener.WhitelistAddCallback;
import app.ui.listener.WhitelistFinishClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhitelistAddActivity extends AdActivity {
    public ListView appListView;

    public List<String> appList; //应用列表
    public AppListAdapter appAdapter; //应用列表的适配器
    public String selectedPackage; //操作的包
    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist_add);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //使whitelist 返回按钮有效
        findViewById(R.id.im_return).setOnClickListener(new WhitelistFinishClickListener(this));
        //初始化标题
        ((TextView)findView(R.id.tv_title)).setText(AdUtils.getString(R.string.title_addwhitelist));
        //初始化ListView
        appList = WhiteListManager.getInstance().getWhiteList();
        appAdapter = new AppListAdapter(this);
        appAdapter.items = appList;
        appListView = (ListView) findViewById(R.id.listview_applist);
        appListView.setAdapter(appAdapter);
        appAdapter.listener = new WhitelistAddCallback(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so events stop after destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With MAIN, an event posted on the main thread is delivered at once and the poster waits
     * until the list is reloaded; an event posted from another thread is queued to the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvBus(WhitelistChangedEvent event) {
        // Calls getWhiteList() again instead of reusing appList, then notifyDataSetChanged redraws
        // the rows.
        appList = WhiteListManager.getInstance().getWhiteList();
        appAdapter.items = appList;
        appAdapter.notifyDataSetChanged();
    }
}
