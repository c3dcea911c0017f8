/*
 * Stores a purchased audio's id, token and local path, and lets them be written to and read from
 * an Android Parcel. writeToParcel and createFromParcel must handle the three strings in the same
 * order. Columns gives the matching provider table, whose URI path equals TABLE_NAME.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音购买缓存实体
 */
public class AudioBuy implements Parcelable {

    public static final String TABLE_NAME = "audiobuy";

    public String audioId;
    public String token;
    public String audioPath;

    /**
     * Rebuilds an instance by reading audioId, token and audioPath in the order writeToParcel
     * wrote them; reordering the reads would swap the values.
     */
    public static final Creator<AudioBuy> CREATOR = new Creator<AudioBuy>() {
        @Override
        public AudioBuy createFromParcel(Parcel source) {
            AudioBuy answerAudio = new AudioBuy();
            answerAudio.audioId = source.readString();
            answerAudio.token = source.readString();
            answerAudio.audioPath = source.readString();
            return answerAudio;
        }

        @Override
        public AudioBuy[] newArray(int size) {
            return new AudioBuy[size];
        }
    };

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioId);
        dest.writeString(token);
        dest.writeString(audioPath);
    }

    public static final class Columns {

        public static final Uri URI = Uri.parse("content://com.calsazo.education/audiobuy");

        public static final String _ID = "_id";
        public static final String AUDIO_ID = "audio_id";
        public static final String TOKEN = "token";
        public static final String AUDIO_PATH = "audio_path";
    }
}
