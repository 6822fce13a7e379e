// Stand-in for LitePal (org.litepal), not served by Maven Central: a small ORM over android.database.sqlite.
package org.litepal.crud;

import org.litepal.LitePal;

/** Base class of the tables: a subclass's fields are its columns. */
public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or updates it when it was saved or loaded before. */
    public boolean save() {
        return LitePal.saveModel(this);
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
