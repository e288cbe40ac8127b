/*
 * A Room database with the single Like table. The synchronized getInstance builds it on the first
 * call from the application context and returns that same instance afterwards, and likesDAO gives
 * the data access object.
 */
package skin.box.Room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Like.class}, version = 1, exportSchema = false)
public abstract class LikeDB extends RoomDatabase {
    private static LikeDB instance;

    public abstract LikesDAO likesDAO();

    /**
     * One database for the process; queries may run on the main thread.
     */
    public static synchronized LikeDB getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), LikeDB.class, "likes")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
