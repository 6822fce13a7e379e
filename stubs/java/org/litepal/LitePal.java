// Stand-in for LitePal (org.litepal), not served by Maven Central: a small ORM over android.database.sqlite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tables are the LitePalSupport subclasses: one column per field (Column annotations honoured),
 * plus an "id" primary key. A table is created when its class is first used or when it is listed
 * in assets/litepal.xml. Query values are always bound as parameters.
 */
public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sCreatedTables = new HashSet<>();
    private static final List<String> sMappings = new ArrayList<>();
    private static String sDbName = "litepal";
    private static int sVersion = 1;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // the database belongs to the context it is opened with
        if (sHelper != null) sHelper.close();
        sHelper = null;
        sCreatedTables.clear();
        readConfig();
    }

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = helper().getWritableDatabase();
        for (String className : new ArrayList<>(sMappings)) {
            try {
                ensureTable(db, Class.forName(className));
            } catch (ClassNotFoundException ignored) {
            }
        }
        return db;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return countRows(modelClass, new FluentQuery());
    }

    public static int delete(Class<?> modelClass, long id) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        return db.delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- internals ----

    private static SQLiteOpenHelper helper() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (sHelper == null) {
            String name = sDbName.endsWith(".db") ? sDbName : sDbName + ".db";
            sHelper = new SQLiteOpenHelper(sContext, name, null, sVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // Unlike LitePal, which adds, drops and retypes columns to match the models when
                // the version in litepal.xml rises, this stub does nothing on upgrade; missing
                // columns are only added later by ensureTable, and columns of removed or retyped
                // fields stay as they were.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper;
    }

    private static void readConfig() {
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                String clazz = parser.getAttributeValue(null, "class");
                // Unlike LitePal, only dbname, version and mapping are read here; other tags such
                // as cases and storage are skipped, so the database is always opened by name in
                // the context's own database directory.
                switch (parser.getName()) {
                    case "dbname":
                        if (value != null) sDbName = value;
                        break;
                    case "version":
                        if (value != null) sVersion = Integer.parseInt(value);
                        break;
                    case "mapping":
                        if (clazz != null) sMappings.add(clazz);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
            // No litepal.xml: defaults apply and tables are created on first use.
        }
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                // Unlike LitePal, which also stores byte arrays as blobs and turns fields that
                // hold other models or collections of them into associations, a field of any type
                // without an SQL type here is dropped without error, so it is neither saved nor
                // read back.
                if (sqlType(f.getType()) == null) continue;
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                if (f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase("id")
                        && (f.getType() == int.class || f.getType() == long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        if (sCreatedTables.contains(table.toLowerCase(Locale.US))) return;
        StringBuilder sql = new StringBuilder("create table if not exists ")
                .append(table).append(" (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null) {
                if (!column.nullable()) sql.append(" not null");
                if (column.unique()) sql.append(" unique");
                if (!column.defaultValue().isEmpty()) {
                    sql.append(" default ").append(android.database.DatabaseUtils.sqlEscapeString(column.defaultValue()));
                }
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
            }
        }
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                db.execSQL("alter table " + table + " add column " + f.getName() + ' ' + sqlType(f.getType()));
            }
        }
        sCreatedTables.add(table.toLowerCase(Locale.US));
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static boolean saveModel(LitePalSupport model) {
        SQLiteDatabase db = getDatabase();
        Class<?> modelClass = model.getClass();
        ensureTable(db, modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(modelClass)) {
                put(values, f.getName(), f.get(model));
            }
            String table = tableName(modelClass);
            if (model.isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())});
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) return false;
            setBaseObjId(model, id);
            Field idField = idField(modelClass);
            if (idField != null) {
                if (idField.getType() == int.class) idField.setInt(model, (int) id);
                else idField.setLong(model, id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setBaseObjId(LitePalSupport model, long id) {
        try {
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            f.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, value.toString());
        }
    }

    static <T> List<T> query(Class<T> modelClass, FluentQuery q) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        String where = q.conditions != null && q.conditions.length > 0 ? q.conditions[0] : null;
        String limit = q.limit == null ? null : (q.offset == null ? q.limit : q.offset + "," + q.limit);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Field idField = idField(modelClass);
        try (Cursor cursor = db.query(tableName(modelClass), null, where, args(q.conditions), null, null, q.orderBy, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                if (model instanceof LitePalSupport) setBaseObjId((LitePalSupport) model, id);
                if (idField != null) {
                    if (idField.getType() == int.class) idField.setInt(model, (int) id);
                    else idField.setLong(model, id);
                }
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    f.set(model, read(cursor, index, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return cursor.getString(index);
    }

    static int countRows(Class<?> modelClass, FluentQuery q) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        String where = q.conditions != null && q.conditions.length > 0 ? q.conditions[0] : null;
        String sql = "select count(1) from " + tableName(modelClass) + (where == null ? "" : " where " + where);
        try (Cursor cursor = db.rawQuery(sql, args(q.conditions))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Deletes the rows that match conditions (a where clause, then its bound values); all rows without. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        ensureTable(db, modelClass);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db.delete(tableName(modelClass), where, args(conditions));
    }
}
