/*
 * Maps LoginFirstLoginItem to the LOGIN_FIRST_LOGIN_ITEM table for greenDAO. createTable and
 * dropTable run the DDL. bindValues writes the entity into a prepared statement, and readKey and
 * the two readEntity overloads read it back from a cursor. updateKeyAfterInsert stores the
 * generated row id in the entity. Column order is fixed in four places that must match: the
 * Properties ordinals, the CREATE statement, the bind indexes (ordinal plus one) and the cursor
 * reads (offset plus ordinal).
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
 * DAO for table "LOGIN_FIRST_LOGIN_ITEM".
 */
public class LoginFirstLoginItemDao extends AbstractDao<LoginFirstLoginItem, Long> {

    public static final String TABLENAME = "LOGIN_FIRST_LOGIN_ITEM";

    /**
     * Properties of entity LoginFirstLoginItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key column. Any other column can repeat, so one user id and role can have
         * several rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Role = new Property(2, String.class, "role", false, "ROLE");
        /**
         * Ordinal 3 pairs with bind index 4 and cursor column offset + 3.
         */
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public LoginFirstLoginItemDao(DaoConfig config) {
        super(config);
    }

    public LoginFirstLoginItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint turns an existing table into an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_FIRST_LOGIN_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ROLE\" TEXT," + // 2: role
                "\"TIME\" TEXT);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_FIRST_LOGIN_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginFirstLoginItem entity) {
        // Every column here is nullable and bound only when non-null. Clearing first makes a null
        // field store NULL rather than a value left bound from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id NULL lets AUTOINCREMENT pick the key; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginFirstLoginItem entity) {
        // Same binding for the SQLiteStatement overload; edits must be copied into both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's first column, offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginFirstLoginItem readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each read is guarded and a NULL column becomes a null
        // field.
        return new LoginFirstLoginItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, LoginFirstLoginItem entity, int offset) {
        // Refreshes an existing instance in place, overwriting all four fields, including ones
        // that came back NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRole(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginFirstLoginItem entity, long rowId) {
        // Called with the id SQLite gave the new row. Setting it lets a later update or save
        // address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginFirstLoginItem entity) {
        if (entity != null) {
            // A null entity has no key and gives null here.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginFirstLoginItem entity) {
        // false for an entity that was never inserted and had no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks the entity as writable in place, which the setter-based paths above need.
        return true;
    }
}
