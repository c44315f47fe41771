/*
 * Builds a Query from a DAO's table and the conditions added through where. build writes a select
 * of every column under alias T, appends the conditions joined by AND and turns their collected
 * values into string parameters. It then returns a query for the current thread from the
 * per-thread map of a QueryData.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects conditions and builds a select over every column of the table, aliased as T.
 */
public class QueryBuilder<T> {
    public final AbstractDao<T, ?> dao;
    /**
     * Bound values in the order the conditions appended them; each build clears and refills them.
     */
    public final List<Object> values;
    public final List<Join<T, ?>> joins;
    public final WhereCollector<T> whereCollector;

    /**
     * Starts with no conditions, so build without where selects every row of the table.
     */
    public QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
        values = new ArrayList<Object>();
        joins = new ArrayList<Join<T, ?>>();
        whereCollector = new WhereCollector<T>(dao, "T");
    }

    /**
     * Each condition is checked and then added before the next one is checked. If a later one
     * fails, the earlier ones from the same call stay in the list.
     */
    public QueryBuilder<T> where(WhereCondition condition, WhereCondition... moreConditions) {
        // checkCondition throws DaoException for a condition on a property outside this DAO,
        // before that condition is added.
        whereCollector.checkCondition(condition);
        whereCollector.whereConditions.add(condition);

        // With no extra conditions the loop does nothing, so where(c) adds exactly one.
        for (WhereCondition more : moreConditions) {
            whereCollector.checkCondition(more);
            whereCollector.whereConditions.add(more);
        }
        return this;
    }

    public Query<T> build() {
        String tableName = dao.getTablename();
        String[] columns = dao.getAllColumns();

        // With columns {"_id","NAME"} and table "NOTE", this gives SELECT T."_id",T."NAME" FROM
        // "NOTE" T followed by a trailing space.
        StringBuilder builder = new StringBuilder("SELECT ");
        // Commas go between columns only, so a one-column table gives SELECT T."_id" with no
        // trailing comma.
        int length = columns.length;
        for (int i = 0; i < length; i++) {
            String column = columns[i];
            builder.append("T");
            builder.append(".\"");
            builder.append(column);
            builder.append('"');
            if (i < length - 1) {
                builder.append(',');
            }
        }
        final String sql = builder.append(" FROM ").append('"').append(tableName).append('"').append(' ')
                .append("T").append(' ').toString();

        // A separate builder starts from the base text, which then gains the WHERE clause.
        final StringBuilder selectBuilder = new StringBuilder(sql);

        // The value list is rebuilt on every call, so building twice does not double the
        // parameters.
        values.clear();

        // a join always ends in a NullPointerException
        Iterator<Join<T, ?>> joinIterator = joins.iterator();
        if (joinIterator.hasNext()) {
            joinIterator.next();
            selectBuilder.append(" JOIN ");
            selectBuilder.append('"');
            throw new NullPointerException();
        }

        // WHERE is written only when at least one condition exists. Otherwise the statement has no
        // filter.
        if (!whereCollector.whereConditions.isEmpty()) {
            selectBuilder.append(" WHERE ");
            // Writes each condition with alias T and adds its values to values, keeping them
            // aligned with the placeholders in the text.
            whereCollector.appendWhereClause(selectBuilder, "T", values);
        }
        Iterator<Join<T, ?>> joinConditionIterator = joins.iterator();
        if (joinConditionIterator.hasNext()) {
            joinConditionIterator.next();
            throw new NullPointerException();
        }
        String sqlString = selectBuilder.toString();

        // Read after the WHERE pass, so the array holds exactly this build's values.
        Object[] valueArray = values.toArray();
        int count = valueArray.length;
        String[] parameters = new String[count];
        // Null values stay null. Any other value becomes its toString() text, in the order the
        // conditions added them.
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != null) {
                parameters[i] = value.toString();
            } else {
                parameters[i] = null;
            }
        }
        // -1 for both positions, and build writes no LIMIT or OFFSET clause.
        Query.QueryData<T> queryData = new Query.QueryData<T>(dao, sqlString, parameters, -1, -1);

        // reuses the query kept for the current thread
        long threadId = Thread.currentThread().getId();
        Query<T> query = null;
        // gc locks the same map, so to other threads the lookup, cleanup and insert happen as one
        // step.
        synchronized (queryData.queriesForThreads) {
            WeakReference<Query<T>> reference = queryData.queriesForThreads.get(threadId);
            if (reference != null) {
                query = reference.get();
            }
            if (query == null) {
                // Entries of collected queries are pruned only when a new query is about to be
                // stored.
                queryData.gc();
                // The query gets its own copy of the parameters, so overwriting query.parameters later
                // does not touch queryData.initialValues.
                query = new Query<T>(queryData, queryData.dao, queryData.sql, queryData.initialValues.clone(),
                        queryData.limitPosition, queryData.offsetPosition);
                // Held weakly, so the map does not keep a query alive once callers drop it.
                queryData.queriesForThreads.put(threadId, new WeakReference<Query<T>>(query));
            } else {
                String[] initialValues = queryData.initialValues;
                // Copies values into the existing array rather than replacing it, so the array
                // length must match.
                System.arraycopy(initialValues, 0, query.parameters, 0, initialValues.length);
            }
        }
        return query;
    }


}
