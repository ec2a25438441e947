/*
 * One Gson-mapped matrix row, holding the cells it contains as parsed.
 */
package nl.briberel.hotspot.model.distancematrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Row {

    @SerializedName(value = "elements")
    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }

}
