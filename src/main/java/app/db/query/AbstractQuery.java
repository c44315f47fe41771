/*
 * Base of one runnable query. It holds the DAO, a helper for reading rows, the SQL, the values
 * bound to its placeholders and the thread that built it; subclasses compare that thread with the
 * current one before running.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.InternalQueryDaoAccess;

/**
 * Captures the thread that constructs it as the only owner. Queries built on one thread must not
 * be handed to another.
 */
public abstract class AbstractQuery<T> {
    public final AbstractDao<T, ?> dao;
    public final InternalQueryDaoAccess<T> daoAccess;
    public final String sql;
    public final String[] parameters;
    // the only thread this query may run on
    public final Thread ownerThread;

    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        daoAccess = new InternalQueryDaoAccess<T>(dao);
        this.sql = sql;
        // The array is kept, not copied, so writing into it changes what the next run binds.
        this.parameters = parameters;

        // Set last, from the constructing thread, so the instance belongs to whoever called new.
        ownerThread = Thread.currentThread();
    }

}
