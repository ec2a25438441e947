/*
 * One Gson-mapped matrix cell. Its distance is returned only when the cell's own status is OK; for
 * any other status the getter returns null.
 */
package nl.briberel.hotspot.model.distancematrix;

import com.google.gson.annotations.SerializedName;

public class Element {

    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "distance")
    private Distance distance;

    public Distance getDistance() {
        if (status.equals("OK")) {
            return distance;
        }
        return null;
    }
}
