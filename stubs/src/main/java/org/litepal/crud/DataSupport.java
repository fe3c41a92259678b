// Stand-in for LitePal (org.litepal.crud.DataSupport): stores entity rows in Android's SQLite, a table per class.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Columns are the non-static, non-transient fields of simple types (String, numbers, boolean) of the
 * class and its superclasses below DataSupport. The database is "litepal.db" of the running application.
 */
public class DataSupport {
    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final List<String> createdTables = new ArrayList<>();
    private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>>asList(String.class, Integer.class, Long.class,
            Short.class, Byte.class, Double.class, Float.class, Boolean.class, Character.class);

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase d = database();
        d.beginTransaction();
        try {
            for (T item : collection) {
                ContentValues values = new ContentValues();
                for (Field f : columns(item.getClass())) {
                    Object v = f.get(item);
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                    else if (v instanceof String || v instanceof Character) values.put(f.getName(), v.toString());
                    else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
                    else values.put(f.getName(), ((Number) v).longValue());
                }
                // Rows get no id column here, unlike LitePal, which gives each table an
                // autoincrementing id and sets it on the saved object.
                d.insert(table(item.getClass()), null, values);
            }
            d.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            d.endTransaction();
        }
    }

    /** All rows of the class's table, in the order they were saved. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        Cursor c = database().query(table(modelClass), null, null, null, null, null, "rowid");
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T item = ctor.newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
                    else if (t == byte.class || t == Byte.class) f.set(item, (byte) c.getInt(i));
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                    else if (t == char.class || t == Character.class) f.set(item, c.getString(i).charAt(0));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return result;
    }

    /** conditions: optional where clause with ? marks, then its arguments. Returns the rows deleted. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return database().delete(table(modelClass), where, args);
    }

    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        if (!createdTables.contains(name)) {
            // Tables are made lazily from the class's fields and an existing one is never altered;
            // LitePal builds them from the mapping list in litepal.xml and upgrades them when its
            // version rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            List<Field> cols = columns(modelClass);
            if (cols.isEmpty()) sql.append("\"_rowid\" INTEGER");
            for (int i = 0; i < cols.size(); i++) {
                Class<?> t = cols.get(i).getType();
                String type = t == String.class || t == char.class || t == Character.class ? "TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
                sql.append(i > 0 ? ", " : "").append('"').append(cols.get(i).getName()).append("\" ").append(type);
            }
            database().execSQL(sql.append(')').toString());
            createdTables.add(name);
        }
        return name;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (t.isPrimitive() || SIMPLE_TYPES.contains(t)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static SQLiteDatabase database() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (db == null || !db.isOpen() || app != dbContext) {
            if (db != null && db.isOpen()) db.close();
            // The file name is fixed in this stub; LitePal takes the database name from
            // litepal.xml.
            db = app.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            dbContext = app;
            createdTables.clear();
        }
        return db;
    }
}
