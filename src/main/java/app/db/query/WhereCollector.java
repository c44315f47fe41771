/*
 * Keeps the conditions of one query builder. checkCondition rejects a property condition whose
 * property is not one of this DAO's, and appendWhereClause writes all conditions joined by AND
 * while collecting their values. Nothing removes a condition, so every build writes all conditions
 * added so far.
 */
package app.db.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds the conditions, in insertion order, that become the WHERE clause.
 */
public class WhereCollector<T> {
    public final AbstractDao<T, ?> dao;
    public final List<WhereCondition> whereConditions;

    public WhereCollector(AbstractDao<T, ?> dao, String tableAlias) {
        this.dao = dao;

        whereConditions = new ArrayList<WhereCondition>();
    }

    // a condition on a property must use a property of this dao
    public void checkCondition(WhereCondition condition) {
        // Only PropertyCondition conditions are checked. Other kinds, or any condition when dao is null, pass
        // without a check.
        if (condition instanceof WhereCondition.PropertyCondition) {
            Property property = ((WhereCondition.PropertyCondition) condition).property;
            if (dao != null) {
                boolean propertyOk = false;
                for (Property daoProperty : dao.getProperties()) {
                    // Matched by identity, not equals: an equal but separate instance is rejected.
                    if (property == daoProperty) {
                        propertyOk = true;
                        break;
                    }
                }
                if (!propertyOk) {
                    // Thrown before the caller adds the condition, so a rejected condition never
                    // enters whereConditions.
                    throw new DaoException("Property '" + property.name + "' is not part of " + dao);
                }

            }

        }
    }


    public void appendWhereClause(StringBuilder builder, String tableAlias, List<Object> values) {
        // A ListIterator supplies hasPrevious, which tells the first condition apart from the
        // rest.
        ListIterator<WhereCondition> iterator = whereConditions.listIterator();
        while (iterator.hasNext()) {
            // False only before the first element. For conditions A, B, C this gives "A AND B AND
            // C".
            if (iterator.hasPrevious()) {
                // With one condition no AND is written; an empty list writes nothing, and build
                // calls this only when the list is not empty.
                builder.append(" AND ");
            }
            WhereCondition condition = iterator.next();
            // Text and values are appended in one step per condition, so the value order follows
            // the condition order.
            condition.appendTo(builder, tableAlias);
            condition.appendValuesTo(values);
        }
    }
}
