package org.litepal;

/** TEMP */
public class LitePal {
    public static void initialize(android.content.Context context) {}
    public static android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
}
