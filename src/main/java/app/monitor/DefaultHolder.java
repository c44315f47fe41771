/*
 * Lazily creates one shared DefaultHolder through double-checked locking in getInstance; the
 * object itself keeps no state and does nothing else.
 */
package app.monitor;

public class DefaultHolder {
    public DefaultHolder() {

    }

    public static DefaultHolder instance;

    public static DefaultHolder getInstance() {
        if (instance == null) {
            synchronized (DefaultHolder.class) {
                if (instance == null) {
                    instance = new DefaultHolder();
                }
            }
        }

        return instance;
    }
}
