/*
 * Runnable that shows a message in its own overlay window near the bottom of the screen and
 * removes the window after durationMillis. Each run adds a new TextView window, so overlapping
 * calls stack separate toasts.
 */
package app.util;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * A toast drawn in an overlay window (needs the overlay permission): shows the message near the
 * bottom of the screen and takes it away after durationMillis. Posted to the main thread.
 */
public class OverlayToast implements Runnable {
    public final String message;
    public final WindowManager windowManager;
    public final int durationMillis;

    public OverlayToast(String message, WindowManager windowManager, int durationMillis) {
        this.message = message;
        this.windowManager = windowManager;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run() {
        final TextView view = new TextView(ApplicationBase.instance);
        view.setText(message);
        // White text on a partly transparent dark background; the alpha in the background color is
        // why the window uses PixelFormat.TRANSLUCENT.
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC333333);
        int padding = AppUtils.dpToPx(12);
        // The vertical padding is half the horizontal padding: 12dp at the sides, 6dp at the top
        // and bottom.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, AppUtils.getOverlayWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With bottom gravity, y lifts the toast 64dp up from the bottom edge.
        params.y = AppUtils.dpToPx(64);
        windowManager.addView(view, params);
        // The same view object is removed later, so the window manager must still hold it when the
        // delay runs out.
        ExecutorUtils.postDelayed(durationMillis, new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(view);
            }
        });
    }
}
