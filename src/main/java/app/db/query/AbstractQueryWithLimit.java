/*
 * Middle layer between AbstractQuery and Query with no state of its own; its constructor forwards
 * the DAO, SQL and parameters.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;

/**
 * Construction goes through AbstractQuery, so the calling thread becomes the owner.
 */
public abstract class AbstractQueryWithLimit<T> extends AbstractQuery<T> {


    public AbstractQueryWithLimit(AbstractDao<T, ?> dao, String sql, String[] parameters,
               int limit, int offset) {
        super(dao, sql, parameters);

    }

}
