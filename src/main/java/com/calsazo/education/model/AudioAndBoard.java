/*
 * Names the audio_and_board table, its content URI and its columns for storing audio and
 * whiteboard records. The twelve named columns match the twelve fields of
 * AudioAndBoardModel.AudioAndBoardInfo, so a row can mirror that object field by field.
 */
package com.calsazo.education.model;

import android.net.Uri;

public class AudioAndBoard {
	public static final String TABLE_NAME = "audio_and_board";

    /**
     * 音频和白板的持久化实体
     */
    public static final class Columns {

        /**
         * Its path segment equals TABLE_NAME under the com.calsazo.education authority.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/audio_and_board");

        /**
         * The row key _id is kept separate from the record's own id column below.
         */
        public static final String _ID = "_id";
        public static final String AudioAndBoard_ID = "id";
        public static final String AudioAndBoard_NAME = "name";
        public static final String AudioAndBoard_URL = "url";
        public static final String AudioAndBoard_DURATION = "duration";
        public static final String AudioAndBoard_GOLD = "gold";
        public static final String AudioAndBoard_IS_PAY = "is_pay";
        public static final String AudioAndBoard_TYPE = "type";
        public static final String AudioAndBoard_QUESTION_ID = "question_id";
        public static final String AudioAndBoard_TEACHER_ID = "teacher_id";
        public static final String AudioAndBoard_ORDER_ID = "order_id";
        public static final String AudioAndBoard_HAS_NEW_AUDIO = "hasNewAudio";
        public static final String AudioAndBoard_HAS_COMMENT_AUDIO = "hasCommentAudio";

    }
}
