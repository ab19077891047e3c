/*
 * Holds the update server's reply and its newest-build entry as read-only objects: neither class
 * has setters, and VersionBean's only constructor reads a Parcel. VersionBean is Parcelable so the
 * build info can be put in an Intent or Bundle, and writeToParcel and that constructor must stay
 * in step.
 */
package cn.org.beldavio.updateapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The update server's reply: code 200 when the check worked; content is the newest build, null when none.
 */
public class VersionResponse {
    private int code;
    private VersionBean content;

    public int getCode() {
        return code;
    }

    public VersionBean getContent() {
        return content;
    }

    public static class VersionBean implements Parcelable {
        private int appBuild;
        private String appSummary;
        private String appUrl;
        /**
         * 1: the update cannot be refused
         */
        private int isForce;

        public int getAppBuild() {
            return appBuild;
        }

        public String getAppSummary() {
            return appSummary;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public int getIsForce() {
            return isForce;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them (int, string, string,
         * int); a new field must be added at the same place in both.
         */
        protected VersionBean(Parcel in) {
            appBuild = in.readInt();
            appSummary = in.readString();
            appUrl = in.readString();
            isForce = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(appBuild);
            dest.writeString(appSummary);
            dest.writeString(appUrl);
            dest.writeInt(isForce);
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so no special contents flag is reported.
            return 0;
        }

        /**
         * Android looks this field up by name when unparcelling; newArray only sizes the array,
         * and its slots stay null.
         */
        public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
            @Override
            public VersionBean createFromParcel(Parcel in) {
                return new VersionBean(in);
            }

            @Override
            public VersionBean[] newArray(int size) {
                return new VersionBean[size];
            }
        };
    }
}
