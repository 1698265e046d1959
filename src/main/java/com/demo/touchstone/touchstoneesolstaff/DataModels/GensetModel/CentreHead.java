/*
 * Holds a centre head's integer id and description, and can be written to an Android Parcel and
 * rebuilt from one. writeToParcel writes the id and then the description. The Parcel constructor
 * reads them back in that same order, so the two methods must be changed together.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel;

import android.os.Parcel;
import android.os.Parcelable;

public class CentreHead implements Parcelable {

    private int CentreHeadId;
    private String Description;

    /**
     * Reads the fields in the order writeToParcel wrote them. Any mismatch in order or type would
     * corrupt both values.
     */
    protected CentreHead(Parcel in) {
        CentreHeadId = in.readInt();
        Description = in.readString();
    }

    public static final Creator<CentreHead> CREATOR = new Creator<CentreHead>() {
        @Override
        public CentreHead createFromParcel(Parcel in) {
            return new CentreHead(in);
        }

        @Override
        public CentreHead[] newArray(int size) {
            return new CentreHead[size];
        }
    };

    public int getCentreHeadId() {
        return CentreHeadId;
    }

    public void setCentreHeadId(int CentreHeadId) {
        this.CentreHeadId = CentreHeadId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CentreHeadId);
        dest.writeString(Description);
    }
}
