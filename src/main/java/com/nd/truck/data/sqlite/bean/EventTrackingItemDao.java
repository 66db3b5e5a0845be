/*
 * Maps EventTrackingItem to the EVENT_TRACKING_ITEM table for greenDAO. createTable and dropTable
 * issue the DDL. bindValues copies an entity into a prepared insert or update, and readKey and
 * readEntity rebuild it from a cursor row. updateKeyAfterInsert copies the new row id back into
 * the entity. Four sets of positions must agree: the Properties ordinals, the CREATE column order,
 * the bind indexes (ordinal plus one) and the cursor reads (offset plus ordinal). Reordering one
 * set alone shifts every column.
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
 * DAO for table "EVENT_TRACKING_ITEM".
 */
public class EventTrackingItemDao extends AbstractDao<EventTrackingItem, Long> {

    public static final String TABLENAME = "EVENT_TRACKING_ITEM";

    /**
     * Properties of entity EventTrackingItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key mapped to "_id". Ordinal 0 pairs with bind index 1 and cursor column offset
         * + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventMap = new Property(2, String.class, "eventMap", false, "EVENT_MAP");
        /**
         * int.class matches the NOT NULL INTEGER column, so status can never read back as null.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }

    public EventTrackingItemDao(DaoConfig config) {
        super(config);
    }

    public EventTrackingItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The constraint is an empty string unless ifNotExists is set; only that flag decides
        // whether an existing table is an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_TRACKING_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_MAP\" TEXT," + // 2: eventMap
                "\"STATUS\" INTEGER NOT NULL);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_TRACKING_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventTrackingItem entity) {
        // Clearing first makes every field skipped below go in as NULL, instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound (NULL), so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }

        String eventMap = entity.getEventMap();
        if (eventMap != null) {
            stmt.bindString(3, eventMap);
        }
        // Bound with no null check, because the column is NOT NULL and the field is a primitive.
        stmt.bindLong(4, entity.getStatus());
    }

    /**
     * Same binding for the platform SQLiteStatement path; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventTrackingItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }

        String eventMap = entity.getEventMap();
        if (eventMap != null) {
            stmt.bindString(3, eventMap);
        }
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; it is above zero when other
        // columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EventTrackingItem readEntity(Cursor cursor, int offset) {
        // status is read with getInt and no isNull check, which the NOT NULL column allows.
        return new EventTrackingItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3)
        );
    }

    /**
     * Overwrites every field of an existing instance from the row, so the caller's object shows
     * the stored values.
     */
    @Override
    public void readEntity(Cursor cursor, EventTrackingItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventMap(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventTrackingItem entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid equals _id, so the id handed back here is
        // the row's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventTrackingItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventTrackingItem entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity's fields as writable in place, which the setter-based
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }
}
