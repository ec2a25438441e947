/*
 * Gson-mapped distance entry that holds only its human-readable text.
 */
package nl.briberel.hotspot.model.distancematrix;

import com.google.gson.annotations.SerializedName;

public class Distance {
    @SerializedName(value = "text")
    private String text;

    public String getText() {
        return text;
    }
}
