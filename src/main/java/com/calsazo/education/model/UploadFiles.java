/*
 * Image upload record with a local UUID, server id, original and gray image paths, a blur value,
 * timestamps, a status and a retry count. It names the Upload table and its columns, and can be
 * flattened into a Parcel. writeToParcel and CREATOR.createFromParcel share one fixed order, so
 * each field must sit at the same position in both.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadFiles implements Parcelable {
    public static final String TABLE_NAME = "Upload";

    /**
     * Every key in Columns uses exactly the same name as its field, this one included.
     */
    public String imgLocalUuid;
    /**
     * id
     */
    public String imgId;
    /**
     * 原图地址
     */
    public String imgOriginPath;
    /**
     * 灰色图地址
     */
    public String imgGrayPath;

    /**
     * Written to the Parcel after timeStamp, not in declaration order.
     */
    public int blurValue;

    /**
     * 拍照或者选择图片时间
     */
    public long timeStamp = 0;
    /**
     * 修改时间
     */
    public long updateTimestamp = 0;
    /**
     * 其中的一些状态
     */
    public int status = 0;

    /**
     * 重试的次数
     */
    public int retry = 0;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: four strings, then timeStamp as long, blurValue as int, updateTimestamp as long,
     * status and retry as ints; reading a long where an int was written would corrupt every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgLocalUuid);
        dest.writeString(imgId);
        dest.writeString(imgOriginPath);
        dest.writeString(imgGrayPath);
        dest.writeLong(timeStamp);
        dest.writeInt(blurValue);
        dest.writeLong(updateTimestamp);
        dest.writeInt(status);
        dest.writeInt(retry);
    }

    public static final Creator CREATOR = new Creator() {
        // Mirrors writeToParcel step for step.
        public UploadFiles createFromParcel(final Parcel source) {
            UploadFiles uploadFiles = new UploadFiles();
            uploadFiles.imgLocalUuid = source.readString();
            uploadFiles.imgId = source.readString();
            uploadFiles.imgOriginPath = source.readString();
            uploadFiles.imgGrayPath = source.readString();
            uploadFiles.timeStamp = source.readLong();
            uploadFiles.blurValue = source.readInt();
            uploadFiles.updateTimestamp = source.readLong();
            uploadFiles.status = source.readInt();
            uploadFiles.retry = source.readInt();
            return uploadFiles;
        }

        public UploadFiles[] newArray(final int size) {
            return new UploadFiles[size];
        }
    };

    public static final class Columns {
        public static final Uri URI = Uri.parse("content://com.calsazo.education/Upload");
        public static final String _ID = "_id";
        public static final String IMG_ID = "imgId";
        public static final String IMG_LOCAL_UUID = "imgLocalUuid";
        public static final String IMG_ORIGIN_PATH = "imgOriginPath";
        public static final String IMG_GRAY_PATH = "imgGrayPath";
        public static final String BLUR_VALUE = "blurValue";
        public static final String TIME_STAMP = "timeStamp";
        public static final String UPDATE_TIMESTAMP = "updateTimestamp";
        public static final String STATUS = "status";
        public static final String RETRY = "retry";

        /**
         * Values for status; a new instance starts at 0, STATE_INIT.
         */
        public static final int STATE_INIT = 0;                 // 未进入上传过程
        public static final int STATE_UPLOAD_WAITING = 1;       // 等待上传
        public static final int STATE_UPLOADED_FAILED = 2;      // 上传失败
        public static final int STATE_UPLOADED = 3;             // 上传成功
        public static final int STATE_RECOGNIZED = 4;           // 识图成功
        public static final int STATE_DELETED = 5;              // 删除中

        /**
         * Expands to "timeStamp ASC", oldest capture first.
         */
        public static final String SORT_ORDER = TIME_STAMP + " ASC";
    }
}
