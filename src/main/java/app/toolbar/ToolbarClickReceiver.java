/*
 * Broadcast receiver that maps the button id extra of a toolbar click to one screen. It starts
 * that screen as a new-task launch tagged with the source "toolbar". Any other or missing id is
 * ignored.
 */
package app.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.stats.AppUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.BatterySaveActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

/**
 * Gets the toolbar notification's button taps ("ACTION_TOOLBAR_BUTTON_CLICK") and opens the screen
 * of the tapped button. ForegroundService sends "…_BOOST" from the junk clean button,
 * "…_PHONE_BATTERY" from the boost button and "…_BATTERY" from the battery button.
 */
public class ToolbarClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String buttonId = intent.getStringExtra("EXTRA_NAME_TOOLBAR_BUTTON_ID");
        Class<?> screen;
        // Comparing from the constant side keeps a missing extra, which is null, from throwing.
        if ("EXTRA_VALUE_TOOLBAR_BUTTON_BOOST".equals(buttonId)) {
            screen = JunkCleanActivity.class;
        } else if ("EXTRA_VALUE_TOOLBAR_BUTTON_PHONE_BATTERY".equals(buttonId)) {
            screen = DeepBoostActivity.class;
        } else if ("EXTRA_VALUE_TOOLBAR_BUTTON_BATTERY".equals(buttonId)) {
            screen = BatterySaveActivity.class;
        } else {
            // Unknown ids open nothing.
            return;
        }
        // A receiver's context is not an activity, so the intent comes from createNewTaskIntent.
        Intent open = AppUtils.createNewTaskIntent(context, screen);
        open.putExtra("INTENT_FORM", "toolbar");
        context.startActivity(open);
    }
}
