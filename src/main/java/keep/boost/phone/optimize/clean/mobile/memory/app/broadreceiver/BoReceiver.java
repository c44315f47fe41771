/*
 * Broadcast receiver with an empty onReceive; any broadcast it receives causes no work at all.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.broadreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
