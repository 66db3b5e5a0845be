/*
 * Maps CarSearchItem to the CAR_SEARCH_ITEM table through greenDAO's AbstractDao. The static
 * methods create and drop the table, bindValues copies an entity into an insert or update
 * statement, readKey and readEntity turn a cursor row back into an entity, and
 * updateKeyAfterInsert puts the new row id on the entity. Column positions 0 and 1 are shared by
 * Properties, the table SQL, the binding and the reading code, so all of them must change
 * together.
 */
package com.nd.truck.data.sqlite.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_SEARCH_ITEM".
 */
public class CarSearchItemDao extends AbstractDao<CarSearchItem, Long> {

    public static final String TABLENAME = "CAR_SEARCH_ITEM";

    /**
     * Properties of entity CarSearchItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property History = new Property(1, String.class, "history", false, "HISTORY");
    }

    public CarSearchItemDao(DaoConfig config) {
        super(config);
    }

    public CarSearchItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_SEARCH_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HISTORY\" TEXT);"); // 1: history
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SEARCH_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSearchItem entity) {
        // The statement is reused, so bindings are cleared first; without this a null field would
        // keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Statement indices start at 1, so column 0 binds at index 1; a null id stays unbound,
        // SQLite stores NULL and AUTOINCREMENT assigns a fresh key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSearchItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so id sits at offset+0
        // and history at offset+1; a NULL id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarSearchItem readEntity(Cursor cursor, int offset) {
        return new CarSearchItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, CarSearchItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarSearchItem entity, long rowId) {
        // Stores the generated row id, for example 5, on the entity, so later updates and deletes
        // by key reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarSearchItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarSearchItem entity) {
        // Unlike getKey, this reads entity directly, so it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
