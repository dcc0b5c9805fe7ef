// Stand-in for LitePal 2.x (org.litepal), not served by any registry: base class of a model whose
// fields are stored as one row of the table named after the class (see org.litepal.Operator).
package org.litepal.crud;

import org.litepal.Operator;

public class LitePalSupport {
    /** Row id of this object in its table, 0 while it is not stored. */
    long baseObjId;

    /** Inserts this object as a new row, or updates its row if it is stored; false if that fails. */
    public boolean save() {
        try {
            baseObjId = Operator.save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 if it isn't stored). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Operator.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
