/*
 * Gson model for one skin entry: id, category, minimum version, localized names, image list, file
 * reference, and download, like and view counters. It implements Serializable, so instances can be
 * written out with Java serialization. sortList orders an Object list by popularity, and getName
 * picks a localized name from a Locale, with English as the fallback.
 */
package skin.box.API.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Content implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key "img" is stored in the field named ima, which is read and written through
     * getIma and setIma.
     */
    @SerializedName("img")
    @Expose
    private String ima;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Stored as the raw string from JSON; nothing in this class parses it.
     */
    @SerializedName("min_version")
    @Expose
    private String minVersion;
    @SerializedName("names")
    @Expose
    private Names names;
    @SerializedName("images")
    @Expose
    private List<String> images;
    @SerializedName("file")
    @Expose
    private String file;
    /**
     * The counters are boxed Integers, so a key missing from the JSON leaves the field null rather
     * than zero.
     */
    @SerializedName("file_size")
    @Expose
    private Integer fileSize;
    @SerializedName("downloads")
    @Expose
    private Integer downloads;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("views")
    @Expose
    private Integer views;

    public String getIma() {
        return ima;
    }

    public void setIma(String ima) {
        this.ima = ima;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public Names getNames() {
        return names;
    }

    public void setNames(Names names) {
        this.names = names;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    @Override
    public String toString() {
        return "Content{" +
                "id='" + id + '\'' +
                ", category='" + category + '\'' +
                ", minVersion=" + minVersion +
                ", names=" + names +
                ", images=" + images +
                ", file='" + file + '\'' +
                ", fileSize=" + fileSize +
                ", downloads=" + downloads +
                ", likes=" + likes +
                ", views=" + views +
                '}';
    }

    /**
     * Sorts in place, most popular first, scoring each element as downloads plus likes; comparing
     * p2 against p1 gives the descending order. Example: A with 10 downloads and 5 likes scores
     * 15, B with 3 and 20 scores 23, so B comes before A. A non-Content element makes the cast
     * throw ClassCastException, which is caught, so the call returns normally.
     */
    public static void sortList(List<Object> list){
        try {
            Collections.sort(list, (content, content2) -> {
                int p1 = ((Content) content).getDownloads() + ((Content) content).getLikes();
                int p2 = ((Content) content2).getDownloads() + ((Content) content2).getLikes();
                return Integer.compare(p2, p1);
            });
        }catch (ClassCastException e){

        }
    }

    /**
     * Only en, ru and de are matched. Every other language, including ones that Category.getName
     * supports, gets the English name. ru and de fall back to English when their translation is
     * null. getNames() must be non-null.
     */
    public String getName(Locale current){
        if (current.getLanguage().equals("en"))
            return getNames().getEn();
        else if (current.getLanguage().equals("ru")){
            if (getNames().getRu() != null)
                return getNames().getRu();
            else return getNames().getEn();
        } else if (current.getLanguage().equals("de")){
            if (getNames().getDe() != null)
                return getNames().getDe();
            else return getNames().getEn();
        } else
            return getNames().getEn();
    }
}
