package com.calsazo.education.model;

import android.net.Uri;

/**
 * One answer to a photographed question, as kept in the answer table (one row per image_id and
 * question_index). Text fields are stored compressed; the audio_* fields describe the paid
 * audio explanation.
 */
public class Answer {

    public String imgUuid;
    public String imgUrl;
    public String questionId;
    public String questionBody;
    public String questionHtml;
    public String questionTags;
    public String questionAnswer;
    public String quesitonAnalysis;
    public double questionScore;
    public int questionIndex;
    public int kind;
    public long updateTimestamp;

    public String audio_id;
    public int audio_gold;
    public int audio_duration;
    public String audio_url;
    public int audio_status;
    public int audio_has_comment;

    public static final class Columns {
        /**
         * This is the content provider address of the answer table. Columns holds only this
         * address.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/answer");
    }
}
