/*
 * Expands or collapses a junk category list on click and swaps the arrow icon to match.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.ads.util.AdUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public final class ListToggleClickListener implements View.OnClickListener {
    public final ListView listView;
    public final ImageView toggleIcon;

    @Override
    public final void onClick(View v) {
        ListView listView = this.listView;
        ImageView imageView = this.toggleIcon;
        // Only VISIBLE counts as shown; an INVISIBLE list is treated as hidden and becomes
        // VISIBLE.
        boolean visible = listView.getVisibility() == View.VISIBLE;
        // The icon follows the new state: hiding a shown list sets ic_clean_more, and showing it
        // sets ic_clean_gone.
        imageView.setBackground(AdUtils.getDrawable(visible ? R.drawable.ic_clean_more : R.drawable.ic_clean_gone));
        listView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public ListToggleClickListener(ListView listView, ImageView toggleIcon) {
        this.listView = listView;
        this.toggleIcon = toggleIcon;
    }
}
