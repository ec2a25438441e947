/*
 * Holds one hotspot record. Gson reads it from JSON via @SerializedName, ORMLite stores it in a
 * database table via @DatabaseField, and Android components pass it as a Parcelable. writeToParcel
 * and the private Parcel constructor must keep the same field order for a round trip to work.
 */
package nl.briberel.hotspot.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Hotspot implements Parcelable {

    /**
     * createFromParcel and newArray delegate to createHotspot and newHotspotArray, which call the
     * private constructor and allocate the array.
     */
    public static final Creator<Hotspot> CREATOR = new Creator<Hotspot>() {
        public Hotspot createHotspot(Parcel in) {
            return new Hotspot(in);
        }

        public Hotspot[] newHotspotArray(int size) {
            return new Hotspot[size];
        }

        @Override
        public Hotspot createFromParcel(Parcel source) {
            return createHotspot(source);
        }

        @Override
        public Hotspot[] newArray(int size) {
            return newHotspotArray(size);
        }
    };

    @SerializedName("id") @DatabaseField(columnName = "id") private Integer id;

    // Local row id, separate from the server id
    @DatabaseField(columnName = "_id", generatedId = true) private Integer idCursor;

    @SerializedName("name") @DatabaseField(columnName = "name") private String name;
    @SerializedName("address") @DatabaseField(columnName = "address") private String address;
    @SerializedName("zipcode") @DatabaseField(columnName = "zipcode") private String zipcode;
    @SerializedName("city") @DatabaseField(columnName = "city") private String city;
    @SerializedName("country") @DatabaseField(columnName = "country") private String country;
    @SerializedName("latitude") @DatabaseField(columnName = "latitude") private Double latitude;
    @SerializedName("longitude") @DatabaseField(columnName = "longitude") private Double longitude;
    @SerializedName("type") @DatabaseField(columnName = "type") private String type;
    /**
     * isRecent has no JSON name, so it is set only locally through setRecent and defaults to false
     * in the table.
     */
    @DatabaseField(columnName = "is_recent", defaultValue = "false") private boolean isRecent;

    public Hotspot() {
    }

    private Hotspot(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; idCursor is not part of the
        // parcel and stays null.
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        zipcode = in.readString();
        city = in.readString();
        country = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        type = in.readString();
        isRecent = in.readByte() != 0;
    }

    public Integer getId() {
        return id;
    }

    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    public String getName() {
        return name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt and writeDouble unbox id, latitude and longitude, so each must be non-null or
        // this throws NullPointerException.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(zipcode);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(type);
        // The boolean is stored as one byte, 1 for true and 0 for false, and on reading any
        // nonzero byte means true.
        dest.writeByte((byte) (isRecent ? 1 : 0));
    }

    public boolean isRecent() {
        return isRecent;
    }
}
