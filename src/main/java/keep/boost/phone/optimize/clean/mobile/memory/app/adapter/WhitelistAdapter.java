package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.util.k0;

import java.util.Arrays;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import event.EventR;
import app.ui.listener.WhitelistAddCallback;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.WhitelistAddActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.WhiteListEntry;
import app.monitor.WhiteListManager;
import keep.boost.phone.optimize.clean.mobile.memory.app.util.IconLoader;

/**
 * items must be set before the adapter is shown, because getCount reads it without a null check.
 * listener must be a WhitelistAddCallback.
 */
public class WhitelistAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;
    public Listener listener;

    public WhitelistAdapter(Context context) {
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
        IconLoader.loadIcon(items.get(position),holder.icon,true);
        // 显示应用名称
        holder.title.setText(k0.s(items.get(position), true));

        // 设置点击事件
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws unless listener is a WhitelistAddCallback.
                WhitelistAddCallback callback = (WhitelistAddCallback) WhitelistAdapter.this.listener;
                WhitelistAddActivity activity = callback.activity;
                // The package is looked up in the activity's list by this adapter's position, so
                // both lists must stay the same list in the same order.
                activity.selectedPackage = activity.packages.get(position);
                WhiteListManager.getInstance();
                String packageName = callback.activity.selectedPackage;
                // store the chosen package in the whitelist
                WhiteListEntry entry = new WhiteListEntry();
                entry.packageName = packageName;
                // Persist the single entry before the reload, so the getAppList call below already
                // reflects the addition.
                k.a.b.a dao = AppUtils.getDao(true);
                WhiteListEntry[] entries = {entry};
                dao.f(Arrays.asList(entries), true);
                WhiteListManager.getInstance().reload();
                k.a.a.c_2.b().g(new EventR());
                // Replacing both lists with the same fresh list and notifying keeps the position
                // lookup above in step.
                callback.activity.packages = WhiteListManager.getInstance().getAppList();
                WhitelistAddActivity current = callback.activity;
                WhitelistAdapter adapter = current.adapter;
                adapter.items = current.packages;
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
