/*
 * Gson model for one category: an id, an image reference and a NamesSkins set of translated names.
 * getName picks the name for a two-letter language code and falls back to English when the
 * requested translation is null, so a missing translation shows the English name instead.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("catid")
    @Expose
    private String catid;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * getName reads this directly, so it must be non-null whenever getName is called.
     */
    @SerializedName("names")
    @Expose
    private NamesSkins names;

    /**
     * Leaves img null; it is set only through setImg or by deserialization.
     */
    public Category(String catid, NamesSkins names) {
        this.catid = catid;
        this.names = names;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public NamesSkins getNames() {
        return names;
    }

    public void setNames(NamesSkins names) {
        this.names = names;
    }

    @Override
    public String toString() {
        return "Category{" +
                "catid='" + catid + '\'' +
                ", img='" + img + '\'' +
                ", names=" + names +
                '}';
    }

    /**
     * Maps the code to the matching NamesSkins getter. Each translated branch returns English when
     * its translation is null, and any unlisted code gets English. Example: currentLang "de" with
     * getDe() null yields getEn(). currentLang must be non-null, since equals is called on it.
     */
    public String getName(String currentLang){
        String n;
        if (currentLang.equals("en"))
            n = names.getEn();
        else if (currentLang.equals("ru")){
            if (names.getRu() != null)
                n = names.getRu();
            else n = names.getEn();
        } else if (currentLang.equals("de")){
            if (names.getDe() != null)
                n = names.getDe();
            else n = names.getEn();
        } else if (currentLang.equals("es")){
            if (names.getEs() != null)
                n = names.getEs();
            else n = names.getEn();
            }else if (currentLang.equals("in")){
            if (names.getId() != null)
                n = names.getId();
            else n = names.getEn();
        } else if (currentLang.equals("fr")){
            if (names.getFr() != null)
                n = names.getFr();
            else n = names.getEn();
        } else if (currentLang.equals("pt")){
            if (names.getPt() != null)
                n = names.getPt();
            else n = names.getEn();
        } else if (currentLang.equals("tr")){
            if (names.getTr() != null)
                n = names.getTr();
            else n = names.getEn();
        } else if (currentLang.equals("hi")){
            if (names.getHi() != null)
                n = names.getHi();
            else n = names.getEn();
        }else if (currentLang.equals("ko")){
            if (names.getKo() != null)
                n = names.getKo();
            else n = names.getEn();
        }else if (currentLang.equals("zh")){
            if (names.getZh() != null)
                n = names.getZh();
            else n = names.getEn();
            }else if (currentLang.equals("ja")){
            if (names.getJa() != null)
                n = names.getJa();
            else n = names.getEn();
        }else if (currentLang.equals("bn")){
            if (names.getBn() != null)
                n = names.getBn();
            else n = names.getEn();
        }else if (currentLang.equals("ar")){
            if (names.getAr() != null)
                n = names.getAr();
            else n = names.getEn();
        } else n = names.getEn();
        // Falls back to English once more; when the English name is itself null, the method
        // returns null.
        if (n == null)
            n = names.getEn();

        return n;
    }

}
