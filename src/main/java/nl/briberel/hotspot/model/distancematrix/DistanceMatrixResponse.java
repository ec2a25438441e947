/*
 * Gson-mapped top level of a distance matrix reply. getDistanceText goes from rows to elements to
 * distance and returns the first element's text. It returns null when the status is not OK or any
 * of those steps is missing or empty.
 */
package nl.briberel.hotspot.model.distancematrix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceMatrixResponse {

    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "rows")
    private List<Row> rows;

    public boolean isOk() {
        return status.equals("OK");
    }

    public String getDistanceText() {
        if (isOk() && rows != null && !rows.isEmpty() && rows.get(0).getElements() != null && !rows.get(0).getElements().isEmpty() && rows.get(0).getElements().get(0).getDistance() != null) {
            return rows.get(0).getElements().get(0).getDistance().getText();
        }
        return null;
    }

}
