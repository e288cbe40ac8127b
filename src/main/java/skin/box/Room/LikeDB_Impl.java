/*
 * Room's concrete LikeDB. createOpenHelper supplies callbacks that create, drop, open and validate
 * the version-1 schema. The invalidation tracker watches the Like table, clearAllTables empties
 * it, and likesDAO builds the DAO once. The identity hash written when the table is created is
 * compared on later opens with the hash handed to RoomOpenHelper, which is how a changed schema is
 * detected.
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

public final class LikeDB_Impl extends LikeDB {
  private volatile LikesDAO _likesDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Backticks are needed because LIKE is an SQL keyword. AUTOINCREMENT stops ids from being
        // reused, and mapId may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Like` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema's identity hash, which RoomOpenHelper checks when the file is
        // opened again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2480728ca47fa61ec807163ce90cc729')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used on a destructive migration: only Like is dropped, then every registered callback is
        // told.
        db.execSQL("DROP TABLE IF EXISTS `Like`");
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
        // The connection is stored before the invalidation tracker is initialised on it, and only
        // then are user callbacks run.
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
        // Drops any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected table: id is a non-null INTEGER primary key at position 1, and mapId is a
        // nullable TEXT outside the key, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLike = new HashMap<String, TableInfo.Column>(2);
        _columnsLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLike.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLike = new TableInfo("Like", _columnsLike, _foreignKeysLike, _indicesLike);
        final TableInfo _existingLike = TableInfo.read(db, "Like");
        // TableInfo.equals compares columns, keys and indices. Any difference from the table on
        // disk returns an invalid result carrying both descriptions.
        if (!_infoLike.equals(_existingLike)) {
          return new RoomOpenHelper.ValidationResult(false, "Like(skin.box.Room.Like).\n"
                  + " Expected:\n" + _infoLike + "\n"
                  + " Found:\n" + _existingLike);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2480728ca47fa61ec807163ce90cc729", "2480728ca47fa61ec807163ce90cc729");
    // The helper is built by the configured factory under the file name LikeDB passes, "likes".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow or view tables, only changes to Like notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Like");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps SQLite's AUTOINCREMENT counter, so new likes continue after the highest id
      // ever used.
      _db.execSQL("DELETE FROM `Like`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint moves the deletions into the main
      // file, then VACUUM, which can't run inside a transaction, shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LikesDAO likesDAO() {
    // Double-checked locking on the volatile field: once the DAO exists, callers skip the lock,
    // and the second check under the lock stops two threads from each building one.
    if (_likesDAO != null) {
      return _likesDAO;
    } else {
      synchronized(this) {
        if(_likesDAO == null) {
          _likesDAO = new LikesDAO_Impl(this);
        }
        return _likesDAO;
      }
    }
  }
}
