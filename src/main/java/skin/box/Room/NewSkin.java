/*
 * Room entity for one row of the NewSkin table. SQLite assigns id on insert while it is 0, and
 * skinId holds the stored skin identifier.
 */
package skin.box.Room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NewSkin {
    @PrimaryKey(autoGenerate = true)
    int id ;
    String skinId ;

    public NewSkin(String skinId) {
        this.skinId = skinId;
    }

    public NewSkin() {
    }

    public String getSkinId() {
        return skinId;
    }

    @Override
    public String toString() {
        return "NewSkin{" +
                "id=" + id +
                ", skinId='" + skinId + '\'' +
                '}';
    }
}
