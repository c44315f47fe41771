/*
 * Abstract Runnable base class; each subclass supplies its own run method.
 */
package app.junk;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractTask implements Runnable {

    public AbstractTask() {
        new AtomicBoolean(false);
    }
}
