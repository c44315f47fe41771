package app.db.query;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps at most one query per thread id. Values are held weakly, so an entry can outlive its query
 * until a() removes it.
 */
public abstract class AbstractQueryData<T, Q extends AbstractQuery<T>> {
    public final AbstractDao<T, ?> b;
    public final String a;
    public final String[] c;
    // queries by thread id
    public final Map<Long, WeakReference<Q>> d;

    public AbstractQueryData(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        b = dao;
        a = sql;
        c = parameters;
        d = new HashMap<Long, WeakReference<Q>>();

    }

    // drops the entries whose query has been garbage collected
    public void a() {
        // Locks the same map that callers lock around lookups. Java monitors are reentrant, so
        // calling this while already holding d works.
        synchronized (d) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> iterator = d.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, WeakReference<Q>> entry = iterator.next();
                if (entry.getValue().get() == null) {
                    iterator.remove();
                }
            }

        }
    }
}
