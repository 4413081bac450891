/*
 * Maps RecognizeDBBean objects to rows of RECOGNIZE_DBBEAN and back. Each Properties entry fixes a
 * field's ordinal and column name. That ordinal is the cursor offset used in readEntity and is one
 * less than the statement index used in bindValues, so all three must change together. DaoMaster
 * calls the static createTable and dropTable. The instance methods are called by the AbstractDao
 * base during insert, update and load.
 */
package com.minetra.smartrecognize.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minetra.smartrecognize.bean.RecognizeDBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECOGNIZE_DBBEAN".
 */
public class RecognizeDBBeanDao extends AbstractDao<RecognizeDBBean, Long> {

    public static final String TABLENAME = "RECOGNIZE_DBBEAN";

    /**
     * Properties of entity RecognizeDBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key column, which readKey and getKey
         * return.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property WordsResult = new Property(2, String.class, "wordsResult", false, "WORDS_RESULT");
        public final static Property PicPath = new Property(3, String.class, "picPath", false, "PIC_PATH");
        /**
         * A primitive boolean, hence a NOT NULL column that holds 0 or 1.
         */
        public final static Property Checked = new Property(4, boolean.class, "checked", false, "CHECKED");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Translate = new Property(6, String.class, "translate", false, "TRANSLATE");
    }

    public RecognizeDBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "RECOGNIZE_DBBEAN" (...), while
        // false leaves the clause out.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite choose ids that are not reused after a delete; the chosen id
        // returns through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"RECOGNIZE_DBBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"WORDS_RESULT\" TEXT," + // 2: wordsResult
                "\"PIC_PATH\" TEXT," + // 3: picPath
                "\"CHECKED\" INTEGER NOT NULL ," + // 4: checked
                "\"TITLE\" TEXT," + // 5: title
                "\"TRANSLATE\" TEXT);"); // 6: translate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECOGNIZE_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecognizeDBBean entity) {
        // Any parameter skipped below is left unbound, which SQLite reads as NULL, instead of
        // keeping a value from an earlier binding.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getTime());
        bindString(stmt, 3, entity.getWordsResult());
        bindString(stmt, 4, entity.getPicPath());
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(5, entity.getChecked() ? 1L : 0L);
        bindString(stmt, 6, entity.getTitle());
        bindString(stmt, 7, entity.getTranslate());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the Android statement type; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecognizeDBBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getTime());
        bindString(stmt, 3, entity.getWordsResult());
        bindString(stmt, 4, entity.getPicPath());
        stmt.bindLong(5, entity.getChecked() ? 1L : 0L);
        bindString(stmt, 6, entity.getTitle());
        bindString(stmt, 7, entity.getTranslate());
    }

    /**
     * Skips null values because SQLiteStatement.bindString rejects null; the cleared parameter
     * then stays NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column from offset; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecognizeDBBean readEntity(Cursor cursor, int offset) {
        RecognizeDBBean entity = new RecognizeDBBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecognizeDBBean entity, int offset) {
        // offset is where this entity's columns start in the row, so offset 7 reads _id from
        // cursor column 7 and TRANSLATE from column 13.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWordsResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No NULL check, since CHECKED is NOT NULL; any nonzero value reads as true, e.g. 1 gives
        // true and 0 gives false.
        entity.setChecked(cursor.getShort(offset + 4) != 0);
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranslate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecognizeDBBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecognizeDBBean entity) {
        // Returns null for a null entity; hasKey, by contrast, needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecognizeDBBean entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls be used for this entity type.
        return true;
    }
}
