/*
 * Gson model of help entries grouped by language, with one list per JSON key from "en" to "ar".
 * Each list holds its own ResponseLang subtype, and these subtypes add only a toString label.
 * getListByLocale copies the list that matches a Locale's language into a List<ResponseLang>, and
 * uses the English list for any language it does not name.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Helps {

    /**
     * getListByLocale returns this list both for "en" and for every language that has no branch of
     * its own.
     */
    @SerializedName("en")
    @Expose
    private List<En> en;
    /**
     * The other lists start null and stay null unless the JSON has the key or a constructor or
     * setter assigns them.
     */
    @SerializedName("ru")
    @Expose
    private List<Ru> ru = null;
    @SerializedName("de")
    @Expose
    private List<De> de = null;
    @SerializedName("es")
    @Expose
    private List<Es> es = null;
    /**
     * JSON key "id" holds the Indonesian list, following ISO 639-1; getListByLocale reaches it
     * through the language code "in".
     */
    @SerializedName("id")
    @Expose
    private List<Id> id = null;
    @SerializedName("fr")
    @Expose
    private List<Fr> fr = null;
    @SerializedName("pt")
    @Expose
    private List<Pt> pt = null;
    @SerializedName("tr")
    @Expose
    private List<Tr> tr = null;
    @SerializedName("hi")
    @Expose
    private List<Hi> hi = null;
    @SerializedName("ko")
    @Expose
    private List<Ko> ko = null;
    @SerializedName("zh")
    @Expose
    private List<Zh> zh = null;
    @SerializedName("ja")
    @Expose
    private List<Ja> ja = null;
    @SerializedName("bn")
    @Expose
    private List<Bn> bn = null;
    @SerializedName("ar")
    @Expose
    private List<Ar> ar = null;


    /**
     * Sets only English and leaves every other list null. Asking such an instance for another
     * listed language would pass null to the ArrayList copy constructor, which throws
     * NullPointerException.
     */
    public Helps(List<En> en) {
        this.en = en;
    }

    /**
     * Assigns every list in the order of the JSON keys. Each parameter has its own element type,
     * so two swapped arguments fail to compile rather than mixing languages.
     */
    public Helps(List<En> en, List<Ru> ru, List<De> de, List<Es> es, List<Id> id, List<Fr> fr, List<Pt> pt, List<Tr> tr, List<Hi> hi, List<Ko> ko, List<Zh> zh, List<Ja> ja, List<Bn> bn, List<Ar> ar) {
        this.en = en;
        this.ru = ru;
        this.de = de;
        this.es = es;
        this.id = id;
        this.fr = fr;
        this.pt = pt;
        this.tr = tr;
        this.hi = hi;
        this.ko = ko;
        this.zh = zh;
        this.ja = ja;
        this.bn = bn;
        this.ar = ar;
    }

    public List<En> getEn() {
        return en;
    }

    public void setEn(List<En> en) {
        this.en = en;
    }

    public List<Ru> getRu() {
        return ru;
    }

    public void setRu(List<Ru> ru) {
        this.ru = ru;
    }

    public List<De> getDe() {
        return de;
    }

    public void setDe(List<De> de) {
        this.de = de;
    }

    public List<Es> getEs() {
        return es;
    }

    public void setEs(List<Es> es) {
        this.es = es;
    }

    public List<Id> getId() {
        return id;
    }

    public void setId(List<Id> id) {
        this.id = id;
    }

    public List<Fr> getFr() {
        return fr;
    }

    public void setFr(List<Fr> fr) {
        this.fr = fr;
    }

    public List<Pt> getPt() {
        return pt;
    }

    public void setPt(List<Pt> pt) {
        this.pt = pt;
    }

    public List<Tr> getTr() {
        return tr;
    }

    public void setTr(List<Tr> tr) {
        this.tr = tr;
    }

    public List<Hi> getHi() {
        return hi;
    }

    public void setHi(List<Hi> hi) {
        this.hi = hi;
    }

    public List<Ko> getKo() {
        return ko;
    }

    public void setKo(List<Ko> ko) {
        this.ko = ko;
    }

    public List<Zh> getZh() {
        return zh;
    }

    public void setZh(List<Zh> zh) {
        this.zh = zh;
    }

    public List<Ja> getJa() {
        return ja;
    }

    public void setJa(List<Ja> ja) {
        this.ja = ja;
    }

    public List<Bn> getBn() {
        return bn;
    }

    public void setBn(List<Bn> bn) {
        this.bn = bn;
    }

    public List<Ar> getAr() {
        return ar;
    }

    public void setAr(List<Ar> ar) {
        this.ar = ar;
    }

    /**
     * Compares locale.getLanguage() against each code and returns a new ArrayList copied from that
     * language's list. The copy widens a list such as List<Ru> to List<ResponseLang>, which Java
     * generics do not allow by plain assignment, and lets callers change the result without
     * touching the stored list. Example: a French Locale reports "fr" and gets a copy of fr, while
     * an Italian one matches no branch and gets English. The chosen list must be non-null.
     */
    public List<ResponseLang> getListByLocale(Locale locale){
        if (locale.getLanguage().equals("en"))
            return  new ArrayList<>(getEn());
        else if (locale.getLanguage().equals("ru"))
            return  new ArrayList<>(getRu());
            else if (locale.getLanguage().equals("de"))
            return  new ArrayList<>(getDe());
        else if (locale.getLanguage().equals("es"))
            return  new ArrayList<>(getEs());
        else if (locale.getLanguage().equals("in"))
            return  new ArrayList<>(getId());
        else if (locale.getLanguage().equals("fr"))
            return  new ArrayList<>(getFr());
        else if (locale.getLanguage().equals("pt"))
            return  new ArrayList<>(getPt());
        else if (locale.getLanguage().equals("tr"))
            return  new ArrayList<>(getTr());
        else if (locale.getLanguage().equals("hi"))
            return  new ArrayList<>(getHi());
        else if (locale.getLanguage().equals("ko"))
            return  new ArrayList<>(getKo());
        else if (locale.getLanguage().equals("zh"))
            return  new ArrayList<>(getZh());
        else if (locale.getLanguage().equals("ja"))
            return  new ArrayList<>(getJa());
        else if (locale.getLanguage().equals("bn"))
            return  new ArrayList<>(getBn());
        else if (locale.getLanguage().equals("ar"))
            return  new ArrayList<>(getAr());
        else return  new ArrayList<>(getEn());
    }

    @Override
    public String toString() {
        return "Helps{" +
                "en=" + en +
                ", ru=" + ru +
                ", de=" + de +
                ", es=" + es +
                ", id=" + id +
                ", fr=" + fr +
                ", pt=" + pt +
                ", tr=" + tr +
                ", hi=" + hi +
                ", ko=" + ko +
                ", zh=" + zh +
                ", ja=" + ja +
                ", bn=" + bn +
                ", ar=" + ar +
                '}';
    }
}
