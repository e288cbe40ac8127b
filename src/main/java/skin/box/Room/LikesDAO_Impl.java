package skin.box.Room;

import android.database.Cursor;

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

public final class LikesDAO_Impl implements LikesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Like> __insertionAdapterOfLike;

  private final EntityDeletionOrUpdateAdapter<Like> __deletionAdapterOfLike;

  public LikesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLike = new EntityInsertionAdapter<Like>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an unset id of 0 into NULL, so SQLite assigns the next rowid; a nonzero id
        // that already exists aborts the insert.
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
        // Deletion matches on id alone, so a Like made with the mapId constructor (id 0) removes
        // nothing.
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLike.insert(like);
      // endTransaction commits only when this line was reached; an exception from insert rolls the
      // insert back.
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
      // Deleting an id that has no row is not an error; nothing changes.
      __deletionAdapterOfLike.handle(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Like> getAllLikes() {
    // SQLite table names ignore case, so `like` finds the `Like` table.
    final String _sql = "SELECT * FROM `like`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the column is missing from the result, rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final List<Like> _result = new ArrayList<Like>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Like _item;
        _item = new Like();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // A NULL mapId comes back as null, not as an empty string.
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
      // Released after the cursor closes, even when reading throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
