/*
 * Gson fills the single content field from a skin's JSON body, and getContent returns null if that
 * key was absent.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/skins/{skin_id}.
 */
public class GetSkin {
    @SerializedName("content")
    @Expose
    private Content content;

    public Content getContent() {
        return content;
    }
}
