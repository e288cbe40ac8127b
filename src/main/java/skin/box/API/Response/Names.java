/*
 * Gson fills a skin's English, Russian and German names. Each getter returns null for a language
 * the JSON omitted, and being Serializable, an instance can travel inside serialized objects.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Per-language names of a skin.
 */
public class Names implements Serializable {
    @SerializedName("en")
    @Expose
    private String en;
    @SerializedName("ru")
    @Expose
    private String ru;
    @SerializedName("de")
    @Expose
    private String de;

    public String getEn() {
        return en;
    }

    public String getRu() {
        return ru;
    }

    public String getDe() {
        return de;
    }
}
