package cn.org.beldavio.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone number row of a contact (a row of the contacts Data table). A number typed in the edit
 * screen that has no row yet has id 0.
 */
public class PhoneData implements Parcelable {
    private long id;
    private String number;
    private String mimetype;
    private int type;

    public PhoneData(long id, String number, String mimetype, int type) {
        this.id = id;
        this.number = number;
        this.mimetype = mimetype;
        this.type = type;
    }

    public PhoneData(String number) {
        this(0, number, null, 0);
    }

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(number);
        dest.writeString(mimetype);
        dest.writeInt(type);
    }

    public static final Creator<PhoneData> CREATOR = new Creator<PhoneData>() {
        @Override
        public PhoneData createFromParcel(Parcel in) {
            return new PhoneData(in.readLong(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public PhoneData[] newArray(int size) {
            return new PhoneData[size];
        }
    };
}
