/*
 * Close button for BatterySaveActivity; unlike the plain finish() closers, it leaves through
 * finishAndOpenMain, passing false.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;

public final class BatterySaveCloseOnClick implements View.OnClickListener {
    public final BatterySaveActivity activity;

    public BatterySaveCloseOnClick(BatterySaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishAndOpenMain(false);
    }
}
