/*
 * Declares the Room operations on the Like table: an abort-on-conflict insert, a delete by primary
 * key, and reads of every row or of one row by mapId, each either once or as refreshing LiveData.
 */
package skin.box.Room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LikesDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(Like like);
    @Delete
    public void delete(Like like);
   /**
    * The table name is back-quoted because LIKE is an SQL keyword, and SQLite matches `like` to
    * the Like table without regard to case.
    */
   @Query("SELECT * FROM `like`")
    List<Like> getAllLikes();

   @Query("SELECT * FROM `like`")
    LiveData<List<Like>> getAllLikesLD();

   @Query("SELECT * FROM `like` WHERE mapId = :skinId LIMIT 1")
    Like getLikeBySkinId(String skinId);

   @Query("SELECT * FROM `like` WHERE mapId = :skinId LIMIT 1")
    LiveData<Like> getLikeBySkinIdLD(String skinId);

}
