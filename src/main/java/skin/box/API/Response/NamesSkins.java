/*
 * Gson fills fourteen per-language category names keyed by two-letter codes, and getNameByLocale
 * picks one of them for a Locale. When the chosen language is missing, it falls back to the
 * English name. An instance built through the constructor has only the English name, so every
 * locale resolves to that name.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Per-language names of a category.
 */
public class NamesSkins {
    @SerializedName("en")
    @Expose
    private String en;
    @SerializedName("ru")
    @Expose
    private String ru;
    @SerializedName("de")
    @Expose
    private String de;
    @SerializedName("es")
    @Expose
    private String es;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fr")
    @Expose
    private String fr;
    @SerializedName("pt")
    @Expose
    private String pt;
    @SerializedName("tr")
    @Expose
    private String tr;
    @SerializedName("hi")
    @Expose
    private String hi;
    @SerializedName("ko")
    @Expose
    private String ko;
    @SerializedName("zh")
    @Expose
    private String zh;
    @SerializedName("ja")
    @Expose
    private String ja;
    @SerializedName("bn")
    @Expose
    private String bn;
    @SerializedName("ar")
    @Expose
    private String ar;

    /**
     * Builds a category name in code; the other thirteen languages stay null.
     */
    public NamesSkins(String en) {
        this.en = en;
    }

    public String getEn() { return en; }
    public String getRu() { return ru; }
    public String getDe() { return de; }
    public String getEs() { return es; }
    public String getId() { return id; }
    public String getFr() { return fr; }
    public String getPt() { return pt; }
    public String getTr() { return tr; }
    public String getHi() { return hi; }
    public String getKo() { return ko; }
    public String getZh() { return zh; }
    public String getJa() { return ja; }
    public String getBn() { return bn; }
    public String getAr() { return ar; }

    /**
     * The name for the locale's language (Indonesian is "in"), English when that one is missing.
     */
    public String getNameByLocale(Locale locale) {
        String n;
        // Locale.getLanguage gives only the language code, so pt_BR matches "pt". Any language not
        // listed, English included, takes the default branch.
        switch (locale.getLanguage()) {
            case "ru": n = ru; break;
            case "de": n = de; break;
            case "es": n = es; break;
            case "in": n = id; break;
            case "fr": n = fr; break;
            case "pt": n = pt; break;
            case "tr": n = tr; break;
            case "hi": n = hi; break;
            case "ko": n = ko; break;
            case "zh": n = zh; break;
            case "ja": n = ja; break;
            case "bn": n = bn; break;
            case "ar": n = ar; break;
            default: n = en;
        }
        // Covers a listed language that the JSON left out: a French locale with fr null yields en.
        // That result can itself be null when en is missing too.
        return n != null ? n : en;
    }
}
