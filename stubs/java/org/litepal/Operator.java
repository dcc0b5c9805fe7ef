// Stand-in for LitePal 2.x (org.litepal), not served by any registry: maps a model class to a
// table (named after the class, one column per stored field, key column id) that it creates on
// first use, and stores, finds and deletes rows in the app's SQLite database litepal.db.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Operator {
    private static final String DB_NAME = "litepal.db";
    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static Context sDatabaseContext;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private Operator() {
    }

    static synchronized void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The database of the running application (or of the initialized context when there is none). */
    private static synchronized SQLiteDatabase database() {
        Context context = sContext;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                context = app;
            }
        } catch (Exception e) {
            // not on a device: keep the initialized context
        }
        if (context == null) {
            throw new IllegalStateException("LitePal has no context; call LitePal.initialize(context)");
        }
        if (sDatabase == null || !sDatabase.isOpen() || context != sDatabaseContext) {
            if (sDatabase != null && sDatabase.isOpen()) {
                sDatabase.close();
            }
            // The file name is fixed here, whereas LitePal itself takes the database name from the
            // dbname entry of litepal.xml.
            sDatabase = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDatabaseContext = context;
            TABLES.clear();
        }
        return sDatabase;
    }

    /** A model class's stored fields and its table, created (or given missing columns) on first use. */
    private static final class Table {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field idField;

        Table(Class<?> type) {
            name = quote(type.getSimpleName().toLowerCase(Locale.US));
            for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    Column column = f.getAnnotation(Column.class);
                    if (Modifier.isStatic(mod) || f.isSynthetic() || (column != null && column.ignore()) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id")) {
                        // an integral id field holds the row id; any other id field isn't stored
                        Class<?> t = f.getType();
                        if (t == long.class || t == Long.class || t == int.class || t == Integer.class) {
                            idField = f;
                        }
                        continue;
                    }
                    fields.add(f);
                }
            }
        }

        void create(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                sql.append(", ").append(columnDef(f));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            // Columns missing from an existing table are added the first time a class is used
            // after the database opens, whereas LitePal itself changes its tables only when the
            // version in litepal.xml goes up.
            for (Field f : fields) {
                if (!existing.contains(column(f))) {
                    // SQLite can't add a UNIQUE column to a table
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + quote(column(f)) + " " + sqlType(f.getType()));
                }
            }
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String column(Field f) {
        return f.getName().toLowerCase(Locale.US);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static String columnDef(Field f) {
        StringBuilder def = new StringBuilder(quote(column(f))).append(' ').append(sqlType(f.getType()));
        Column column = f.getAnnotation(Column.class);
        if (column != null) {
            if (!column.nullable()) {
                def.append(" NOT NULL");
            }
            if (column.unique()) {
                def.append(" UNIQUE");
            }
            if (!column.defaultValue().isEmpty()) {
                def.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return def.toString();
    }

    private static synchronized Table table(Class<?> type) {
        SQLiteDatabase db = database();
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            table.create(db);
            TABLES.put(type, table);
        }
        return table;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String || value instanceof Character) {
            statement.bindString(index, value.toString());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindBlob(index, (byte[]) value);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return t.isPrimitive() ? (t == boolean.class ? Boolean.FALSE : t == char.class ? Character.valueOf('\0') : defaultNumber(t)) : null;
        }
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (t == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getBlob(index);
    }

    private static Object defaultNumber(Class<?> t) {
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static void setId(Object model, Table table, long id) {
        try {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            base.setLong(model, id);
            if (table.idField != null) {
                Class<?> t = table.idField.getType();
                table.idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Inserts the model's fields as a new row (id 0) or writes them into row id; returns the row id.
     * Null fields are left out of an insert, so column defaults apply.
     */
    public static synchronized long save(LitePalSupport model, long id) {
        Table table = table(model.getClass());
        SQLiteDatabase db = database();
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (Field f : table.fields) {
                Object value = f.get(model);
                if (value != null || id > 0) {
                    columns.add(quote(column(f)));
                    values.add(value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteStatement statement;
        if (id > 0) {
            StringBuilder sql = new StringBuilder("UPDATE ").append(table.name).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(columns.get(i)).append(" = ?");
            }
            if (columns.isEmpty()) {
                return id;
            }
            statement = db.compileStatement(sql.append(" WHERE id = ").append(id).toString());
        } else if (columns.isEmpty()) {
            statement = db.compileStatement("INSERT INTO " + table.name + " DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < columns.size(); i++) {
                marks.append(i > 0 ? ", ?" : "?");
            }
            statement = db.compileStatement("INSERT INTO " + table.name + " (" + android.text.TextUtils.join(", ", columns)
                    + ") VALUES (" + marks + ")");
        }
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            if (id > 0) {
                statement.executeUpdateDelete();
            } else {
                id = statement.executeInsert();
                if (id < 0) {
                    throw new IllegalStateException("insert into " + table.name + " failed");
                }
            }
        } finally {
            statement.close();
        }
        setId(model, table, id);
        return id;
    }

    public static synchronized int delete(Class<?> type, long id) {
        Table table = table(type);
        return database().delete(table.name, "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> type, String... conditions) {
        Table table = table(type);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = where != null ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database().delete(table.name, where, args);
    }

    /** Rows matching where (null: all), by id, at most limit (null: no limit), as model objects. */
    public static synchronized <T> List<T> find(Class<T> type, String where, String[] args, String limit) {
        Table table = table(type);
        List<T> result = new ArrayList<>();
        Cursor cursor = database().query(table.name, null, where, args, null, null, "id", limit);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : table.fields) {
                    int index = cursor.getColumnIndex(column(f));
                    if (index >= 0) {
                        f.set(model, read(cursor, index, f.getType()));
                    }
                }
                if (model instanceof LitePalSupport) {
                    setId(model, table, cursor.getLong(cursor.getColumnIndex("id")));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + type.getName() + " from its row", e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
