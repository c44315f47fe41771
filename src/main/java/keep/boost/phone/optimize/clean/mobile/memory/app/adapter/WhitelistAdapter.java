/*
 * Lists whitelisted package names with each app's icon, label and a remove control. Tapping remove
 * deletes that package's rows from the whitelist database table, reloads WhiteListManager from the
 * database and posts a WhitelistChangedEvent on the default EventBus. The constructor does not set
 * packageNames or listener, so both must be assigned before the list is shown or a remove is
 * tapped.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.util.AdUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import app.util.IconLoader;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.event.bus.WhitelistChangedEvent;
import app.monitor.WhiteListManager;
import app.ui.listener.WhitelistActivityCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WhitelistAdapter extends BaseAdapter {

    /**
     * Declares no methods; the remove handler casts the stored listener to
     * WhitelistActivityCallback, so the listener must be of that type.
     */
    public interface WhitelistCallback {

    }

    public List<String> packageNames;
    public Context context;
    public WhitelistCallback listener;
    public class WhitelistViewHolder {

        public TextView name;
        public TextView removeButton;
        public ImageView icon;
    }

    public WhitelistAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return packageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WhitelistViewHolder holder;
        if (convertView == null) {
            holder = new WhitelistViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_whitelist_item, parent, false);

            holder.icon = convertView.findViewById(R.id.im_whitelist_app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_whitelist_app_name);
            holder.removeButton = (TextView) convertView.findViewById(R.id.tv_whitelist_app_remove);
            convertView.setTag(holder);
        }
        else {
            holder = (WhitelistViewHolder) convertView.getTag();
        }
        IconLoader.load(packageNames.get(position), holder.icon, true);
        holder.name.setText(AdUtils.getAppLabel(packageNames.get(position), true));
        // Each bind sets a new listener, so a recycled row removes the package for its current
        // position, not the one it was first built for.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhitelistActivityCallback cb_ = (WhitelistActivityCallback) listener;
                // The package comes from the activity's whitelist at this position, not from
                // packageNames, so both lists must share the same order.
                cb_.activity.selectedPackage = cb_.activity.whitelist.get(position);
                // Makes sure the manager exists before its stored entries are touched.
                WhiteListManager.getInstance();
                String packageName = cb_.activity.selectedPackage;
                WhiteListModelDao dao = AppUtils.getWhiteListDao(false);
                QueryBuilder queryBuilder = dao.queryBuilder();
                Property property = WhiteListModelDao.Properties.MPackageName;
                queryBuilder.where(new WhereCondition.PropertyCondition(property, "=?", packageName));
                // Matches every stored row whose package name equals the selected one, so
                // duplicate rows are all removed together.
                List list = queryBuilder.build().list();
                try {
                    if (!list.isEmpty()) {
                        AppUtils.getWhiteListDao(true).deleteInTx(list);
                    }
                    WhiteListManager.getInstance().loadFromDatabase();
                } catch (Exception e) {}
                EventBus.getDefault().post(new WhitelistChangedEvent());
            }
        });
        return convertView;
    }
}
