package skin.box.Room.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import skin.box.Room.Like;
import skin.box.Room.LikeDB;
import skin.box.Room.LikesDAO;

/**
 * The liked skins, kept in LikeDB.
 */
public class LikesRepo {
    private final LikesDAO likesDAO;

    public LikesRepo(Application application) {
        likesDAO = LikeDB.getInstance(application).likesDAO();
    }

    public List<Like> getAllLikes() {
        return likesDAO.getAllLikes();
    }

    public LiveData<List<Like>> getAllLikesLD() {
        return likesDAO.getAllLikesLD();
    }

    public void insertAll(Like like) {
        likesDAO.insertAll(like);
    }

    /**
     * The stored row (with its id, so it can be deleted), or null.
     */
    public Like getLikeBySkinId(String skinId) {
        return likesDAO.getLikeBySkinId(skinId);
    }

    public void delete(Like like) {
        likesDAO.delete(like);
    }
}
