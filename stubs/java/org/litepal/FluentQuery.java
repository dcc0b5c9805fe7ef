// Stand-in for LitePal 2.x (org.litepal), not served by any registry: a query built by chained
// where() calls (each a clause with ? and its arguments, all of them must hold).
package org.litepal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            if (mWhere.length() > 0) {
                mWhere.append(" AND ");
            }
            mWhere.append('(').append(conditions[0]).append(')');
            mArgs.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        }
        return this;
    }

    /** The first stored row (lowest id) that matches, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Operator.find(modelClass, mWhere.length() > 0 ? mWhere.toString() : null,
                mArgs.toArray(new String[0]), "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
