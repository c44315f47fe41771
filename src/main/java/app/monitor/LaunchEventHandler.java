/*
 * Registers on the event bus when first built, and for each ShowTouchDismissEvent passes
 * ExecutorUtils.post a task that starts K from the application context.
 */
package app.monitor;

import android.content.Intent;

import app.bus.event.ShowTouchDismissEvent;
import app.executor.ExecutorUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.K;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton that reacts to ShowTouchDismissEvent by opening the tap-to-close screen K.
 */
public class LaunchEventHandler {


    public LaunchEventHandler() {
        // The check keeps a second construction from registering the same object again, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static LaunchEventHandler instance;

    public static LaunchEventHandler getInstance() {
        if (instance == null) {
            synchronized (LaunchEventHandler.class) {
                if (instance == null) {
                    instance = new LaunchEventHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Delivered on an EventBus background thread; the activity start itself goes through
     * ExecutorUtils.post.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void OnEvBus(ShowTouchDismissEvent event) {
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ApplicationBase.instance, K.class);
                // Needed because the start comes from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationBase.instance.startActivity(intent);
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
