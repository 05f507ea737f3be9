/*
 * Plain Gson object, not stored in Realm, holding one downloadable file of an article. Both fields
 * stay null when their keys are missing.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file to download from an article, with its description.
 */
public class ArticleDetailedFile {

    @Expose
    @SerializedName("fileName")
    private String fileName;

    @Expose
    @SerializedName("fileDesc")
    private String fileDesc;

    public String getFileName() {
        return fileName;
    }

    public String getFileDesc() {
        return fileDesc;
    }
}
