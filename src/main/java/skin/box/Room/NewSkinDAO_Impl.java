/*
 * Runs the NewSkinDAO operations on a RoomDatabase, using an insertion adapter and a deletion
 * adapter that the constructor builds once and every call reuses. Each write runs in its own
 * transaction, and getAllNewSkins maps every cursor row onto a new NewSkin.
 */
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

public final class NewSkinDAO_Impl implements NewSkinDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewSkin> __insertionAdapterOfNewSkin;

  private final EntityDeletionOrUpdateAdapter<NewSkin> __deletionAdapterOfNewSkin;

  public NewSkinDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewSkin = new EntityInsertionAdapter<NewSkin>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new rowid. A nonzero id is inserted
        // as it is and aborts if that row already exists.
        return "INSERT OR ABORT INTO `NewSkin` (`id`,`skinId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewSkin value) {
        statement.bindLong(1, value.id);
        if (value.getSkinId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSkinId());
        }
      }
    };
    this.__deletionAdapterOfNewSkin = new EntityDeletionOrUpdateAdapter<NewSkin>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so a NewSkin that was built with the constructor and never read back
        // (id 0) removes no row.
        return "DELETE FROM `NewSkin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewSkin value) {
        statement.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertAll(final NewSkin newSkin) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally rolls the write back unless setTransactionSuccessful was reached,
    // so a failed insert or delete leaves the table unchanged and rethrows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewSkin.insert(newSkin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NewSkin newSkin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewSkin.handle(newSkin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewSkin> getAllNewSkins() {
    // SQLite table names are case-insensitive, so newskin reads the NewSkin table.
    final String _sql = "SELECT * FROM newskin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSkinId = CursorUtil.getColumnIndexOrThrow(_cursor, "skinId");
      // An empty table returns an empty list, and a NULL skinId column is kept as null rather than
      // skipped.
      final List<NewSkin> _result = new ArrayList<NewSkin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewSkin _item;
        _item = new NewSkin();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSkinId)) {
          _item.skinId = null;
        } else {
          _item.skinId = _cursor.getString(_cursorIndexOfSkinId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are freed even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because NewSkin stores only int and String fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
