/*
 * Room entity for one liked skin, stored in the Like table. SQLite fills in id on insert while it
 * is still 0, and mapId holds the skin identifier.
 */
package skin.box.Room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Like {
    @PrimaryKey(autoGenerate = true)
    int id;
    String mapId;

    public Like(String mapId) {
        this.mapId = mapId;
    }

    public Like() {
    }

    public String getMapId() {
        return mapId;
    }

    @Override
    public String toString() {
        return "Like{" +
                "id=" + id +
                ", mapId='" + mapId + '\'' +
                '}';
    }
}
