/*
 * Forwards screen-on, screen-off and user-present broadcasts to EventBus as one event object each,
 * so subscribers need no receiver of their own.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.event.ScreenOffEvent;
import app.model.event.ScreenOnEvent;
import app.model.event.UserPresentEvent;
import org.greenrobot.eventbus.EventBus;

public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared from the constant side, so a null action matches nothing and posts
        // no event.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            EventBus.getDefault().post(new ScreenOnEvent());
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.getDefault().post(new ScreenOffEvent());
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            EventBus.getDefault().post(new UserPresentEvent());
        }
    }
}
