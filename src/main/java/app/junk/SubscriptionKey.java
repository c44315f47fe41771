/*
 * Identifies one subscription of a Subscriber to a key, with a priority. Two keys are equal when
 * they hold the same key object and equal targets; hashCode adds the key's hash to the hash of
 * target.hashKey.
 */
package app.junk;

public final class SubscriptionKey {

    public final Object key;
    public final Subscriber target;
    public final int priority;
    /**
     * volatile so a change made on one thread is seen by others; it starts as true.
     */
    public volatile boolean active;

    public SubscriptionKey(Object key, Subscriber subscriber, int priority) {
        this.key = key;
        this.target = subscriber;
        this.priority = priority;
        this.active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SubscriptionKey) {
            SubscriptionKey otherSubscription = (SubscriptionKey) other;
            return key == otherSubscription.key && target.equals(otherSubscription.target);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode() + target.hashKey.hashCode();
    }
}
