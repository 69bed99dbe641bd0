// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// stores objects of @Table classes in Android SQLite, one column per @Column field. A table is
// created from the annotations on first use; values always go in as SQL parameters.
package org.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a concrete final class here, whereas xUtils3 declares DbManager as an interface and also
 * offers operations such as update, saveOrUpdate, findById, dropTable and close, none of which
 * exist in this class.
 */
public final class DbManager {

    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;
        private DbOpenListener dbOpenListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        /** Each call here is one SQL statement, which SQLite runs in a transaction of its own. */
        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            return this;
        }

        /** Called when an existing database has a lower version. */
        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }
    }

    private static final Map<String, DbManager> OPENED = new HashMap<>();

    static synchronized DbManager open(Context context, DaoConfig config) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbManager db = OPENED.get(config.dbName);
        if (db == null || db.context != app || !db.database.isOpen()) {
            db = new DbManager(app, config);
            OPENED.put(config.dbName, db);
        }
        return db;
    }

    private final Context context;
    private final SQLiteDatabase database;
    private final Set<String> createdTables = new HashSet<>();

    private DbManager(Context context, DaoConfig config) {
        this.context = context;
        this.database = context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        if (config.dbOpenListener != null) {
            config.dbOpenListener.onDbOpened(this);
        }
        int oldVersion = database.getVersion();
        // xUtils3 drops all of its tables when a nonzero stored version differs and no upgrade
        // listener is set. This class keeps the existing tables in that case. When the version
        // goes down, it only stores the lower number and does not call the listener.
        if (oldVersion != config.dbVersion) {
            if (oldVersion != 0 && oldVersion < config.dbVersion && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            database.setVersion(config.dbVersion);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Inserts the entity; an autoGen id is set from the new row. */
    public void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        for (ColumnInfo c : table.columns) {
            if (c != table.id || !c.autoGen) {
                c.put(values, entity);
            }
        }
        try {
            long rowId = database.insertOrThrow(quote(table.name), null, values);
            if (table.id != null && table.id.autoGen) {
                table.id.setId(entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Deletes every row of the table. */
    public void delete(Class<?> entityType) throws DbException {
        TableInfo table = table(entityType);
        try {
            database.delete(quote(table.name), null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The first row, or null when the table is empty. */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        List<T> list = selector(entityType).limit(1).findAll();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The Selector here carries only an order and a row limit, while xUtils3's Selector also takes
     * where clauses, offsets and grouping.
     */
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, table(entityType), entityType);
    }

    /** Adds the column of that name (from the class's @Column field) to an existing table. */
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        for (ColumnInfo c : table.columns) {
            if (c.name.equals(column)) {
                if (tableExists(table.name)) {
                    try {
                        database.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(c.name) + " " + c.sqlType);
                    } catch (SQLException e) {
                        throw new DbException(e);
                    }
                }
                return;
            }
        }
        throw new DbException("no @Column " + column + " in " + entityType.getName());
    }

    private TableInfo table(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        synchronized (createdTables) {
            if (!createdTables.contains(table.name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
                for (int i = 0; i < table.columns.size(); i++) {
                    ColumnInfo c = table.columns.get(i);
                    sql.append(i == 0 ? "" : ", ").append(quote(c.name)).append(' ').append(c.sqlType);
                    if (c == table.id) {
                        sql.append(c.autoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                }
                try {
                    database.execSQL(sql.append(')').toString());
                } catch (SQLException e) {
                    throw new DbException(e);
                }
                createdTables.add(table.name);
            }
        }
        return table;
    }

    private boolean tableExists(String name) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    // ---- table metadata read from the annotations ----

    private static final class TableInfo {
        private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo id;

        private TableInfo(Class<?> type) throws DbException {
            Table t = type.getAnnotation(Table.class);
            if (t == null) {
                throw new DbException("no @Table on " + type.getName());
            }
            name = t.name();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Column column = f.getAnnotation(Column.class);
                    if (column != null) {
                        ColumnInfo info = new ColumnInfo(f, column);
                        columns.add(info);
                        if (column.isId()) {
                            id = info;
                        }
                    }
                }
            }
            if (id != null) {
                // The id column comes first.
                columns.remove(id);
                columns.add(0, id);
            }
        }

        static synchronized TableInfo of(Class<?> type) throws DbException {
            TableInfo info = CACHE.get(type);
            if (info == null) {
                info = new TableInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }

        <T> T read(Class<T> type, Cursor cursor) throws DbException {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (ColumnInfo c : columns) {
                    int index = cursor.getColumnIndex(c.name);
                    if (index >= 0) {
                        c.read(entity, cursor, index);
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }
    }

    private static final class ColumnInfo {
        final Field field;
        final String name;
        final boolean autoGen;
        final String sqlType;
        private final Class<?> type;

        ColumnInfo(Field field, Column column) throws DbException {
            this.field = field;
            field.setAccessible(true);
            this.name = column.name();
            this.type = field.getType();
            Class<?> t = type;
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == boolean.class || t == Boolean.class) {
                sqlType = "INTEGER";
            } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                sqlType = "REAL";
            } else if (t == String.class) {
                sqlType = "TEXT";
            } else {
                // Only int, long, boolean, float, double (boxed or primitive) and String fields
                // can be columns. xUtils3 also stores types such as Date and byte[] through its
                // column converters, and such fields make this constructor throw here.
                throw new DbException("column " + name + ": cannot store " + t.getName());
            }
            this.autoGen = column.isId() && column.autoGen()
                    && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                field.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        void put(ContentValues values, Object entity) {
            Object v;
            try {
                v = field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).longValue());
            } else {
                values.put(name, v.toString());
            }
        }

        void read(Object entity, Cursor cursor, int index) throws IllegalAccessException {
            Class<?> t = type;
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        }
    }

    /** A query on one table: its order and how many rows. */
    public static final class Selector<T> {
        private final DbManager db;
        private final TableInfo table;
        private final Class<T> type;
        private final List<String> orderBy = new ArrayList<>();
        private int limit;

        private Selector(DbManager db, TableInfo table, Class<T> type) {
            this.db = db;
            this.table = table;
            this.type = type;
        }

        public Selector<T> orderBy(String columnName, boolean desc) {
            orderBy.add(quote(columnName) + (desc ? " DESC" : " ASC"));
            return this;
        }

        public Selector<T> limit(int limit) {
            this.limit = limit;
            return this;
        }

        /** The rows, an empty list when there are none. */
        public List<T> findAll() throws DbException {
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i));
            }
            if (limit > 0) {
                sql.append(" LIMIT ").append(limit);
            }
            List<T> result = new ArrayList<>();
            try {
                Cursor cursor = db.database.rawQuery(sql.toString(), null);
                try {
                    while (cursor.moveToNext()) {
                        result.add(table.read(type, cursor));
                    }
                } finally {
                    cursor.close();
                }
            } catch (SQLException e) {
                throw new DbException(e);
            }
            return result;
        }
    }
}
