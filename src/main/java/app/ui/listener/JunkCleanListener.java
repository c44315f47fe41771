/*
 * A CleanCallback that adds no members and keeps no reference to the activity it is given.
 */
package app.ui.listener;

import app.cache.CleanCallback;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;

public class JunkCleanListener implements CleanCallback {
    public JunkCleanListener(JunkCleanActivity activity) {
    }
}
