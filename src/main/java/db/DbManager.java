/*
 * Maps plain Java classes to SQLite tables by reflection and runs inserts, updates, deletes and
 * queries on them. init stores the settings in one static instance, and open must run before any
 * other call because table and every builder use db. createSql, Insert and Query all take their
 * columns from columns, and read converts cursor values back to field types. The open helper
 * creates the tables of the classes given to init; table creates any other class's table the first
 * time it is used.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrovex.yipei.app.MyApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's SQLite store. Each entity class is a table named after the class, with one column per
 * String, number or boolean field; tables of classes not given to init are made on first use.
 * Values always go to SQLite as parameters.
 */
public class DbManager {
    private static DbManager instance;

    private final int version;
    private final String path;
    private final Class<?>[] entities;
    /**
     * Classes whose CREATE TABLE IF NOT EXISTS has already run on this instance, so table issues
     * the statement once per class.
     */
    private final Set<Class<?>> tables = new HashSet<>();
    private SQLiteDatabase db;

    private DbManager(int version, String path, Class<?>[] entities) {
        this.version = version;
        this.path = path;
        this.entities = entities;
    }

    /**
     * name is not used: path already names the database file. A new version drops and re-creates
     * the entity tables, since they only hold data that can be fetched again.
     */
    public static void init(int version, String name, String path, Class<?>... entities) {
        instance = new DbManager(version, path, entities);
    }

    public static DbManager getInstance() {
        if (instance == null) throw new IllegalStateException("DbManager.init has not run");
        return instance;
    }

    public synchronized void open() {
        // A second call while open keeps the existing database; after a close, a new helper opens
        // it again.
        if (isOpen()) return;
        db = new SQLiteOpenHelper(MyApp.getInstance(), path, null, version) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                for (Class<?> type : entities) {
                    d.execSQL(createSql(type));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                // Only the classes passed to init are dropped; tables created later by table for
                // other classes survive an upgrade.
                for (Class<?> type : entities) {
                    d.execSQL("DROP TABLE IF EXISTS \"" + type.getSimpleName() + "\"");
                }
                onCreate(d);
            }
        }.getWritableDatabase();
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    public Update update(Class<?> type) {
        return new Update(table(type));
    }

    public Insert insert() {
        return new Insert();
    }

    public Delete delete(Class<?> type) {
        return new Delete(table(type));
    }

    public Query query() {
        return new Query();
    }

    private String table(Class<?> type) {
        // Set.add returns false for a class already seen, which skips the statement; IF NOT EXISTS
        // also makes it harmless for a table the helper already created.
        if (tables.add(type)) db.execSQL(createSql(type));
        return type.getSimpleName();
    }

    private static String createSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(type.getSimpleName())
                .append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            // Example: SearchHistory gives CREATE TABLE IF NOT EXISTS "SearchHistory" (_id INTEGER
            // PRIMARY KEY AUTOINCREMENT, "key" TEXT, "type" INTEGER, "time" INTEGER); booleans and
            // other whole numbers also become INTEGER.
            String sqlType = t == String.class ? "TEXT" : t == float.class || t == double.class
                    || t == Float.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType);
        }
        return sql.append(")").toString();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            Class<?> t = f.getType();
            // Static, transient and synthetic fields are never columns, and char, lists and other
            // object types are skipped too, so FeedbackRequest's picture list would get no column.
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
            if (t == String.class || t == Boolean.class || t.isPrimitive() && t != char.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                    || t == Float.class || t == Double.class) {
                // setAccessible lets the private entity fields be read and written without
                // getters.
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    /** update(type).where(clause, args).execute(values) returns the number of rows changed. */
    public class Update {
        private final String table;
        private String where;
        private String[] args;

        Update(String table) {
            this.table = table;
        }

        public Update where(String where, String... args) {
            this.where = where;
            this.args = args;
            return this;
        }

        public int execute(ContentValues values) {
            // A null where applies to every row of the table, following SQLiteDatabase.update.
            return db.update(table, values, where, args);
        }
    }

    public class Insert {
        /** Returns the new row id, or -1 on failure. */
        public long save(Object entity) {
            ContentValues values = new ContentValues();
            try {
                for (Field f : columns(entity.getClass())) {
                    Object v = f.get(entity);
                    // Booleans are stored as 1 or 0 and every other value as its toString text;
                    // SQLite's column affinity turns text such as "42" back into a number in
                    // INTEGER and REAL columns.
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                    else values.put(f.getName(), v.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return db.insert(table(entity.getClass()), null, values);
        }
    }

    public class Delete {
        private final String table;

        Delete(String table) {
            this.table = table;
        }

        /** Deletes the matching rows at once and returns how many went. */
        public int where(String where, String... args) {
            // As with update, a null where removes every row.
            return db.delete(table, where, args);
        }
    }

    public class Query {
        private String orderBy;
        private int offset;
        private int limit = -1;

        public Query orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Query offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Query limit(int limit) {
            this.limit = limit;
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            List<T> out = new ArrayList<>();
            List<Field> fields = columns(type);
            try (Cursor c = db.query(table(type), null, null, null, null, null, orderBy,
                    offset + "," + (limit < 0 ? Integer.MAX_VALUE : limit))) {
                // Entities need a no-argument constructor, which is found even when private;
                // reflection failures are rethrown as IllegalStateException.
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    T row = ctor.newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        // A field with no matching column, or with a NULL value, keeps the value
                        // the constructor gave it.
                        if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                    }
                    out.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return out;
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        // Booleans come back true for any non-zero integer, matching the 1 or 0 that save writes.
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        // int and Integer fall through to here, as the only column types not matched above.
        return c.getInt(i);
    }
}
