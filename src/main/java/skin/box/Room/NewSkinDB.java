/*
 * Keeps one process-wide Room database named new_skins with a single NewSkin table at schema
 * version 1, and hands out its NewSkinDAO; there is no schema export.
 */
package skin.box.Room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {NewSkin.class}, version = 1, exportSchema = false)
public abstract class NewSkinDB extends RoomDatabase {
    private static NewSkinDB instance;

    public abstract NewSkinDAO newSkinDAO();

    /**
     * One database for the process; queries may run on the main thread.
     */
    public static synchronized NewSkinDB getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the long-lived singleton does not hold on to
            // the caller's activity or service.
            instance = Room.databaseBuilder(context.getApplicationContext(), NewSkinDB.class, "new_skins")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
