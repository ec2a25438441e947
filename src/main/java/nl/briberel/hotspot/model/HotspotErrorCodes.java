/*
 * Records one error code and whether its notification has been shown. ORMLite stores it as a
 * database row, and Android components can pass it as a Parcelable. Only errorCode and the
 * displayed flag travel in the parcel, in the same order in writeToParcel and the private
 * constructor.
 */
package nl.briberel.hotspot.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable public class HotspotErrorCodes implements Parcelable {
  public static final Parcelable.Creator<HotspotErrorCodes> CREATOR = new Parcelable.Creator<HotspotErrorCodes>() {
    public HotspotErrorCodes createErrorCodes(Parcel in) {
      return new HotspotErrorCodes(in);
    }

    public HotspotErrorCodes[] newErrorCodesArray(int size) {
      return new HotspotErrorCodes[size];
    }

    @Override public HotspotErrorCodes createFromParcel(Parcel source) {
      return createErrorCodes(source);
    }

    @Override public HotspotErrorCodes[] newArray(int size) {
      return newErrorCodesArray(size);
    }
  };

  // Local row id
  @DatabaseField(columnName = "_id", generatedId = true)
  private Integer idCursor;

  @DatabaseField(columnName = "errorcode") private String errorCode;

  /**
   * Defaults to false in the table, so a new row counts as not yet notified until the flag is set
   * to true.
   */
  @DatabaseField(columnName = "is_notification_displayed", defaultValue = "false")
  private boolean isNotificationDisplayed;

  public HotspotErrorCodes() {}

  private HotspotErrorCodes(Parcel in) {
    // idCursor is not parceled, so a copy read from a Parcel has a null row id.
    errorCode = in.readString();
    isNotificationDisplayed = in.readByte() != 0;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setNotificationDisplayed(boolean notificationDisplayed) {
    this.isNotificationDisplayed = notificationDisplayed;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(errorCode);
    dest.writeByte((byte) (isNotificationDisplayed ? 1 : 0));
  }
}
