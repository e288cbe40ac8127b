/*
 * Carries out the LikesDAO operations against a RoomDatabase. Writes go through two statement
 * adapters that the constructor builds once, and each write runs in its own transaction. Reads
 * bind the skin id, run the query through DBUtil, and map each cursor row onto a new Like after
 * resolving the column indexes once. The LiveData variants hand the same mapping to the
 * invalidation tracker, which runs it again whenever the like table changes while the LiveData is
 * observed.
 */
package skin.box.Room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LikesDAO_Impl implements LikesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Like> __insertionAdapterOfLike;

  private final EntityDeletionOrUpdateAdapter<Like> __deletionAdapterOfLike;

  public LikesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLike = new EntityInsertionAdapter<Like>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unsaved id of 0 into NULL, so SQLite assigns the next rowid. For
        // example, new Like("a") is stored under a fresh id, while a Like read back with id 5 is
        // inserted as id 5 and aborts if that row still exists.
        return "INSERT OR ABORT INTO `Like` (`id`,`mapId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Like value) {
        statement.bindLong(1, value.id);
        if (value.getMapId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMapId());
        }
      }
    };
    this.__deletionAdapterOfLike = new EntityDeletionOrUpdateAdapter<Like>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so a Like that was built with the constructor and never
        // read back keeps id 0 and deletes nothing.
        return "DELETE FROM `Like` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Like value) {
        statement.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertAll(final Like like) {
    // Throws if called inside a suspending transaction. Because endTransaction sits in finally, a
    // failed insert rolls back and its exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLike.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Like like) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLike.handle(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Like> getAllLikes() {
    final String _sql = "SELECT * FROM `like`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      // The list is sized to the row count up front, and an empty table gives an empty list rather
      // than null.
      final List<Like> _result = new ArrayList<Like>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Like _item;
        _item = new Like();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _item.mapId = null;
        } else {
          _item.mapId = _cursor.getString(_cursorIndexOfMapId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Like>> getAllLikesLD() {
    final String _sql = "SELECT * FROM `like`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs each time the LiveData becomes active or the like table is invalidated,
    // and false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"like"}, false, new Callable<List<Like>>() {
      @Override
      public List<Like> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final List<Like> _result = new ArrayList<Like>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Like _item;
            _item = new Like();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _item.mapId = null;
            } else {
              _item.mapId = _cursor.getString(_cursorIndexOfMapId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Like getLikeBySkinId(final String skinId) {
    final String _sql = "SELECT * FROM `like` WHERE mapId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null skinId binds NULL, and since mapId = NULL is never true in SQL, the lookup then
    // returns null.
    if (skinId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skinId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final Like _result;
      // moveToFirst takes the single row that LIMIT 1 allows, or yields null when nothing matches.
      // The Like entity does not make mapId unique, so when duplicates exist only one of them is
      // seen.
      if(_cursor.moveToFirst()) {
        _result = new Like();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _result.mapId = null;
        } else {
          _result.mapId = _cursor.getString(_cursorIndexOfMapId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Like> getLikeBySkinIdLD(final String skinId) {
    final String _sql = "SELECT * FROM `like` WHERE mapId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (skinId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, skinId);
    }
    // Works like getAllLikesLD, except that the bound skinId stays in the statement for every
    // rerun and observers receive null while no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"like"}, false, new Callable<Like>() {
      @Override
      public Like call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final Like _result;
          if(_cursor.moveToFirst()) {
            _result = new Like();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _result.mapId = null;
            } else {
              _result.mapId = _cursor.getString(_cursorIndexOfMapId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because Like has only int and String columns, which need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
