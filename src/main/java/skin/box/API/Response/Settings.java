/*
 * Gson model for the api/settings response: five integers keyed list_update, ads_d, ads_c, pro_c
 * and pro_d, and a list of Lang entries under "langs". Every field is a boxed Integer or a list,
 * so a key missing from the JSON leaves the field null rather than zero or empty, and callers need
 * a null check before unboxing or iterating.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {
    @SerializedName("list_update")
    @Expose
    private Integer listUpdate;
    @SerializedName("ads_d")
    @Expose
    private Integer adsD;
    @SerializedName("ads_c")
    @Expose
    private Integer adsC;
    @SerializedName("pro_c")
    @Expose
    private Integer proC;
    @SerializedName("pro_d")
    @Expose
    private Integer proD;
    /**
     * Starts null and stays null when the response has no "langs" key.
     */
    @SerializedName("langs")
    @Expose
    private List<Lang> langs = null;

    /**
     * Returns listUpdate (JSON "list_update").
     */
    public Integer getListUpdate() {
        return listUpdate;
    }

    public void setListUpdate(Integer listUpdate) {
        this.listUpdate = listUpdate;
    }

    public Integer getAdsD() {
        return adsD;
    }

    public void setAdsD(Integer adsD) {
        this.adsD = adsD;
    }

    public Integer getAdsC() {
        return adsC;
    }

    public void setAdsC(Integer adsC) {
        this.adsC = adsC;
    }

    public Integer getProC() {
        return proC;
    }

    public void setProC(Integer proC) {
        this.proC = proC;
    }

    public Integer getProD() {
        return proD;
    }

    public void setProD(Integer proD) {
        this.proD = proD;
    }

    public List<Lang> getLangs() {
        return langs;
    }

    public void setLangs(List<Lang> langs) {
        this.langs = langs;
    }

    /**
     * Prints every field; langs appears through the list's own toString.
     */
    @Override
    public String toString() {
        return "Settings{" +
                "listUpdate=" + listUpdate +
                ", adsD=" + adsD +
                ", adsC=" + adsC +
                ", proC=" + proC +
                ", proD=" + proD +
                ", langs=" + langs +
                '}';
    }
}
