/*
 * Close button for BigFileActivity; it just calls finish(), with no dialog or selection cleanup
 * first.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public final class BigFileCloseOnClick implements View.OnClickListener {
    public final BigFileActivity activity;

    public BigFileCloseOnClick(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
