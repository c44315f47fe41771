/*
 * Runnable that takes a PasswordDotText out of error mode and then resets it, so the reset can be
 * passed to anything that runs Runnables.
 */
package app.lock.monitor;

import keep.boost.phone.optimize.clean.mobile.memory.app.applock.PasswordDotText;

public class ResetDotsRunnable implements Runnable {
    public final PasswordDotText passwordText;

    @Override
    public void run() {
        this.passwordText.errorMode = false;
        this.passwordText.reset();
    }

    public ResetDotsRunnable(PasswordDotText passwordDotText) {
        this.passwordText = passwordDotText;
    }
}
