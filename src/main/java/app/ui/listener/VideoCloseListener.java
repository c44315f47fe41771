/*
 * Click listener that closes the video screen by finishing its activity and returning to the
 * previous screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneVideoActivity;

public final class VideoCloseListener implements View.OnClickListener {
    public final PhoneVideoActivity activity;

    public VideoCloseListener(PhoneVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
