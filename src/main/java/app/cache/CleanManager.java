/*
 * Gathers junk-scan results into five category queues, keeps running byte totals per section and
 * overall, and reports progress to a ScanListener. reset starts a session: it bumps sessionId,
 * rebuilds the queues, clears the per-step report flags and cancels the registered sources. The
 * scanner events JunkFoundEvent, ScanPathEvent and ScanFinishedEvent then arrive through the
 * EventBus subscription made in the constructor. Events whose sessionId differs from the current
 * one are dropped. When the last source in sources finishes, onStageEnd is posted and the listener
 * is detached. Item type, queue index, section key and step number are related through fixed
 * switch tables: type 1→queue 1/section 1, type 2→queue 0/section 2, type 4→queue 4/section 5,
 * type 5→queue 2/section 3, type 10→queue 3/section 4.
 */
package app.cache;

import app.executor.ExecutorUtils;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import app.junk.AbstractJunkScanner;
import app.junk.ScanFinishedEvent;
import app.junk.EventBus;
import app.junk.JunkFoundEvent;
import app.junk.ScanPathEvent;
import app.junk.Subscriber;
import app.junk.SubscriptionKey;
import app.junk.model.CacheItem;
import app.junk.model.EventQueue;
import app.junk.model.JunkItem;
import app.junk.model.PackageItem;
import app.junk.model.RuleArrayTarget;
import app.junk.model.SizeCounter;
import app.junk.model.Wrapper;

import app.ads.stats.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

/**
 * Collects scanned junk items into per-category queues and reports scan progress to a listener.
 */
@SuppressWarnings("unchecked")
public class CleanManager {


    /**
     * Counter for the current scan session; events and posted callbacks compare against it to tell
     * stale work from current work.
     */
    public static int sessionId;
    /**
     * Set only when the singleton is first built, so contexts passed to later getInstance calls
     * are ignored.
     */
    public static Context appContext;
    public static volatile CleanManager instance;

    /**
     * Lazily builds the single instance with double-checked locking; the volatile field makes the
     * fully built object visible to threads that skip the lock.
     */
    public static CleanManager getInstance(Context context) {
        if (null == instance) {
            synchronized (CleanManager.class) {

                // Re-checked under the class lock so two threads racing past the first check
                // create only one manager.
                if (null == instance) {
                    appContext = context;
                    instance = new CleanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null until reset runs; every queue access checks for null and treats it as "no session
     * yet".
     */
    public List<EventQueue> eventQueues = null;
    public final Object queueLock = new Object();
    /**
     * Keyed by section numbers 1 to 5, the same keys used by sectionSizes and reportedFlags.
     */
    public SparseBooleanArray enabledFlags = new SparseBooleanArray();
    /**
     * Bytes found per section, guarded by sizeLock; only keys 1 to 5 are ever stored, so any other
     * key returns null and fails when unboxed to long.
     */
    public SparseArray<Long> sectionSizes = new SparseArray<>();
    public final Object sizeLock = new Object();
    public long totalSize = 0;
    /**
     * Scanners keyed by their mode, guarded by sourceLock; entries are removed as each
     * ScanFinishedEvent for the current session arrives, and an empty map means the session is
     * over.
     */
    public SparseArray<AbstractJunkScanner> sources = new SparseArray<>();
    public final Object sourceLock = new Object();
    /**
     * One flag per step number so notifyStep tells the listener about each step at most once per
     * session.
     */
    public SparseBooleanArray reportedFlags = new SparseBooleanArray();
    public ScanListener listener;
    public CleanManager() {
        // Register this manager's event methods on the event bus unless already registered.
        EventBus bus = EventBus.getInstance();
        boolean registered;
        synchronized (bus) {
            // The containsKey check keeps a second construction from subscribing the same object
            // twice.
            registered = bus.typesBySubscriber.containsKey(this);
        }
        if (!registered) {
            String methodName = bus.eventMethodName;
            synchronized (bus) {
                for (Subscriber subscriberMethod : bus.findSubscriberMethods(getClass(), methodName)) {
                    bus.subscribe(this, subscriberMethod, false, 0);
                }
            }
        }
        // The five keys are put into each map here so the later get calls on keys 1 to 5 always
        // find an entry.
        enabledFlags.put(1, false);
        enabledFlags.put(2, false);
        enabledFlags.put(5, false);
        enabledFlags.put(3, false);
        enabledFlags.put(4, false);

        synchronized (sizeLock) {
            sectionSizes.put(1, 0L);
            sectionSizes.put(2, 0L);
            sectionSizes.put(5, 0L);
            sectionSizes.put(3, 0L);
            sectionSizes.put(4, 0L);
        }
        synchronized (reportedFlags) {
            reportedFlags.put(1, false);
            reportedFlags.put(2, false);
            reportedFlags.put(5, false);
            reportedFlags.put(3, false);
            reportedFlags.put(4, false);
        }
    }

    /**
     * Cleared once every source of the current session has finished.
     */
    public AtomicBoolean cleaning = new AtomicBoolean(false);

    /**
     * Reset all data.
     */
    public void reset() {
        // Incrementing first makes every in-flight event and posted callback from the previous
        // session fail its sessionId comparison.
        sessionId++;
        totalSize = 0;
        resetSectionSizes();
        synchronized (queueLock) {
            // Queue positions are fixed: index 0 takes type 2, 1 takes type 1, 2 takes type 5, 3
            // takes type 10 and 4 takes type 4, matching getQueueIndex.
            eventQueues = new ArrayList<>();
            EventQueue cacheQueue = new EventQueue();
            SizeCounter cacheCounter = new SizeCounter();
            cacheCounter.total = 0;
            cacheQueue.item = cacheCounter;
            cacheQueue.selected = true;
            cacheQueue.restoreAll();
            eventQueues.add(0, cacheQueue);

            EventQueue uselessQueue = new EventQueue();
            SizeCounter uselessCounter = new SizeCounter();
            uselessCounter.total = 0;
            uselessQueue.item = uselessCounter;
            uselessQueue.selected = true;
            uselessQueue.restoreAll();
            eventQueues.add(1, uselessQueue);

            EventQueue residualQueue = new EventQueue();
            SizeCounter residualCounter = new SizeCounter();
            residualCounter.total = 0;
            residualQueue.item = residualCounter;
            residualQueue.selected = true;
            residualQueue.restoreAll();
            eventQueues.add(2, residualQueue);

            EventQueue adQueue = new EventQueue();
            SizeCounter adCounter = new SizeCounter();
            adCounter.total = 0;
            adQueue.item = adCounter;
            adQueue.selected = true;
            adQueue.restoreAll();
            eventQueues.add(3, adQueue);

            EventQueue memoryQueue = new EventQueue();
            SizeCounter memoryCounter = new SizeCounter();
            memoryCounter.total = 0;
            memoryQueue.item = memoryCounter;
            memoryQueue.selected = true;
            // Unlike the other four queues, which call restoreAll, this one starts not ready with
            // an empty target, so insertItem adds items to its source list only.
            memoryQueue.ready = false;
            memoryQueue.target.clear();
            eventQueues.add(4, memoryQueue);
        }
        // Clears every step flag so the new session reports each step again.
        synchronized (reportedFlags) {
            for (int i = 0; i < reportedFlags.size(); i++) {
                int key = reportedFlags.keyAt(i);
                reportedFlags.put(key, false);
            }
        }
        // onStageBegin is called directly on the calling thread, unlike the other listener calls,
        // which are posted through ExecutorUtils.
        if (listener != null) {
            listener.onStageBegin(sessionId);
        }
        // Older scanners are flagged as cancelled but stay in sources; their entries leave the map
        // only through onEventAsync(ScanFinishedEvent).
        synchronized (sourceLock) {
            for (int i = 0; i < sources.size(); i++) {
                sources.get(sources.keyAt(i)).cancelled.set(true);
            }
        }
    }

    /**
     * Maps an item type to its queue position; any type not listed, such as 2, falls back to queue
     * 0.
     */
    public final int getQueueIndex(Wrapper<JunkItem> item) {
        int index = 0;
        switch (item.item.type) {
            case 1:
                index = 1;
                break;
            case 4:
                index = 4;
                break;
            case 5:
                index = 2;
                break;
            case 10:
                index = 3;
                break;
        }
        return index;
    }

    /**
     * Returns false when no session queues exist yet, and the type 1 and type 5 handlers use that
     * result to decide whether to count the item's size.
     */
    public final boolean addToQueue(Wrapper<JunkItem> item) {
        int index = getQueueIndex(item);
        synchronized (queueLock) {
            if (eventQueues != null && eventQueues.size() > index) {
                // Exact class comparison, so only a RuleArrayTarget itself takes the group merge;
                // any other wrapper goes through merge.
                if (item.getClass() == RuleArrayTarget.class) {
                    eventQueues.get(index).mergeGroup((RuleArrayTarget)item);
                } else {
                    eventQueues.get(index).merge(item);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Places an item at a given position instead of merging it, which lets the system cache and
     * custom-scan entries sit at the front of queue 0.
     */
    public final boolean insertItem(Wrapper<JunkItem> item, int index) {
        int queueIndex = getQueueIndex(item);
        synchronized (queueLock) {
            if (eventQueues != null && eventQueues.size() > queueIndex) {
                EventQueue queue = eventQueues.get(queueIndex);
                // The queue total is raised here directly, because this path skips merge.
                queue.item.total += item.item.size;
                // List.add throws IndexOutOfBoundsException if index is larger than the current
                // size, so callers pass 0, or 1 only after checking that the list is non-empty.
                queue.source.add(index, item);
                if (queue.ready) {
                    queue.target.add(index, item);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Read-modify-write under sizeLock so concurrent events cannot lose an update; section must be
     * one of the five preset keys.
     */
    public final void addSectionSize(int section, long size) {
        synchronized (sizeLock) {
            long result = sectionSizes.get(section) + size;
            sectionSizes.put(section, result);
        }
    }

    /**
     * Returns the running byte total for a section key from 1 to 5.
     */
    public long getSectionSize(int section) {
        return sectionSizes.get(section);
    }

    /**
     * Translates an item type into the section number reported to the listener, so type 4 becomes
     * 5, type 5 becomes 3 and type 10 becomes 4; an unlisted type reports 0.
     */
    public final void notifyState(final int state) {
        if (listener != null) {
            ExecutorUtils.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the task because the listener can be set to null
                    // between posting and running.
                    if (listener != null) {
                        int scanState = 0;
                        switch (state) {
                            case 1:
                                scanState = 1;
                                break;
                            case 2:
                                scanState = 2;
                                break;
                            case 4:
                                scanState = 5;
                                break;
                            case 10:
                                scanState = 4;
                                break;
                            case 5:
                                scanState = 3;
                                break;
                        }

                        listener.onProgressUpdate(sessionId, scanState);
                    }
                }
            });
        }
    }

    /**
     * Reports a step only the first time per session; the flag is set right away, even when no
     * listener is attached, so a listener added later in the same session never hears that step.
     */
    public final void notifyStep(final int order) {
        if (!reportedFlags.get(order)) {
            if (listener != null) {
                ExecutorUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCountUpdated(sessionId, order);
                    }
                });
            }
            reportedFlags.put(order, true);
        }
    }

    /**
     * Zeroes each existing key rather than clearing the map, so the five keys remain for later get
     * calls.
     */
    public final void resetSectionSizes() {
        synchronized (sizeLock) {
            for (int i = 0; i < sectionSizes.size(); i++) {
                int key = sectionSizes.keyAt(i);
                sectionSizes.put(key, 0L);
            }
        }
    }

    /**
     * Forwards each scanned path to the listener together with the session it belongs to.
     */
    public void onEventMainThread(ScanPathEvent text) {
        if (listener != null) {
            listener.onItemFound(sessionId, text.path);
        }
    }

    /**
     * Reports the stages whose scan sources are no longer pending.
     * This method will be called after a source has been handled.
     */
    public final void ensureSources() {
        // Step numbers depend on source modes. Step 1 needs mode 1 finished. Step 5 needs mode 3.
        // Steps 3 and 4 need modes 1 and 4. Step 2 needs modes 1, 2 and 4.
        synchronized (sourceLock) {
            if (sources.get(1) == null) {
                notifyStep(1);
            }

            if (sources.get(3) == null) {
                notifyStep(5);
            }

            // Example: with modes 2 and 3 still pending, steps 1, 3 and 4 are reported, while
            // steps 2 and 5 wait.
            if (sources.get(1) == null && sources.get(4) == null) {
                notifyStep(3);
                notifyStep(4);
            }

            if (sources.get(1) == null && sources.get(2) == null && sources.get(4) == null) {
                notifyStep(2);
            }
        }
    }

    /**
     * Handles a source finishing: removes its mode, reports any steps it unblocked, and ends the
     * stage when none remain.
     */
    public void onEventAsync(ScanFinishedEvent sourceCount) {
        // A finish event from a session that reset has since replaced is ignored.
        if (sourceCount.sessionId != sessionId) {
            return;
        }
        synchronized (sourceLock) {
            // Only a mode still present is removed, so a duplicate finish event for the same mode
            // does nothing.
            if (sources.get(sourceCount.mode) != null) {
                sources.remove(sourceCount.mode);
                ensureSources();

                if (sources.size() == 0) {
                    if (listener != null) {
                        // Captures the session so that the posted task detaches the listener and
                        // clears cleaning only if no new reset has started in the meantime.
                        final int session = sessionId;
                        ExecutorUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStageEnd(sessionId);
                                }
                                // If reset ran after posting, sessionId has moved on and the new
                                // session's listener and cleaning flag are left alone.
                                if (session == sessionId) {
                                    listener = null;
                                    cleaning.set(false);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Turns each found item into a wrapper for its category queue and adds its size to totalSize
     * and to the section total; every branch that is not skipped ends with a progress report for
     * the item's type.
     */
    public void onEventAsync(JunkFoundEvent res) {
        if (res.sessionId != sessionId) {
            return;
        }
        switch (res.item.type) {
            case 1: {
                Wrapper<JunkItem> item = new CacheItem();
                item.item = res.item;
                // Type 1 items start selected only when they are marked system.
                item.selected = res.item.system;
                // Sizes are counted only when a queue accepted the item, so totals stay at zero
                // before the first reset.
                if (addToQueue(item)) {
                    synchronized (sizeLock) {
                        totalSize += res.item.size;
                    }
                    addSectionSize(1, res.item.size);
                }

                notifyState(res.item.type);
                break;
            }
            case 2: {
                // Non-system type 2 items are neither queued nor counted, but progress is still
                // reported.
                if (res.item.system) {
                    if (res.item.status == 2) {
                        CacheItem system = new CacheItem();
                        system.item = res.item;
                        system.selected = true;
                        if (eventQueues != null && eventQueues.size() > 0) {
                            int level = res.item.level;
                            // Levels 1 and 7 are renamed to the system cache title and put at the
                            // front of queue 0.
                            if (level == 1 || level == 7) {
                                res.item.path = appContext.getString(R.string.clean_str_system_cache);
                                res.item.title = appContext.getString(R.string.clean_str_system_cache);
                                insertItem(system, 0);
                            } else if (level != 41) {
                                addToQueue(system);
                            } else if (eventQueues.get(0).source.size() == 0) {
                                res.item.path = appContext.getString(R.string.clean_str_customscan_title);
                                res.item.title = appContext.getString(R.string.clean_str_customscan_title);
                                addToQueue(system);
                            } else if (eventQueues.get(0).source.get(0).item.level == 1
                                    || eventQueues.get(0).source.get(0).item.level == 7) {
                                res.item.path = appContext.getString(R.string.clean_str_customscan_title);
                                res.item.title = appContext.getString(R.string.clean_str_customscan_title);
                                // If the front entry is a level 1 or 7 system cache item, position
                                // 1 keeps that entry first and the custom-scan entry right behind
                                // it.
                                insertItem(system, 1);
                            } else {
                                res.item.path = appContext.getString(R.string.clean_str_customscan_title);
                                res.item.title = appContext.getString(R.string.clean_str_customscan_title);
                                insertItem(system, 0);
                            }
                        }
                    } else {
                        // Items whose status is not 2 are grouped as a RuleArrayTarget, which
                        // addToQueue merges with mergeGroup.
                        RuleArrayTarget group = new RuleArrayTarget();
                        if (res.item.level == 1) {
                            res.item.title = appContext.getString(R.string.clean_str_system_cache);
                            res.item.path = appContext.getString(R.string.clean_str_system_cache);
                        }
                        group.item = res.item;
                        group.selected = true;
                        addToQueue(group);
                    }
                    // For system type 2 items the size is counted whichever branch ran, including
                    // the case where no queues exist.
                    synchronized (sizeLock) {
                        totalSize += res.item.size;
                    }
                    addSectionSize(2, res.item.size);
                }
                notifyState(res.item.type);
                break;
            }
            case 4: {
                if (res.item.system) {
                    CacheItem log = new CacheItem();
                    log.item = res.item;
                    log.selected = true;
                    boolean exists = false;
                    // Holds queueLock for the whole lookup-and-add step; addToQueue takes the same
                    // lock again, which Java's reentrant monitors allow.
                    synchronized (queueLock) {
                        if (eventQueues != null && eventQueues.size() > 4) {
                            for (Wrapper<JunkItem> o : eventQueues.get(4).source) {
                                // Items are deduplicated by path: a matching entry grows by the
                                // new size instead of a second entry being added, and every entry
                                // with that path is grown.
                                if (o.item.path.equals(res.item.path)) {
                                    o.item.size += res.item.size;
                                    exists = true;
                                }
                            }
                            // The queue total is raised by hand on a match because merge is
                            // skipped.
                            if (!exists) {
                                addToQueue(log);
                            } else {
                                eventQueues.get(4).item.total += res.item.size;
                            }
                            // Unlike the other branches, these totals change only when queue 4
                            // exists.
                            synchronized (sizeLock) {
                                totalSize += res.item.size;
                            }
                            addSectionSize(5, res.item.size);
                        }
                    }
                }
                notifyState(res.item.type);
                break;
            }
            case 5: {
                // Skip paths that belong to an installed app.
                String abString = res.item.name;
                // The item name is treated as a path. When it lies under one of the storage roots
                // plus the decoded suffix, its first segment after that prefix is looked up in the
                // app label map, and a hit drops the item.
                if (abString != null) {
                    boolean exists = false;
                    try {
                        for (String store : AppUtils.getStoragePaths(appContext)) {
                            String base = store + AppUtils.decode("");
                            // The length check ensures at least one character follows the prefix.
                            if (abString.startsWith(base) && abString.length() > base.length()) {
                                String abName = abString.substring(base.length());

                                // Example: a remainder of "x" is looked up as is, while "x/y/z" is
                                // cut to "x" before the lookup.
                                if (abName.indexOf("/") == -1) {
                                    if (AppLabelCache.getInstance(appContext).getAppLabels().containsKey(abName)) {
                                        exists = true;
                                    }
                                } else {
                                    String abPath = abName.substring(0, abName.indexOf("/"));

                                    if (AppLabelCache.getInstance(appContext).getAppLabels().containsKey(abPath)) {
                                        exists = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // Any exception during the lookup is swallowed, leaving exists false, so the
                    // item is kept.
                    if (exists) {
                        return;
                    }
                }
                PackageItem target = new PackageItem();
                target.item = res.item;
                target.selected = true;
                // The item's own name is recorded in the wrapper's ignoredPaths.
                target.ignoredPaths.add(res.item.name);
                if (addToQueue(target)) {
                    synchronized (sizeLock) {
                        totalSize += res.item.size;
                    }
                    addSectionSize(3, res.item.size);
                }
                notifyState(res.item.type);
                break;
            }
            case 10: {
                // Only status 2 items are queued, yet every system type 10 item adds its size to
                // the totals.
                if (res.item.system) {
                    if (res.item.status == 2) {
                        CacheItem cache = new CacheItem();
                        cache.item = res.item;
                        cache.selected = true;
                        addToQueue(cache);
                    }
                    synchronized (sizeLock) {
                        totalSize += res.item.size;
                    }
                    addSectionSize(4, res.item.size);
                }
                notifyState(res.item.type);
                break;
            }
        }
    }

    /**
     * Unregisters this manager from the event bus.
     */
    @Override
    public void finalize() {
        // Unregisters this manager when it is finalized, reversing the constructor's subscription.
        EventBus bus = EventBus.getInstance();
        boolean registered;
        synchronized (bus) {
            registered = bus.typesBySubscriber.containsKey(this);
        }
        if (registered) {
            synchronized (bus) {
                List<Class<?>> eventTypes = bus.typesBySubscriber.get(this);
                if (eventTypes != null) {
                    for (Class<?> eventType : eventTypes) {
                        List<SubscriptionKey> subscriptions = bus.subscriptionsByEventType.get(eventType);
                        if (subscriptions != null) {
                            // On removal, i and size both step back so the element shifted into
                            // slot i is still checked; for example, a match at index 0 of three
                            // leaves i at -1, the next pass reads the new index 0, and the bound
                            // is 2.
                            int size = subscriptions.size();
                            for (int i = 0; i < size; i++) {
                                SubscriptionKey subscription = subscriptions.get(i);
                                if (subscription.key == this) {
                                    subscription.active = false;
                                    // Marking the subscription inactive before removing it lets
                                    // holders of the SubscriptionKey see that it no longer
                                    // applies.
                                    subscriptions.remove(i);
                                    i--;
                                    size--;
                                }
                            }
                        }
                    }
                    // Drops the subscriber's type list so a later registration check reports it as
                    // unregistered.
                    bus.typesBySubscriber.remove(this);
                } else {
                    Log.w(EventBus.TAG,
                            "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
                }
            }
        }
    }

    /**
     * Returns a copy of one queue's source list, taking a section number (1 to 5) rather than an
     * item type.
     */
    public List<Wrapper<JunkItem>> getQueueItems(int type) {
        synchronized (queueLock) {
            if (eventQueues != null) {
                int index = 0;
                // Section 1→queue 1, 3→2, 4→3, 5→4, and anything else, including section 2, →queue
                // 0.
                switch (type) {
                    case 1: {
                        index = 1;
                        break;
                    }
                    case 3: {
                        index = 2;
                        break;
                    }
                    case 4: {
                        index = 3;
                        break;
                    }
                    case 5: {
                        index = 4;
                        break;
                    }
                    default: {
                        index = 0;
                        break;
                    }
                }
                final List<Wrapper<JunkItem>> queueItems = eventQueues.get(index).source;
                // Collections.copy needs a destination at least as long as the source, so a list
                // of the same size filled with nulls is built first and then overwritten.
                List result = new ArrayList<>(Arrays.asList(
                        new Wrapper[queueItems.size()]
                ));
                Collections.copy(result, queueItems);
                return result;
            }
            // Before the first reset there are no queues, so an empty list is returned instead of
            // null.
            return new ArrayList<>();
        }
    }
}
