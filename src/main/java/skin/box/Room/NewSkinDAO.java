/*
 * Declares Room access to the NewSkin table: an abort-on-conflict insert, a delete by primary key,
 * and a one-shot read of every row.
 */
package skin.box.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewSkinDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void insertAll(NewSkin newSkin);

    @Delete
    public void delete(NewSkin newSkin);

   @Query("SELECT * FROM newskin")
   List<NewSkin> getAllNewSkins();

}
