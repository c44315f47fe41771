/*
 * Template for per-thread queries built from one SQL string. It keeps the SQL, the initial
 * parameter values and a map from thread id to a weakly held query. QueryBuilder.build looks up
 * the current thread's entry under the map's lock, calls gc before storing a new one and fills
 * each query's parameters from initialValues.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps at most one query per thread id. Values are held weakly, so an entry can outlive its query
 * until gc() removes it.
 */
public abstract class AbstractQueryData<T, Q extends AbstractQuery<T>> {
    public final AbstractDao<T, ?> dao;
    public final String sql;
    public final String[] initialValues;
    // queries by thread id
    public final Map<Long, WeakReference<Q>> queriesForThreads;

    public AbstractQueryData(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.sql = sql;
        initialValues = parameters;
        queriesForThreads = new HashMap<Long, WeakReference<Q>>();

    }

    // drops the entries whose query has been garbage collected
    public void gc() {
        // Locks the same map that callers lock around lookups. Java monitors are reentrant, so
        // calling this while already holding queriesForThreads works.
        synchronized (queriesForThreads) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = queriesForThreads.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, WeakReference<Q>> entry = iterator.next();
                // A cleared reference means the query was collected; removing the entry lets the
                // next build for that thread id store a fresh one.
                if (entry.getValue().get() == null) {
                    iterator.remove();
                }
            }

        }
    }
}
