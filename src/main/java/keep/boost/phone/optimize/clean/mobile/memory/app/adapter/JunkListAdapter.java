/*
 * Shows each wrapped JunkItem in a list row with an icon, title, formatted size and a checkmark
 * for its selected flag. The items list is kept by reference, so getCount and getView see later
 * changes to it. getItem and getItemId return fixed values, so callers map positions through items
 * themselves.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.junk.model.JunkItem;
import app.junk.model.Wrapper;

import app.ads.util.AdUtils;

import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.util.IconLoader;

public class JunkListAdapter extends BaseAdapter {

    public List<Wrapper<JunkItem>> items;
    public Context context;

    public class JunkViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView size;
        public ImageView selectIcon;
    }

    public JunkListAdapter(Context context, List<Wrapper<JunkItem>> items,int type) {
        this.context = context;
        this.items = items;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Wrapper<JunkItem> entry = items.get(position);
        JunkViewHolder holder;
        // A row is inflated only when none is recycled; its views are looked up once and kept in
        // the tag, so reused rows skip the lookups.
        if (view == null) {
            holder = new JunkViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_junkclean_item, viewGroup, false);
            holder.icon = (ImageView) view.findViewById(R.id.im_icon);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.size = (TextView) view.findViewById(R.id.tv_size);
            holder.selectIcon = (ImageView) view.findViewById(R.id.im_select);
            view.setTag(holder);
        } else {
            holder = (JunkViewHolder) view.getTag();
        }
        // Each bind sets the icon, text and checkmark, so a recycled row never keeps the previous
        // entry's content. Entries without a path get the default icon.
        if (TextUtils.isEmpty(entry.item.path)) {
            holder.icon.setImageResource(R.drawable.junk_icon_default);
        } else {
            IconLoader.load(entry.item.path, holder.icon, true);
        }
        // 初始化标题等
        holder.name.setText(entry.item.title);
        holder.size.setText(AdUtils.formatFileSize(entry.item.size));
        holder.selectIcon.setImageResource(entry.selected?R.drawable.ic_checkmark_select:R.drawable.ic_checkmark_outlined);

        return view;
    }

}
