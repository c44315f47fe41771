/*
 * Describes one subscriber method found by EventBus.findSubscriberMethods and read by subscribe
 * and post. Equality and hashing use only hashKey, which is built from the declaring class, method
 * name and event type. Two instances for the same declared method are therefore interchangeable in
 * lists and maps.
 */
package app.junk;

import java.lang.reflect.Method;

/**
 * One onEvent* method of a subscriber class: the method, the thread it wants its events on and the
 * event type it takes. hashKey names the method and its event type, so equal methods compare equal.
 */
public final class Subscriber {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final String hashKey;

    public Subscriber(Method method, ThreadMode threadMode, Class<?> eventType) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.hashKey = method.getDeclaringClass().getName() + "#" + method.getName() + "(" + eventType.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Subscriber && hashKey.equals(((Subscriber) other).hashKey);
    }

    @Override
    public int hashCode() {
        return hashKey.hashCode();
    }
}
