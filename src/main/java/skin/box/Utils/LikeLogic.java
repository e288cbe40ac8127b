/*
 * Callback contract for marking a skin, given by id, as liked or unliked.
 */
package skin.box.Utils;

public interface LikeLogic {
    void setLike(String skinId);

    void setUnlike(String skinId);
}
