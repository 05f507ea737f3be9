/*
 * Gson fills one comment on a defect, with the author's name and the comment text. The class has
 * only getters, so a comment is never changed locally.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a defect report. "timestamp" is "yyyy-MM-dd HH:mm:ss".
 */
public class DefectComment {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Names the defect the comment belongs to; it is read from the defectId key.
     */
    @Expose
    @SerializedName("defectId")
    private int defectId;

    @Expose
    @SerializedName("userId")
    private int userId;

    /**
     * The first and last name are separate fields, and either can be null, so a caller joining
     * them must allow for a missing part.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    public int getId() {
        return id;
    }

    public int getDefectId() {
        return defectId;
    }

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Kept as text; a caller parses it if it needs to sort or compare.
     */
    public String getTimestamp() {
        return timestamp;
    }
}
