/*
 * Fills in the abstract NewSkinDB for Room: it describes how the database file is opened, created
 * and checked, which tables are watched for changes, how every row is wiped, and where the DAO
 * comes from. Room calls createOpenHelper when the database is first opened. The delegate then
 * creates or validates the NewSkin table and records the identity hash. onOpen passes the open
 * database to the invalidation tracker built by createInvalidationTracker. The NewSkinDAO instance
 * is created once and shared by every caller.
 */
package skin.box.Room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NewSkinDB_Impl extends NewSkinDB {
  /**
   * Volatile so that the unlocked first check in newSkinDAO sees a fully built DAO that was
   * published by another thread.
   */
  private volatile NewSkinDAO _newSkinDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed here must match the version in the @Database annotation on NewSkinDB; a
    // different stored version makes Room migrate the file or recreate it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is filled in by SQLite through AUTOINCREMENT, and skinId may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewSkin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skinId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this fixed row when the file is opened and compares the hash with the one
        // passed to RoomOpenHelper below, to tell whether the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3a50981cfea6e0759eca23d57fbf405')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NewSkin`");
        // Registered callbacks hear about a destructive migration only after the table has been
        // dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the tracker is initialised, because the tracker works
        // through this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This schema has no FTS tables, so this call finds no triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the schema the code expects. Both columns use affinity type names; id is NOT NULL
        // and is primary key position 1, while skinId is nullable and is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNewSkin = new HashMap<String, TableInfo.Column>(2);
        _columnsNewSkin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewSkin.put("skinId", new TableInfo.Column("skinId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewSkin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewSkin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewSkin = new TableInfo("NewSkin", _columnsNewSkin, _foreignKeysNewSkin, _indicesNewSkin);
        final TableInfo _existingNewSkin = TableInfo.read(db, "NewSkin");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // lists the expected table next to the one actually found.
        if (!_infoNewSkin.equals(_existingNewSkin)) {
          return new RoomOpenHelper.ValidationResult(false, "NewSkin(skin.box.Room.NewSkin).\n"
                  + " Expected:\n" + _infoNewSkin + "\n"
                  + " Found:\n" + _existingNewSkin);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3a50981cfea6e0759eca23d57fbf405", "b3a50981cfea6e0759eca23d57fbf405");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the NewSkin table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewSkin");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable database is opened before the transaction starts, so it is available to the
    // finally block even if the DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewSkin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed into the main file first, and VACUUM runs only if no outer
      // transaction is still open, because SQLite refuses to VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewSkinDAO newSkinDAO() {
    // Double-checked locking: once the DAO exists it is returned without taking the lock, and only
    // the first callers synchronize on the database.
    if (_newSkinDAO != null) {
      return _newSkinDAO;
    } else {
      synchronized(this) {
        if(_newSkinDAO == null) {
          _newSkinDAO = new NewSkinDAO_Impl(this);
        }
        return _newSkinDAO;
      }
    }
  }
}
