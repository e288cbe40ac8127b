/*
 * Gson maps the categories endpoint body onto two exposed fields, a category list and a help
 * block; each getter returns null when its key was missing from the JSON.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of api/skins/categories: the categories and the help texts.
 */
public class GetCategories {
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("helps")
    @Expose
    private Helps helps;

    public List<Category> getCategories() {
        return categories;
    }

    public Helps getHelps() {
        return helps;
    }
}
