/*
 * Routes a tap on the back control to the activity's onBackPressed. The tap therefore behaves like
 * the system back key, including any override the activity defines.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

public final class JunkCleanBackClickListener implements View.OnClickListener {
    public final JunkCleanActivity activity;

    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public JunkCleanBackClickListener(JunkCleanActivity activity) {
        this.activity = activity;
    }
}
