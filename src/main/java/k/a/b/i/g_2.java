package k.a.b.i;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds the conditions, in insertion order, that become the WHERE clause.
 */
public class g_2<T> {
    public final k.a.b.a<T, ?> a_4;
    public final List<h_2> b;

    public g_2(k.a.b.a<T, ?> dao, String tableAlias) {
        a_4 = dao;

        b = new ArrayList<h_2>();
    }

    // a condition on a property must use a property of this dao
    public void b(h_2 condition) {
        // Only h_2.b conditions are checked. Other kinds, or any condition when a_4 is null, pass
        // without a check.
        if (condition instanceof h_2.b) {
            k.a.b.e_2 property = ((h_2.b) condition).b;
            k.a.b.a<T, ?> dao = this.a_4;
            if (dao != null) {
                boolean propertyOk = false;
                for (k.a.b.e_2 daoProperty : dao.a_4.d) {
                    // Matched by identity, not equals: an equal but separate instance is rejected.
                    if (property == daoProperty) {
                        propertyOk = true;
                        break;
                    }
                }
                if (!propertyOk) {
                    throw new k.a.b.c_2("Property '" + property.c + "' is not part of " + this.a_4);
                }

            }

        }
    }


    public void a(StringBuilder builder, String tableAlias, List<Object> values) {
        ListIterator<h_2> iterator = b.listIterator();
        while (iterator.hasNext()) {
            // False only before the first element. For conditions A, B, C this gives "A AND B AND
            // C".
            if (iterator.hasPrevious()) {
                builder.append(" AND ");
            }
            h_2 condition = iterator.next();
            // Text and values are appended in one step per condition, so the value order follows
            // the condition order.
            condition.a(builder, tableAlias);
            condition.b(values);
        }
    }
}
