package app.db.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.InternalQueryDaoAccess;

/**
 * Captures the thread that constructs it as the only owner. Queries built on one thread must not
 * be handed to another.
 */
public abstract class AbstractQuery<T> {
    public final AbstractDao<T, ?> a;
    public final InternalQueryDaoAccess<T> b;
    public final String c;
    public final String[] d;
    // the only thread this query may run on
    public final Thread e;

    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        a = dao;
        b = new InternalQueryDaoAccess<T>(dao);
        c = sql;
        d = parameters;

        // Set last, from the constructing thread, so the instance belongs to whoever called new.
        e = Thread.currentThread();
    }

}
