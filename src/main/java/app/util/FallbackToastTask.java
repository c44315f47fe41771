/*
 * Runnable that shows a message as a short system toast.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a plain short toast; posted to the main thread.
 */
public class FallbackToastTask implements Runnable {
    public final Context context;
    public final String message;

    public FallbackToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, which is why this runs on the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
