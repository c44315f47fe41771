/*
 * Retry button on ResultActivity; it only calls finishAndOpenMain(false), so retrying leaves this
 * screen by that route.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.ResultActivity;

public final class ResultRetryOnClick implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultRetryOnClick(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
      activity.finishAndOpenMain(false);
    }
}
