package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.util.AdUtils;

import java.util.Arrays;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.ui.listener.WhitelistAddCallback;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;
import app.model.WhiteListEntry;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;
import app.monitor.WhiteListManager;
import app.util.IconLoader;

/**
 * items must be set before the adapter is shown, because getCount reads it without a null check.
 * listener must be a WhitelistAddCallback.
 */
public class AppListAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public Listener listener;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WhitelistViewHolder holder;
        if (view == null) {
            holder = new WhitelistViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_applist_item, viewGroup, false);
            holder.icon = (ImageView) view.findViewById(R.id.im_app_icon);
            holder.title = (TextView) view.findViewById(R.id.tv_app_name);
            holder.addButton = (TextView) view.findViewById(R.id.tv_whitelist_app_add);
            view.setTag(holder);
        } else {
            holder = (WhitelistViewHolder) view.getTag();
        }
        // 加载图标
        IconLoader.load(items.get(position),holder.icon,true);
        // 显示应用名称
        holder.title.setText(AdUtils.getAppLabel(items.get(position), true));

        // 设置点击事件
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws unless listener is a WhitelistAddCallback.
                WhitelistAddCallback callback = (WhitelistAddCallback) AppListAdapter.this.listener;
                WhitelistAddActivity activity = callback.activity;
                // The package is looked up in the activity's list by this adapter's position, so
                // both lists must stay the same list in the same order.
                activity.selectedPackage = activity.appList.get(position);
                WhiteListManager.getInstance();
                String packageName = callback.activity.selectedPackage;
                // store the chosen package in the whitelist
                WhiteListEntry entry = new WhiteListEntry();
                entry.packageName = packageName;
                // Persist the single entry before the reload, so the getWhiteList call below already
                // reflects the addition.
                WhiteListModelDao dao = AppUtils.getWhiteListDao(true);
                WhiteListEntry[] entries = {entry};
                dao.insertOrReplaceInTx(Arrays.asList(entries), true);
                WhiteListManager.getInstance().loadFromDatabase();
                org.greenrobot.eventbus.EventBus.getDefault().post(new WhitelistChangedEvent());
                // Replacing both lists with the same fresh list and notifying keeps the position
                // lookup above in step.
                callback.activity.appList = WhiteListManager.getInstance().getWhiteList();
                WhitelistAddActivity current = callback.activity;
                AppListAdapter adapter = current.appAdapter;
                adapter.items = current.appList;
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    public class WhitelistViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView addButton;
    }

    public interface Listener {
    }
}
