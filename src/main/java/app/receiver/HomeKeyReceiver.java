/*
 * Turns broadcasts that close system dialogs into EventBus VisibilityEvent posts, chosen by the
 * broadcast's reason extra.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import event.VisibilityEvent;
import org.greenrobot.eventbus.EventBus;

public class HomeKeyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so only ACTION_CLOSE_SYSTEM_DIALOGS reaches the reason
        // check.
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The home key posts a plain event; recent apps and assist post one with dismissed
            // set; lock, any other reason and a missing reason post nothing.
            String action = intent.getStringExtra("reason");
            if ("homekey".equals(action)) {
                EventBus.getDefault().post(new VisibilityEvent());
            } else if ("recentapps".equals(action)) {
                VisibilityEvent visibilityEvent = new VisibilityEvent();
                visibilityEvent.dismissed = true;
                EventBus.getDefault().post(visibilityEvent);
            } else if ("assist".equals(action)) {
                VisibilityEvent visibilityEvent = new VisibilityEvent();
                visibilityEvent.dismissed = true;
                EventBus.getDefault().post(visibilityEvent);
            } else if ("lock".equals(action)) {
                // no event is posted for the lock reason
            }
        }
    }
}
