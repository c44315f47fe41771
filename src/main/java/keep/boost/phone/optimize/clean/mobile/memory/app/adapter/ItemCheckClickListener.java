/*
 * Toggles one BigFileItem's checked flag on a click and swaps the holder's select icon to match:
 * the selected drawable when checked, the outlined one when not. The item and holder are fixed
 * when the listener is built, so a new listener is needed whenever a holder is bound to another
 * item.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.adapter;

import android.view.View;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

public final  class ItemCheckClickListener
implements View.OnClickListener {
    public final BigFileItem item;
    public final SectionAdapter.ItemHolder holder;
    public ItemCheckClickListener(BigFileItem item, SectionAdapter.ItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }
    @Override
    public final void onClick(View iconView) {
        BigFileItem item = this.item;
        SectionAdapter.ItemHolder holder = this.holder;
        boolean isSelected=false;
        isSelected = !item.checked; // If item was selected, unselect it and vice versa
        item.checked = isSelected;
        holder.selectIcon.setBackground(AdUtils.getDrawable(isSelected ? R.drawable.ic_photoclean_select : R.drawable.ic_photoclean_outlined)); // If selected image becomes outlined circle and vice versa
    }
}
