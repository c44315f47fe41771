/*
 * Runs a built SELECT and returns every matching entity. QueryBuilder.build creates instances
 * through QueryData; list checks the owner thread, opens a raw cursor with the stored parameters
 * and lets daoAccess turn the rows into entities.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import android.database.Cursor;

import java.util.List;

/**
 * A list query that may only run on the thread that created it.
 */
public class Query<T> extends AbstractQueryWithLimit<T> {
    /**
     * Per-SQL template for this query type; build passes -1 for both positions.
     */
    public static final class QueryData<T2> extends AbstractQueryData<T2, Query<T2>> {
        public final int limitPosition;
        public final int offsetPosition;

        public QueryData(AbstractDao<T2, ?> dao, String sql, String[] parameters, int limit, int offset) {
            super(dao, sql, parameters);
            limitPosition = limit;
            offsetPosition = offset;
        }
    }

    public Query(QueryData<T> queryData, AbstractDao<T, ?> dao, String sql, String[] parameters, int limit, int offset) {
        super(dao, sql, parameters, limit, offset);
    }


    public List<T> list() {
        // Compared by identity against the creating thread; any other thread fails before the
        // cursor is opened.
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);

        try {
            // The finally block also closes the cursor when loading throws partway, so a failed
            // load does not leave it open.
            return daoAccess.loadAllAndCloseCursor(cursor);
        } finally {
            cursor.close();
        }
    }


}
