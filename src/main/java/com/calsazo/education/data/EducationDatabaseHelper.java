/*
 * Builds and migrates the app's SQLite database through SQLiteOpenHelper, reached through one
 * shared instance. A fresh install runs onCreate, which creates four early tables inline and then
 * calls the private schema helpers in the same order that onUpgrade reaches them, so new and
 * upgraded databases pass through the same steps. onUpgrade runs every versioned block whose range
 * covers the move from oldVersion to newVersion, oldest first, and then empties image_cache. The
 * helpers share no state, but each relies on tables made by earlier steps, because ALTER TABLE
 * throws on a table that does not exist.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 系统的数据库配置
 */
public final class EducationDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper. When the stored version is lower, the framework
     * calls onUpgrade with oldVersion set to the stored value and newVersion set to this one. A
     * schema step tied to a new number only reaches both kinds of install if it exists as an
     * onUpgrade block and also at the end of onCreate.
     */
    private static final int VERSION = 21;

    /**
     * Process-wide instance, created lazily by getInstance and never cleared.
     */
    private static EducationDatabaseHelper instance;

    /**
     * Private, so getInstance is the only way to build one. The file name is fixed, and a null
     * cursor factory means the default cursors are used.
     */
    private EducationDatabaseHelper(final Context context) {
        super(context, "com.calsazo.db.education", null, VERSION);
    }

    /**
     * synchronized, so two threads arriving together cannot both see null and build two helpers
     * over the same file. Only the first caller's context is used, and it is swapped for the
     * application context so the kept instance does not hold on to an activity. A null context
     * throws NullPointerException on the first call.
     */
    public static synchronized EducationDatabaseHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new EducationDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Called by the framework only when the database has no schema yet. favorite, circle, tags and
     * cirlce_message are created first because createCoreTables adds columns to the last three;
     * placing these statements below the helper calls would make those ALTER TABLE statements
     * fail. createCoreTables also drops favorite again, so a new install ends without a favorite
     * table.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        // 建立收藏表
        db.execSQL("DROP TABLE IF EXISTS favorite;");
        db.execSQL("CREATE TABLE favorite("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_name TEXT,questionId TEXT,"
                + "questionAnswer TEXT,questionAnalysis TEXT,"
                + "questionBody TEXT,questionHtml TEXT,"
                + "questionTags TEXT,"
                + "image_path TEXT,"
                + "image_uuid TEXT,"
                + "image_url TEXT,"
                + "count INTEGER,nextCursor INTEGER,totalNumber INTEGER,kind INTEGER,"
                + "regResult TEXT,"
                + "question_from TEXT,"
                + "timeStamp LONG,"
                + "update_timestamp LONG,"
                + "status INTEGER,"
                + "statusCode INTEGER "
                + ");");


        // 建立微圈
        db.execSQL("CREATE TABLE circle("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "postId TEXT,"
                + "postTitle TEXT,"
                + "postContent TEXT,"
                + "postPic TEXT,"
                + "postCreateTime LONG,"
                + "postUpCount LONG,"
                + "postCommentCount LONG,"
                + "userId TEXT,"
                + "userName TEXT,"
                + "userGrade TEXT,"
                + "userAvatar TEXT,"   //url
                + "userGender INTEGER,"
                + "status INTEGER,"
                + "isSupport INTEGER," //是否支持
                + "isBest INTEGER,"    //是否为最佳答案
                + "isBestUrl TEXT,"    //最佳答案URL
                + "replyId TEXT"
                + ");");


        //建立微圈中的标签
        db.execSQL("CREATE TABLE tags("
                + "_cid INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "_id INTEGER,"
                + "tag_order INTEGER,"
                + "parent_id INTEGER,"
                + "type INTEGER,"
                + "url TEXT,"
                + "name TEXT"
                + ");");


        //建立帖子消息表
        db.execSQL("CREATE TABLE cirlce_message("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "topicID TEXT,"
                + "avatarURL TEXT,"
                + "nickName TEXT,"
                + "content TEXT,"
                + "replyTime LONG,"
                + "replyType INTEGER,"
                + "status INTEGER"
                + ");");


        // From here the calls follow the onUpgrade blocks for versions 5 through 21 in the same
        // order, and each depends on tables from the step before it. For example, addAudioColumns
        // alters buylist, which createUploadAndListTables creates, and the money column below also
        // needs buylist.
        createCoreTables(db);
        // Drops the problem table that createCoreTables has just built and creates it again with
        // the same columns.
        recreateProblemTable(db);
        createUploadAndListTables(db);
        addAudioColumns(db);
        addScoreAndCommentColumns(db);
        // 金币消费记录表——加金币字段
        db.execSQL("ALTER TABLE buylist ADD COLUMN money LONG ;");
        createVipTables(db);
        createTeacherAndVideoTables(db);
        // createFriendTable drops teacher, which createTeacherAndVideoTables just created, and
        // makes friend. resetFriendTable then replaces friend with its later layout, so a new
        // install has no teacher table and only the second friend layout.
        createFriendTable(db);
        resetFriendTable(db);
        // 帖子表——加是否是好友字段
        db.execSQL("ALTER TABLE circle ADD COLUMN is_friend TEXT;");

        addCircleImageColumns(db);
        // Needs the friend table rebuilt above and the answer table from createCoreTables.
        // addFriendNewColumns then adds a second set of these columns with a _new suffix beside
        // them.
        addFriendColumns(db);
        addFriendNewColumns(db);
        // Last step, matching the version 21 block. user_info_2 at this point is the layout from
        // createCoreTables plus every column added since.
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN hotspecial_push_config INTEGER ;");
    }


    /**
     * Each block runs when oldVersion is at or below its starting version and newVersion is at or
     * above its target, so one call applies every step in between in ascending order. For example,
     * going from 18 to 21 skips every block up to the 17 to 18 one, then runs addFriendNewColumns
     * and adds hotspecial_push_config. No block starts at 12 or 18, so a move of only 12 to 13 or
     * 18 to 19 runs nothing but the final delete. image_cache is emptied on every upgrade whatever
     * the versions, and a failing statement throws out of this method.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Uses == rather than <=, so question_from is added only when upgrading from exactly
        // version 1; a version 2 database skips it.
        if(oldVersion == 1 && newVersion >= 2){
            // question_from　字段
            db.execSQL("ALTER TABLE favorite ADD COLUMN question_from TEXT ;");
        }

        // Adds two favorite columns and creates Upload. When the same call also reaches version 5,
        // createCoreTables drops favorite. When it reaches version 7, createUploadAndListTables
        // drops Upload and builds it again, so these changes last only until those steps.
        if(oldVersion <= 2 && newVersion >= 3){
            // 更新时间字段
            db.execSQL("ALTER TABLE favorite ADD COLUMN update_timestamp LONG ;");

            // 状态码字段
            db.execSQL("ALTER TABLE favorite ADD COLUMN statusCode INTEGER ;");

            // 建立“上传图片” 表
            db.execSQL("CREATE TABLE Upload("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "imgLocalUuid TEXT,"
                    + "imgOriginPath TEXT,"
                    + "imgGrayPath TEXT,"
                    + "status INTEGER,"
                    + "timeStamp LONG,"
                    + "blurValue INTEGER,"
                    + "retry INTEGER,"
                    + "updateTimestamp LONG "
                    + ");");
        }


        // 从3更新到4
        if(oldVersion <= 3 && newVersion >= 4){

            // 建立用户信息表
            db.execSQL("CREATE TABLE user_info_2("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "user_id TEXT,"
                    + "device_id TEXT,"
                    + "user_status INTEGER,"
                    + "type INTEGER,"
                    + "user_nickname TEXT,"
                    + "user_province TEXT,"
                    + "user_grade TEXT,"
                    + "user_class TEXT,"
                    + "user_city TEXT,"
                    + "user_area TEXT,"
                    + "user_school TEXT,"
                    + "profile_image_url TEXT,"
                    + "user_createtime LONG,"
                    + "user_privilege INTEGER,"
                    + "user_gender INTEGER,"
                    + "mobile TEXT,"
                    + "gps_x FLOAT,"
                    + "gps_y FLOAT "
                    + ");");


        // 建立微圈
            db.execSQL("CREATE TABLE circle("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "postId TEXT,"
                    + "postTitle TEXT,"
                    + "postContent TEXT,"
                    + "postPic TEXT,"
                    + "postCreateTime LONG,"
                    + "postUpCount LONG,"
                    + "postCommentCount LONG,"
                    + "userId TEXT,"
                    + "userName TEXT,"
                    + "userGrade TEXT,"
                    + "userAvatar TEXT," //url
                    + "userGender INTEGER,"
                    + "status INTEGER,"
                    + "isSupport INTEGER," //是否支持
                    + "isBest INTEGER,"   //是否为最佳答案
                    + "isBestUrl TEXT,"   //最佳答案URL
                    + "replyId TEXT"
                    + ");");


            //　建立微圈中的标签
            db.execSQL("CREATE TABLE tags("
                    + "_cid INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "_id INTEGER,"
                    + "tag_order INTEGER,"
                    + "parent_id INTEGER,"
                    + "type INTEGER,"
                    + "url TEXT,"
                    + "name TEXT"
                    + ");");

            //　建立帖子消息表
            db.execSQL("CREATE TABLE cirlce_message("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "topicID TEXT,"
                    + "avatarURL TEXT,"
                    + "nickName TEXT,"
                    + "content TEXT,"
                    + "replyTime LONG,"
                    + "replyType INTEGER,"
                    + "status INTEGER"
                    + ");");

        }

        // 从4更新到5
        if(oldVersion <= 4 && newVersion >= 5){

            // Needs the circle, tags and cirlce_message tables from the 3 to 4 block, since it
            // adds columns to all three. It also replaces the user_info_2 from that block with a
            // wider layout, discarding its rows, and drops favorite.
            createCoreTables(db);
        }

        // 从5更新到6
        if(oldVersion <= 5 && newVersion >= 6){
            // Drops and recreates problem with the same columns, so any rows it held are
            // discarded.
            recreateProblemTable(db);
        }

        // 从6更新到7
        if(oldVersion <= 6 && newVersion >= 7){
            // Drops Upload, discarding its rows, and creates replylist, postlist, buylist,
            // audiobuy and messagelist. It also alters unread, answer and image_cache, so it has
            // to follow createCoreTables.
            createUploadAndListTables(db);
        }

        // 从7更新到8
        if(oldVersion <= 7 && newVersion >= 8){
            // Alters problem, answer, image_cache and buylist, all of which are created by earlier
            // steps.
            addAudioColumns(db);
        }

        // 从8更新到9
        if(oldVersion <= 8 && newVersion >= 9){
            // Adds one column each to answer, user_info_2 and circle.
            addScoreAndCommentColumns(db);
        }

        // 从9更新到10
        if(oldVersion <= 9 && newVersion >= 10){
            // 金币消费记录表——加金币字段
            db.execSQL("ALTER TABLE buylist ADD COLUMN money LONG ;");
        }

        // 从10更新到11
        if(oldVersion <= 10 && newVersion >= 11){
            // Creates viplist and adds vip_type to user_info_2.
            createVipTables(db);
        }

        // 从11更新到12
        if(oldVersion <= 11 && newVersion >= 12){
            // Largest step: creates five tables and adds columns to user_info_2, problem and
            // circle.
            createTeacherAndVideoTables(db);
        }


        // 从13更新到14
        if(oldVersion <= 13 && newVersion >= 14){
            // Drops teacher, created by the 11 to 12 block, and creates friend; it also adds type
            // to postlist.
            createFriendTable(db);
        }

        // 从14更新到15
        if(oldVersion <= 14 && newVersion >= 15){
            // Drops the friend table made one step earlier, losing its rows, and creates it again.
            resetFriendTable(db);
        }

        // 从15更新到16
        if(oldVersion <= 15 && newVersion >= 16) {
            // 帖子表——加是否是好友字段
            db.execSQL("ALTER TABLE circle ADD COLUMN is_friend TEXT;");
        }

        // 从16更新到17
        if(oldVersion <= 16 && newVersion >= 17){
            // Adds imageUrls and userSchool to circle.
            addCircleImageColumns(db);
        }

        // 从17更新到18
        if(oldVersion <= 17 && newVersion >= 18){
            // Adds image_url to answer and eight user columns to friend, three of which default to
            // 0.
            addFriendColumns(db);
        }

        // 从19更新到20
        if(oldVersion <= 19 && newVersion >= 20){
            // Adds a _new set of answer and friend columns alongside those from 17 to 18,
            // postPraiseCount on circle, and isNew and reason on problem. ProblemCursorLoader's
            // projection names isNew and reason, so its query needs this step to have run.
            addFriendNewColumns(db);
        }

        // 从20更新到21
        if(oldVersion <= 20 && newVersion >= 21){

            // 热点送专家推送设置
            db.execSQL("ALTER TABLE user_info_2 ADD COLUMN hotspecial_push_config INTEGER ;");
        }

        // 删除图片缓存
        db.execSQL("DELETE FROM image_cache");
    }

    /**
     * Version 5 step, shared by onCreate and onUpgrade. It rebuilds user_info_2 with the profile,
     * region and counter columns and drops favorite. It then creates problem, answer, ops, unread,
     * subjects, query and image_cache, which is the table onUpgrade empties at its end. It adds
     * columns to tags, circle and cirlce_message, so those three tables must already exist. answer
     * declares no key or unique constraint, so nothing stops duplicate rows there.
     */
    private static void createCoreTables(final SQLiteDatabase db){
        // 加入我的信息表
        db.execSQL("DROP TABLE IF EXISTS user_info_2;");
        db.execSQL("CREATE TABLE user_info_2("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_id TEXT,"
                + "device_id TEXT,"
                + "user_status INTEGER,"
                + "type INTEGER,"
                + "user_nickname TEXT,"
                + "user_province TEXT,"
                + "user_grade TEXT,"
                + "user_class TEXT,"
                + "user_city TEXT,"
                + "user_area TEXT,"
                + "user_school TEXT,"
                + "profile_image_url TEXT,"
                + "user_createtime LONG,"
                + "user_privilege INTEGER,"
                + "user_gender INTEGER,"
                + "mobile TEXT,"
                + "name TEXT,"
                + "province_id INTEGER,"
                + "city_id INTEGER,"
                + "area_id INTEGER,"
                + "edu_grade_id INTEGER,"
                + "invite_code TEXT,"
                + "topic_count INTEGER,"
                + "accept_count INTEGER,"
                + "question_count INTEGER,"
                + "is_bind INTEGER,"
                + "is_mobilebind INTEGER,"
                + "invited_code TEXT,"
                + "gps_x FLOAT,"
                + "gps_y FLOAT "
                + ");");

        // 删除收藏表
        db.execSQL("DROP TABLE IF EXISTS favorite;");

        // 给“标签表”加一栏“标签称呼”
        db.execSQL("ALTER TABLE tags ADD COLUMN label TEXT ;");

        // 建立问题表
        db.execSQL("CREATE TABLE problem("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_name TEXT,"
                + "image_uuid TEXT,"
                + "qid TEXT,"
                + "id TEXT,"
                + "image_url TEXT,"
                + "image_path TEXT,"
                + "content TEXT,"
                + "kind INTEGER,"
                + "regResult TEXT,"
                + "question_from TEXT,"
                + "timeStamp LONG,"
                + "status INTEGER,"
                + "statusCode INTEGER "
                + ");");

        // 建立解答表
        db.execSQL("CREATE TABLE answer("
                + "image_id TEXT,"
                + "questionId TEXT,"
                + "questionAnswer TEXT,"
                + "questionAnalysis TEXT,"
                + "questionBody TEXT,"
                + "questionHtml TEXT,"
                + "questionTags TEXT,"
                + "question_score DOUBLE,"
                + "question_index INTEGER,"
                + "kind INTEGER,"
                + "update_timestamp LONG"
                + ");");

        // 建立奖品表
        db.execSQL("CREATE TABLE ops("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "prize_id TEXT,"
                + "image_url TEXT,"
                + "prize_url TEXT,"
                + "prize_text TEXT,"
                + "prize_type INTEGER,"
                + "timestamp LONG"
                + ");");



        // 置顶类型
        db.execSQL("ALTER TABLE circle ADD COLUMN topType INTEGER ;");

        // 微圈最佳答案
        db.execSQL("ALTER TABLE circle ADD COLUMN bestReply TEXT ;");

        // 是否是最佳答案
        db.execSQL("ALTER TABLE circle ADD COLUMN isBestReply INTEGER ;");

        // 微圈标签
        db.execSQL("ALTER TABLE circle ADD COLUMN circle_tag_id INTEGER ;");

        // 是否是网络临时微圈消息
        db.execSQL("ALTER TABLE circle ADD COLUMN isTemp INTEGER ;");

        // 帖子消息表加用户ID
        db.execSQL("ALTER TABLE cirlce_message ADD COLUMN userID TEXT ;");

        //　建立未读答案表
        db.execSQL("CREATE TABLE unread("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "image_id TEXT "
                + ");");

        // 建立学科表
        db.execSQL("CREATE TABLE subjects("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status INTEGER, "
                + "imageUrl TEXT, "
                + "description TEXT, "
                + "subjectID INTEGER, "
                + "name TEXT, "
                + "ordId INTEGER "
                + ");");

        // 建立查询表
        db.execSQL("CREATE TABLE query("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "image_uuid TEXT, "
                + "image_url TEXT, "
                + "content TEXT, "
                + "kind TEXT, "
                + "timeStamp LONG, "
                + "status INTEGER, "
                + "statusCode INTEGER "
                + ");");

        // 建立图片缓存表
        db.execSQL("CREATE TABLE image_cache("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "image_uuid TEXT, "
                + "cache TEXT, "
                + "time_stamp LONG "
                + ");");
    }


    /**
     * DROP TABLE IF EXISTS keeps this from throwing when problem is absent, and the new table
     * always starts empty.
     */
    private static void recreateProblemTable(final SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS problem;");
        db.execSQL("CREATE TABLE problem("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_name TEXT,"
                + "image_uuid TEXT,"
                + "qid TEXT,"
                + "id TEXT,"
                + "image_url TEXT,"
                + "image_path TEXT,"
                + "content TEXT,"
                + "kind INTEGER,"
                + "regResult TEXT,"
                + "question_from TEXT,"
                + "timeStamp LONG,"
                + "status INTEGER,"
                + "statusCode INTEGER "
                + ");");
    }

    /**
     * Version 7 step. replylist and postlist store every field as TEXT, counts and times included,
     * with a plain TEXT _id and no key. unread gains cache_index with DEFAULT -1, so rows already
     * present read -1 until set, while the new answer and image_cache columns start null.
     */
    private static void createUploadAndListTables(final SQLiteDatabase db){

        // 建立“提交问题正在提交” 表
        db.execSQL("DROP TABLE IF EXISTS Upload;");
        // Same columns as the Upload built in the 2 to 3 block; imgId is added by the ALTER that
        // follows.
        db.execSQL("CREATE TABLE Upload("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "imgLocalUuid TEXT,"
                + "imgOriginPath TEXT,"
                + "imgGrayPath TEXT,"
                + "status INTEGER,"
                + "timeStamp LONG,"
                + "blurValue INTEGER,"
                + "retry INTEGER,"
                + "updateTimestamp LONG"
                + ");");

        // 增加提交问题成功后的imgId
        db.execSQL("ALTER TABLE Upload ADD COLUMN imgId TEXT ;");

        // 建立用户回复列表
        db.execSQL("CREATE TABLE replylist("
                + "lastmodify TEXT, "
                + "createtime TEXT,"
                + "content TEXT,"
                + "image_url TEXT,"
                + "author_id TEXT,"
                + "_id TEXT,"
                + "is_accept TEXT,"
                + "best_reply_userid TEXT,"
                + "post_score TEXT,"
                + "author_gender TEXT,"
                + "author_login_name TEXT,"
                + "author_profile_image_url TEXT"
                + ");");

        // 建立帖子列表
        db.execSQL("CREATE TABLE postlist("
                + "_id TEXT,"
                + "score TEXT,"
                + "createtime TEXT,"
                + "lastmodify TEXT,"
                + "grade TEXT,"
                + "image_url TEXT,"
                + "url TEXT,"
                + "subject TEXT,"
                + "content TEXT,"
                + "best_reply_userid TEXT,"
                + "outtime TEXT,"
                + "is_accept TEXT,"
                + "reply_count TEXT,"
                + "reply_user_count TEXT,"
                + "top_type TEXT,"
                + "isself TEXT,"
                + "author_id TEXT,"
                + "author_edu_grade TEXT,"
                + "author_gender TEXT,"
                + "author_login_name TEXT,"
                + "author_profile_image_url TEXT"
                + ");");

        // 金额消费记录表
        db.execSQL("CREATE TABLE buylist("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "id TEXT,"
                + "description TEXT,"
                + "gold TEXT,"
                + "createTime TEXT,"
                + "payType TEXT"
                + ");");

        // 未读答案表加一列显示缓存　索引
        db.execSQL("ALTER TABLE unread ADD COLUMN cache_index INTEGER DEFAULT -1;");

        // 解答表加一列　真实答案ＩＤ
        db.execSQL("ALTER TABLE answer ADD COLUMN id TEXT ;");

        // 解答表加一列　该题语音支付的金币
        db.execSQL("ALTER TABLE answer ADD COLUMN audio_gold INTEGER ;");

        // 解答表加一列　语音时长
        db.execSQL("ALTER TABLE answer ADD COLUMN audio_duration INTEGER ;");

        // 解答表加一列　语音地址
        db.execSQL("ALTER TABLE answer ADD COLUMN audio_url TEXT ;");

        // 图片缓存表加是否是问答表
        db.execSQL("ALTER TABLE image_cache ADD COLUMN is_ask INTEGER ;");

        // 建立语音支付记录表
        db.execSQL("CREATE TABLE audiobuy("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "audio_id TEXT, "
                + "token TEXT,"
                + "audio_path TEXT"
                + ");");

        // 建立消息列表
        db.execSQL("CREATE TABLE messagelist("
                + "_cid INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "_id TEXT,"
                + "tag_id TEXT,"
                + "reply_text TEXT,"
                + "text TEXT,"
                + "image_url TEXT,"
                + "score TEXT,"
                + "loginname TEXT,"
                + "profile_image_url TEXT,"
                + "from_user_id TEXT,"
                + "createtime TEXT,"
                + "type TEXT,"
                + "contentid TEXT,"
                + "contenttype TEXT,"
                + "status TEXT"
                + ");");
    }

    /**
     * Version 8 step. Every statement is ALTER TABLE ADD COLUMN, so existing rows keep their data
     * and read null in the new columns. Running it a second time on the same database throws on
     * the first duplicate column name.
     */
    private static void addAudioColumns(final SQLiteDatabase db){
        // 是否有音频提供
        db.execSQL("ALTER TABLE problem ADD COLUMN hasAudio INTEGER ;");

        // 是否是付费语音
        db.execSQL("ALTER TABLE problem ADD COLUMN isPay INTEGER ;");

        // 是否有新语音提供
        db.execSQL("ALTER TABLE problem ADD COLUMN hasNewAudio INTEGER ;");

        // 新语音问题编号
        db.execSQL("ALTER TABLE problem ADD COLUMN newAudioQuestionId TEXT ;");

        // 语音状态
        db.execSQL("ALTER TABLE answer ADD COLUMN audio_status TEXT ;");

        // 图片缓存表加字段：是否请求全部语音
        db.execSQL("ALTER TABLE image_cache ADD COLUMN is_request_audio INTEGER ;");

        // 金额消费记录表
        db.execSQL("ALTER TABLE buylist ADD COLUMN goldType TEXT ;");
    }

    /**
     * Version 9 step. None of the three columns has a default, so rows already present read null.
     */
    private static void addScoreAndCommentColumns(final SQLiteDatabase db){
        // 有评论的语音提供
        db.execSQL("ALTER TABLE answer ADD COLUMN audio_has_comment INTEGER ;");

        // 我的信息加字段：是否接收评分的回答
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN score_push_config INTEGER ;");

        // 微圈最后修改时间戳
        db.execSQL("ALTER TABLE circle ADD COLUMN lastmodify LONG ;");
    }

    /**
     * Version 11 step. viplist stores every field, including pay and time, as TEXT.
     */
    private static void createVipTables(final SQLiteDatabase db){

        // 我的VIP购买历史表
        db.execSQL("CREATE TABLE viplist("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "description TEXT,"
                + "durationDesc TEXT,"
                + "feePerHourDesc TEXT,"
                + "goldType TEXT,"
                + "payType TEXT,"
                + "teacherMobile TEXT,"
                + "salesMobile TEXT,"
                + "salesName TEXT,"
                + "teacherName TEXT,"
                + "time TEXT,"
                + "pay TEXT"
                + ");");

        // 加入vip类型
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN vip_type TEXT ;");
    }

    /**
     * Version 12 step. It creates wbbuy, teacher, video, videoComment and audio_and_board, and
     * adds nine columns to user_info_2 plus two each to problem and circle. The teacher table made
     * here is dropped again by createFriendTable.
     */
    private static void createTeacherAndVideoTables(final SQLiteDatabase db){

        // 建立有奖问答买过的微博
        db.execSQL("CREATE TABLE wbbuy("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "wb_id TEXT"
                + ");");

        // 给我的信息配置表加字段
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN question_answer_voice_config INTEGER ;");

        // 给我的信息配置表加字段
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN operation_push_config INTEGER ;");

        // 给我的信息配置表加字段
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN hottopic_push_config INTEGER ;");

        // 我的帖子与话题接收评论通知设置
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN my_entertopic_msg_config INTEGER ;");

        // 我的答案与回复接收评论通知设置
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN my_answer_msg_config INTEGER ;");

        // 我的提问是否接收到评论消息
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN my_ask_msg_config INTEGER ;");

        // 是否接收同学交流来的消息
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN communication_msg_config INTEGER ;");

        // 建立一对一老师表
        db.execSQL("CREATE TABLE teacher("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "grade TEXT,"
                + "subject TEXT,"
                + "teacher_photo TEXT,"
                + "teacherId TEXT,"
                + "type INTEGER,"
                + "courseYear INTEGER,"
                + "teacherIdentity INTEGER,"
                + "gender INTEGER,"
                + "star INTEGER,"
                + "selfDescription TEXT,"
                + "follow INTEGER"
                + ");");

        // 建立视频表
        db.execSQL("CREATE TABLE video("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "videoId TEXT,"
                + "videoName TEXT,"
                + "videoPhoto TEXT,"
                + "videoUrl TEXT,"
                + "description TEXT,"
                + "videoCommentNum INTEGER,"
                + "videoTime INTEGER,"
                + "type INTEGER"
                + ");");

        // 建立视频评论表
        db.execSQL("CREATE TABLE videoComment("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "postId TEXT,"
                + "postContent TEXT,"
                + "postCreateTime LONG,"
                + "userId TEXT,"
                + "userName TEXT,"
                + "userAvatar TEXT,"
                + "userGender INTEGER,"
                + "videoId TEXT"
                + ");");

        // 我的信息表
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN edu_school_id TEXT ;");
        // is_info_complete is TEXT, while the config columns added above are INTEGER.
        db.execSQL("ALTER TABLE user_info_2 ADD COLUMN is_info_complete TEXT ;");

        // 建立语音和板书表
        db.execSQL("CREATE TABLE audio_and_board("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "duration INTEGER,"
                + "gold INTEGER,"
                + "hasCommentAudio INTEGER,"
                + "hasNewAudio INTEGER,"
                + "id TEXT,"
                + "is_pay INTEGER,"
                + "name TEXT,"
                + "question_id LONG,"
                + "teacher_id TEXT,"
                + "type INTEGER,"
                + "url TEXT,"
                + "order_id TEXT"
                + ");");

        // 问题表是否选中
        db.execSQL("ALTER TABLE problem ADD COLUMN is_selected INTEGER ;");

        // 微圈我自己的发言
        db.execSQL("ALTER TABLE circle ADD COLUMN myReplyContent TEXT ;");

        // 问题表语音类型
        db.execSQL("ALTER TABLE problem ADD COLUMN audioType INTEGER ;");

        // After this step circle has both postTitle and title.
        db.execSQL("ALTER TABLE circle ADD COLUMN title TEXT ;");

    }

    /**
     * Version 14 step. It drops teacher along with any rows it holds, then creates friend. CREATE
     * TABLE has no IF NOT EXISTS here, so it throws if friend already exists. need_invite defaults
     * to -1 and merge_type to 1 for rows inserted without them.
     */
    private static void createFriendTable(final SQLiteDatabase db){
        //　创建手机号列表
        db.execSQL("DROP TABLE IF EXISTS teacher;");
        db.execSQL("CREATE TABLE friend("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status INTEGER,"
                + "display_name TEXT,"
                + "number TEXT,"
                + "contact_id LONG,"
                + "photo_thumbnail_uri TEXT,"
                + "sort_letters TEXT,"
                + "need_invite INTEGER DEFAULT -1,"
                + "merge_type INTEGER DEFAULT 1,"
                + "sort_key TEXT,"
                + "account_name TEXT,"
                + "simple_spell TEXT,"
                + "whole_spell TEXT,"
                + "ch_name TEXT"
                + ");");

        // 帖子列表加类型字段
        db.execSQL("ALTER TABLE postlist ADD COLUMN type TEXT;");
    }

    /**
     * Version 15 step, run right after createFriendTable on a new install. Dropping first lets it
     * work whether or not friend exists, and every friend row is lost.
     */
    private static void resetFriendTable(final SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS friend;");

        // Differs from createFriendTable's layout only in having invite_type and
        // invite_sms_time_stamp in place of need_invite; merge_type still defaults to 1.
        db.execSQL("CREATE TABLE friend("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status INTEGER,"
                + "display_name TEXT,"
                + "number TEXT,"
                + "contact_id LONG,"
                + "photo_thumbnail_uri TEXT,"
                + "sort_letters TEXT,"
                + "invite_type INTEGER,"
                + "merge_type INTEGER DEFAULT 1,"
                + "invite_sms_time_stamp LONG,"
                + "sort_key TEXT,"
                + "account_name TEXT,"
                + "simple_spell TEXT,"
                + "whole_spell TEXT,"
                + "ch_name TEXT"
                + ");");
    }

    /**
     * Version 17 step. Both new circle columns start null on existing rows.
     */
    private static void addCircleImageColumns(final SQLiteDatabase db){
        // 帖子表添加图片链接字段
        db.execSQL("ALTER TABLE circle ADD COLUMN imageUrls TEXT;");
        db.execSQL("ALTER TABLE circle ADD COLUMN userSchool TEXT;");
    }

    /**
     * Version 18 step; it needs friend from resetFriendTable and answer from createCoreTables. The
     * DEFAULT 0 columns give existing friend rows 0, and the rest start null.
     */
    private static void addFriendColumns(final SQLiteDatabase db){
        // answer表加图片url
        db.execSQL("ALTER TABLE answer ADD COLUMN image_url TEXT;");

        // friend表加用户字段
        db.execSQL("ALTER TABLE friend ADD COLUMN user_id TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN profile_image_url TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN login_name TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN gender INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE friend ADD COLUMN edu_school TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN edu_grade TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN is_friend INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE friend ADD COLUMN is_quested INTEGER DEFAULT 0;");
    }

    /**
     * Version 20 step. It adds the friend column names from addFriendColumns again with a _new
     * suffix, and image_url_new beside answer.image_url, so both sets exist side by side. isNew
     * DEFAULT 0 fills existing problem rows with 0.
     */
    private static void addFriendNewColumns(final SQLiteDatabase db){
        // answer表加图片url
        db.execSQL("ALTER TABLE answer ADD COLUMN image_url_new TEXT;");

        // friend表加用户字段
        db.execSQL("ALTER TABLE friend ADD COLUMN user_id_new TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN profile_image_url_new TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN login_name_new TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN gender_new INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE friend ADD COLUMN edu_school_new TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN edu_grade_new TEXT;");
        db.execSQL("ALTER TABLE friend ADD COLUMN is_friend_new INTEGER DEFAULT 0;");
        db.execSQL("ALTER TABLE friend ADD COLUMN is_quested_new INTEGER DEFAULT 0;");


        // 帖子列表加点赞数量
        db.execSQL("ALTER TABLE circle ADD COLUMN postPraiseCount LONG;");


        // 问题表加新红点
        db.execSQL("ALTER TABLE problem ADD COLUMN isNew INTEGER DEFAULT 0;");

        // 问题表加原因字段
        db.execSQL("ALTER TABLE problem ADD COLUMN reason TEXT;");
    }


}
