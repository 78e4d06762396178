/*
 * Holds a download's status code, total size and downloaded size, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR is the hook the platform uses to rebuild instances.
 */
package cn.pelletec.chat.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownLoadBean implements Parcelable {
    public int status;
    public long totalSize;
    public long downloadedSize;

    public DownLoadBean() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.downloadedSize);
    }

    /**
     * Reads in exactly the order writeToParcel writes, int then two longs; changing either side
     * alone would shift every field.
     */
    public DownLoadBean(Parcel in) {
        this.status = in.readInt();
        this.totalSize = in.readLong();
        this.downloadedSize = in.readLong();
    }

    public static final Creator<DownLoadBean> CREATOR = new Creator<DownLoadBean>() {
        @Override
        public DownLoadBean createFromParcel(Parcel source) {
            return new DownLoadBean(source);
        }

        @Override
        public DownLoadBean[] newArray(int size) {
            return new DownLoadBean[size];
        }
    };
}
