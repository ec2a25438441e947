/*
 * A FAQ entry with a title, content and an optional error code that can be written into a Parcel,
 * for example to travel in an Intent or a Bundle. writeToParcel writes it, and the private Parcel
 * constructor, reached through CREATOR, reads it back. Both must keep the same field order.
 */
package nl.briberel.hotspot.settings.FAQ.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This item is shown directly: a title with its content, and the error code it explains, if any
 */
public class FaqDetail implements FaqItem, Parcelable {
    private String title;
    private String content;
    private String errorCode;

    /**
     * Android looks up this public static field by name to rebuild instances; newArray lets typed
     * arrays of the class be unparcelled.
     */
    public static final Creator<FaqDetail> CREATOR = new Creator<FaqDetail>() {
        @Override
        public FaqDetail createFromParcel(Parcel source) {
            return new FaqDetail(source);
        }

        @Override
        public FaqDetail[] newArray(int size) {
            return new FaqDetail[size];
        }
    };

    public FaqDetail(String title, String content, String errorCode) {
        this.title = title;
        this.content = content;
        this.errorCode = errorCode;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FaqDetail(Parcel in) {
        title = in.readString();
        content = in.readString();
        errorCode = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        // Must match the "content" literal checked in FaqContentActivity.onRowClick.
        return "content";
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an entry without an error code comes back with a null error
        // code.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(errorCode);
    }
}
