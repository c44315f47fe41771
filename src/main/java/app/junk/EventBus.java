/*
 * Dispatches events to subscriber methods found by reflection. findSubscriberMethods turns a
 * class's onEvent methods into Subscriber entries. subscribe files each one under its event type
 * in priority order and records that type against the subscriber object. post gathers every
 * subscription for the event's class and its superclasses while holding the lock on this bus, then
 * delivers each one by its ThreadMode after releasing the lock. invoke skips inactive
 * subscriptions and logs a failed reflective call rather than rethrowing it.
 */
package app.junk;

import android.os.Looper;

import app.executor.ExecutorUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The scan engine's own event bus. A subscriber's public methods named eventMethodName plus a
 * suffix take one event each: no suffix runs on the posting thread, "MainThread" on the main
 * looper, "BackgroundThread" off the main thread, "Async" always on the bus's background thread.
 * Events off the main thread are delivered by one thread, in the order they were posted.
 */
public class EventBus {
    public static final String TAG = "EventBus";
    public static EventBus instance;

    public final String eventMethodName = "onEvent";
    /**
     * Maps each subscriber object to the event types it was subscribed for. A type is added once
     * per new subscription, so a type taken by two methods appears twice.
     */
    public final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Per event type, the subscriptions sorted by descending priority; subscribe writes it and
     * post reads it, both under the bus lock.
     */
    public final Map<Class<?>, List<SubscriptionKey>> subscriptionsByEventType = new HashMap<>();
    /**
     * The single worker thread for Async deliveries and for BackgroundThread deliveries posted
     * from the main thread.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /** The event methods of clazz and its superclasses whose names start with prefix. */
    public List<Subscriber> findSubscriberMethods(Class<?> clazz, String prefix) {
        List<Subscriber> found = new ArrayList<>();
        // Walks up the class chain and stops at the first class whose name begins with "java." or
        // "android.", so framework methods are never scanned.
        for (Class<?> c = clazz; c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String name = method.getName();
                int modifiers = method.getModifiers();
                // Only public instance methods with exactly one parameter qualify, and that
                // parameter's type becomes the event type.
                if (!name.startsWith(prefix) || method.getParameterTypes().length != 1
                        || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                ThreadMode mode;
                String suffix = name.substring(prefix.length());
                if (suffix.length() == 0) {
                    mode = ThreadMode.PostThread;
                } else if (suffix.equals("MainThread")) {
                    mode = ThreadMode.MainThread;
                } else if (suffix.equals("BackgroundThread")) {
                    mode = ThreadMode.BackgroundThread;
                } else if (suffix.equals("Async")) {
                    mode = ThreadMode.Async;
                } else {
                    // A name that has the prefix but an unknown suffix, such as onEventFoo, is
                    // skipped quietly.
                    continue;
                }
                Subscriber subscriber = new Subscriber(method, mode, method.getParameterTypes()[0]);
                // Equality uses hashKey, which includes the declaring class, so an override in a
                // subclass and the superclass method it overrides are both kept.
                if (!found.contains(subscriber)) {
                    found.add(subscriber);
                }
            }
        }
        return found;
    }

    /** Callers hold the bus lock. */
    public void subscribe(Object subscriber, Subscriber method, boolean sticky, int priority) {
        List<SubscriptionKey> subscriptions = subscriptionsByEventType.get(method.eventType);
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
            subscriptionsByEventType.put(method.eventType, subscriptions);
        }
        SubscriptionKey subscription = new SubscriptionKey(subscriber, method, priority);
        // An equal subscription already in the list leaves both maps unchanged.
        if (subscriptions.contains(subscription)) {
            return;
        }
        // Inserts after every entry whose priority is greater than or equal to the new one, so
        // ties keep subscription order. Example: with priorities [5,3,3], a new 3 goes to index 3
        // and a new 4 to index 1.
        int index = 0;
        while (index < subscriptions.size() && subscriptions.get(index).priority >= priority) {
            index++;
        }
        subscriptions.add(index, subscription);
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        types.add(method.eventType);
    }

    public void post(Object event) {
        // Subscriptions are copied under the lock, so subscriber code runs without the lock held
        // and later subscribe calls can't change the list during delivery.
        List<SubscriptionKey> targets = new ArrayList<>();
        synchronized (this) {
            // Follows superclasses only, not interfaces: a subscription for Object matches every
            // event, while one for an interface type is never matched here.
            for (Class<?> type = event.getClass(); type != null; type = type.getSuperclass()) {
                List<SubscriptionKey> subscriptions = subscriptionsByEventType.get(type);
                if (subscriptions != null) {
                    targets.addAll(subscriptions);
                }
            }
        }
        // Evaluated once per post; true only when the posting thread is the main looper's thread.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (final SubscriptionKey subscription : targets) {
            final Object payload = event;
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    invoke(subscription, payload);
                }
            };
            switch (subscription.target.threadMode) {
                case MainThread:
                    if (mainThread) {
                        delivery.run();
                    } else {
                        ExecutorUtils.post(delivery);
                    }
                    break;
                case BackgroundThread:
                    if (mainThread) {
                        // Called from the main thread, the delivery is queued on the worker
                        // thread. From any other thread it runs at once on that thread.
                        backgroundExecutor.execute(delivery);
                    } else {
                        delivery.run();
                    }
                    break;
                case Async:
                    backgroundExecutor.execute(delivery);
                    break;
                default:
                    delivery.run();
                    break;
            }
        }
    }

    public void invoke(SubscriptionKey subscription, Object event) {
        // The flag is read when the delivery runs, so a subscription deactivated after post copied
        // it is skipped even if its delivery was already queued.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.target.method.invoke(subscription.key, event);
        } catch (Exception e) {
            android.util.Log.e(TAG, "Could not dispatch event " + event.getClass() + " to " + subscription.key.getClass(), e);
        }
    }
}
