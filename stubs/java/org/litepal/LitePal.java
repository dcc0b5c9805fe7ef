// Stand-in for LitePal 2.x (org.litepal), not served by any registry: the static entry to the
// object store (rows in the app's SQLite database litepal.db, one table per model class).
package org.litepal;

import android.content.Context;

import java.util.List;

public class LitePal {

    /** Gives the store the application context (else it takes the current application's). */
    public static void initialize(Context context) {
        Operator.setContext(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Every stored object of the class, in the order they were first saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Operator.find(modelClass, null, new String[0], null);
    }

    /** Deletes the rows matching conditions (a clause with ? and its arguments), or all rows. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Operator.deleteAll(modelClass, conditions);
    }
}
