/*
 * Exposes the app's SQLite tables to content resolvers: a static UriMatcher turns each path under
 * the com.calsazo.education authority into an integer code, and query, insert, update, delete and
 * getType each switch on that code to choose a table name. The four data methods go through the
 * EducationDatabaseHelper set in onCreate, always use its writable database, and pass the caller's
 * projection, selection, arguments and sort order straight to SQLite. Writes are announced with
 * ContentResolver.notifyChange, and query cursors watch their request URI through
 * setNotificationUri, so an open cursor hears about later writes that notify that URI. The
 * problem_answer path is the only one that is not a plain table: query serves it as a join of
 * problem and answer. Each method accepts its own set of codes, and a code it has no case for ends
 * in IllegalArgumentException.
 */
package com.calsazo.education.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.calsazo.education.model.Answer;
import com.calsazo.education.model.AudioAndBoard;
import com.calsazo.education.model.AudioBuy;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.HotLessonDbModel;
import com.calsazo.education.model.ImageCache;
import com.calsazo.education.model.InteractionDetailTable;
import com.calsazo.education.model.InteractionListTable;
import com.calsazo.education.model.MessageListTable;
import com.calsazo.education.model.MyWalletTable;
import com.calsazo.education.model.OpsModel;
import com.calsazo.education.model.PostTable;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.QueryModel;
import com.calsazo.education.model.ReplyListTable;
import com.calsazo.education.model.SubjectModel;
import com.calsazo.education.model.TeacherDbModel;
import com.calsazo.education.model.UnReadModel;
import com.calsazo.education.model.UploadFiles;
import com.calsazo.education.model.UserMessage;
import com.calsazo.education.model.VideoCommentDbModel;
import com.calsazo.education.model.VideoDbModel;
import com.calsazo.education.model.VipTable;
import com.calsazo.education.util.Logger;
import com.calsazo.userinfo.UserInfoContract;

/**
 * Every overridden method reads databaseHelper, so all of them rely on the framework calling
 * onCreate before any request is routed here.
 */
public class Provider extends ContentProvider {

    /**
     * Log tag used only when an insert fails; getName yields the fully qualified class name rather
     * than the simple name.
     */
    public static final String TAG = Provider.class.getName();

    /**
     * The root URI is given NO_MATCH, which is -1, and match also returns -1 for any path not
     * added below; every switch in this class sends -1 to its default branch, which throws
     * IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // 添加匹配字段
        uriMatcher.addURI("com.calsazo.education", "replylist", 16);
        // Paths are matched exactly, with no # or * wildcard segments, so a URI carrying an extra
        // segment such as a row id (for example postlist/5) returns -1 and is rejected. Codes 14
        // and 27 are never registered, so a new path can take either of them or any unused number.
        uriMatcher.addURI("com.calsazo.education", "postlist", 15);
        // Code 1 is user_info_2; its insert result is built from UserInfoContract.CONTENT_URI, a
        // constant from a different package than the other model URIs.
        uriMatcher.addURI("com.calsazo.education", "user_info_2", 1);
        uriMatcher.addURI("com.calsazo.education", "Upload", 2);
        uriMatcher.addURI("com.calsazo.education", "circle", 3);
        uriMatcher.addURI("com.calsazo.education", "tags", 4);
        // The path string is used as it stands and must stay identical to the table name written
        // in every switch below, since both are matched character for character.
        uriMatcher.addURI("com.calsazo.education", "cirlce_message", 5);
        uriMatcher.addURI("com.calsazo.education", "answer", 7);
        uriMatcher.addURI("com.calsazo.education", "problem", 6);
        // Code 8 names a join rather than a table; only query and getType have a case for it, so
        // insert, update and delete with this URI throw.
        uriMatcher.addURI("com.calsazo.education", "problem_answer", 8);
        uriMatcher.addURI("com.calsazo.education", "ops", 9);
        uriMatcher.addURI("com.calsazo.education", "unread", 10);
        uriMatcher.addURI("com.calsazo.education", "subjects", 11);
        uriMatcher.addURI("com.calsazo.education", "query", 12);
        uriMatcher.addURI("com.calsazo.education", "image_cache", 13);
        uriMatcher.addURI("com.calsazo.education", "buylist", 17);
        uriMatcher.addURI("com.calsazo.education", "audiobuy", 18);
        uriMatcher.addURI("com.calsazo.education", "messagelist", 19);
        uriMatcher.addURI("com.calsazo.education", "viplist", 20);
        uriMatcher.addURI("com.calsazo.education", "friend", 21);
        uriMatcher.addURI("com.calsazo.education", "hotLesson", 22);
        uriMatcher.addURI("com.calsazo.education", "video", 23);
        uriMatcher.addURI("com.calsazo.education", "videoComment", 24);
        uriMatcher.addURI("com.calsazo.education", "audio_and_board", 25);
        uriMatcher.addURI("com.calsazo.education", "wbbuy", 26);
        uriMatcher.addURI("com.calsazo.education", "InteractionList", 28);
        // Each path string equals the table name the switches use, including letter case, so
        // InteractionList and InteractionDetail must keep their capitals in both places.
        uriMatcher.addURI("com.calsazo.education", "InteractionDetail", 29);
    }

    /**
     * Set once in onCreate and never reassigned; each request calls getWritableDatabase on it, so
     * the database is not opened here but on the first request.
     */
    private EducationDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        // onCreate does no database work beyond fetching the helper, and returning true tells the
        // framework the provider loaded successfully.
        databaseHelper = EducationDatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * Each matched code names one table (code 8 a join); the caller's projection, selection,
     * selectionArgs and sortOrder go straight to SQLiteQueryBuilder.query with null groupBy and
     * having and no limit, so a null projection returns every column and a null selection every
     * row.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // One builder serves whichever single case runs, and each case calls setTables on it
        // exactly once before querying; the join case builds its own builder instead.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        Cursor cursor = null;

        // All 27 registered codes have a case here, so the default branch is reached only by URIs
        // the matcher does not recognise.
        switch(uriMatcher.match(uri)){
            // Every plain case follows the same shape: set one table, query the writable database,
            // break. A new table needs only a new case copying this pattern.
            case 1:
                builder.setTables("user_info_2");
                // 查询
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                builder.setTables("Upload");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 3:
                builder.setTables("circle");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 4:
                builder.setTables("tags");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 5:
                builder.setTables("cirlce_message");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 6:
                builder.setTables("problem");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 7:
                builder.setTables("answer");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 8:
                // The join uses the same writable database as every other case; reading both
                // tables together needs no separate handle.
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                SQLiteQueryBuilder mqb = new SQLiteQueryBuilder();
                // With no table prefixes the string becomes "problem LEFT OUTER JOIN answer ON
                // (image_uuid = image_id)"; every problem row is kept, and a problem with no
                // matching answer yields one row whose answer columns are null, while a problem
                // with two matching answers yields two rows.
                String join = "problem" + " LEFT OUTER JOIN " + "answer" + " ON (" + "image_uuid" + " = "
                        + "image_id" + ")";
                mqb.setTables(join);
                // Column names in projection, selection and sortOrder that exist in both problem
                // and answer are ambiguous to SQLite, so callers must qualify them with the table
                // name.
                cursor = mqb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 9:
                builder.setTables("ops");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // The unread table is the one case where the caller's sortOrder is dropped; passing
            // null means SQLite returns rows in no guaranteed order.
            case 10:
                builder.setTables("unread");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, null);
                break;
            case 11:
                builder.setTables("subjects");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 12:
                builder.setTables("query");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 13:
                builder.setTables("image_cache");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // Code 14 is not registered, so the case list skips from 13 to 15; code 16 (replylist)
            // follows below even though it was added first in the matcher.
            case 15:
                builder.setTables("postlist");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 16:
                builder.setTables("replylist");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 17:
                builder.setTables("buylist");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 18:
                builder.setTables("audiobuy");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 19:
                builder.setTables("messagelist");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 20:
                builder.setTables("viplist");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 21:
                builder.setTables("friend");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 22:
                builder.setTables("hotLesson");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 23:
                builder.setTables("video");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 24:
                builder.setTables("videoComment");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 25:
                builder.setTables("audio_and_board");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 26:
                builder.setTables("wbbuy");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            // Code 27 is not registered, so the cases jump from 26 to 28.
            case 28:
                builder.setTables("InteractionList");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 29:
                builder.setTables("InteractionDetail");
                cursor = builder.query(databaseHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;

            default:
                // The message includes the whole URI so a caller can see which path failed to
                // match.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // setNotificationUri ties the cursor to the request URI; a later notifyChange on that URI,
        // or on one beneath it, marks the cursor's content as changed for anyone observing it.
        if(cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        // The caller owns the returned cursor and must close it; this method keeps no reference to
        // it.
        return cursor;
    }

    /**
     * Inserts one row and, on success, returns the model's content URI with the new row id
     * appended after notifying observers of that URI; on failure it logs and returns null, and the
     * problem_answer code and unmatched URIs throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Starts at -1, the value SQLiteDatabase.insert itself returns when a row cannot be
        // inserted, so failure and no-insert look the same.
        long rowsId = -1;
        // Stays null unless an insert succeeds, which is what the final return hands back.
        Uri insetUri = null;
        switch(uriMatcher.match(uri)){
            case 1:
                // A null values object with a null nullColumnHack makes SQLite reject the insert,
                // which surfaces as rowsId -1 and the logging branch.
                rowsId = databaseHelper.getWritableDatabase().insert("user_info_2", null, values);
                // Only a positive id counts as success; -1 from a failed insert, or an id of 0,
                // takes the logging branch and produces no notification.
                if(rowsId > 0){
                    // For example, a new row id of 42 yields CONTENT_URI with the segment 42
                    // appended; the returned URI and the notified URI are the same object.
                    insetUri = ContentUris.withAppendedId(UserInfoContract.CONTENT_URI, rowsId);
                    // The notification goes to the id-bearing URI built above, not to the request
                    // URI, so only observers watching that URI or an ancestor of it are told.
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    // Returning inside the case skips the break and the trailing null return.
                    return insetUri;
                } else {
                    // Failure is only logged at debug level; the caller learns of it solely
                    // through the null return after the break.
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                // The break leaves insetUri null, so the method falls through to the final return
                // null.
                break;
            case 2:
                rowsId = databaseHelper.getWritableDatabase().insert("Upload", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(UploadFiles.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 3:
                rowsId = databaseHelper.getWritableDatabase().insert("circle", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(CircleModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 4:
                rowsId = databaseHelper.getWritableDatabase().insert("tags", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(CircleModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 5:
                rowsId = databaseHelper.getWritableDatabase().insert("cirlce_message", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(UserMessage.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 6:
                rowsId = databaseHelper.getWritableDatabase().insert("problem", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(Problem.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 7:
                rowsId = databaseHelper.getWritableDatabase().insert("answer", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(Answer.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 9:
                rowsId = databaseHelper.getWritableDatabase().insert("ops", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(OpsModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 10:
                rowsId = databaseHelper.getWritableDatabase().insert("unread", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(UnReadModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 11:
                rowsId = databaseHelper.getWritableDatabase().insert("subjects", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(SubjectModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 12:
                rowsId = databaseHelper.getWritableDatabase().insert("query", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(QueryModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 13:
                rowsId = databaseHelper.getWritableDatabase().insert("image_cache", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(ImageCache.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 15:
                rowsId = databaseHelper.getWritableDatabase().insert("postlist", null, values);
                if(rowsId > 0){
                    // Unlike the other cases, postlist has no early return; control reaches the
                    // return below either way, giving the built URI on success and null on
                    // failure, which matches the other cases.
                    insetUri = ContentUris.withAppendedId(PostTable.PostColumns.POSTLISTURI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                // Returning here means this case never reaches the shared return null at the end
                // of the method.
                return insetUri;
            case 16:
                rowsId = databaseHelper.getWritableDatabase().insert("replylist", null, values);
                if(rowsId > 0){
                    // The replylist result URI comes from ReplyListTable rather than from the
                    // insert request URI, so the two may differ.
                    insetUri = ContentUris.withAppendedId(ReplyListTable.ReplyListColumns.REPLYLISTURI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 17:
                rowsId = databaseHelper.getWritableDatabase().insert("buylist", null, values);
                if(rowsId > 0){
                    // The buylist table's result URI comes from MyWalletTable, so observers of
                    // that wallet URI hear about new buylist rows.
                    insetUri = ContentUris.withAppendedId(MyWalletTable.Columns.MYWALLETURL, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 18:
                rowsId = databaseHelper.getWritableDatabase().insert("audiobuy", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(AudioBuy.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 19:
                rowsId = databaseHelper.getWritableDatabase().insert("messagelist", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(MessageListTable.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 20:
                rowsId = databaseHelper.getWritableDatabase().insert("viplist", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(VipTable.Columns.VIPURL, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 21:
                rowsId = databaseHelper.getWritableDatabase().insert("friend", null, values);
                if(rowsId > 0){
                    // Rows in the friend table get their result URI from TeacherDbModel.
                    insetUri = ContentUris.withAppendedId(TeacherDbModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 22:
                rowsId = databaseHelper.getWritableDatabase().insert("hotLesson", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(HotLessonDbModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 23:
                rowsId = databaseHelper.getWritableDatabase().insert("video", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(VideoDbModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 24:
                rowsId = databaseHelper.getWritableDatabase().insert("videoComment", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(VideoCommentDbModel.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 25:
                rowsId = databaseHelper.getWritableDatabase().insert("audio_and_board", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(AudioAndBoard.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 26:
                rowsId = databaseHelper.getWritableDatabase().insert("wbbuy", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(AudioAndBoard.Columns.URI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 28:
                rowsId = databaseHelper.getWritableDatabase().insert("InteractionList", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(InteractionListTable.Columns.INTERACTIONLISTURI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;
            case 29:
                rowsId = databaseHelper.getWritableDatabase().insert("InteractionDetail", null, values);
                if(rowsId > 0){
                    insetUri = ContentUris.withAppendedId(InteractionDetailTable.Columns.INTERACTIONDETAILURI, rowsId);
                    getContext().getContentResolver().notifyChange(insetUri, null);
                    return insetUri;
                } else {
                    Logger.logDebug(TAG, "insert rowsId : " + rowsId);
                }
                break;


            // Reached by the problem_answer code 8, which has no insert case, and by any unmatched
            // URI.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Reached only after a case broke out because its insert failed; every successful insert
        // has already returned.
        return null;
    }

    /**
     * Updates rows in the table chosen by the URI code and returns how many rows changed; the
     * request URI is notified after every update, even one that matched no rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // Stays 0 only if a case runs and matches nothing; an unknown code throws before the
        // return, so 0 never signals a bad URI.
        int updateRows = 0;
        // The database is opened before the switch, so even a URI that ends in the exception
        // causes getWritableDatabase to run first.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Codes 8 (problem_answer), 16 (replylist) and 29 (InteractionDetail) have no case here
        // and reach the default branch.
        switch(uriMatcher.match(uri)){
            case 1:
                // A null selection makes SQLiteDatabase.update change every row in the table;
                // values must not be empty or SQLite raises an error.
                updateRows = db.update("user_info_2", values, selection, selectionArgs);
                // Notifying the request URI reaches cursors opened by query on that same URI,
                // since query registered it with setNotificationUri; the notification is sent even
                // when updateRows is 0.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 2:
                updateRows = db.update("Upload", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 3:
                updateRows = db.update("circle", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 4:
                updateRows = db.update("tags", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 5:
                updateRows = db.update("cirlce_message", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 6:
                updateRows = db.update("problem", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 7:
                updateRows = db.update("answer", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 9:
                updateRows = db.update("ops", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 10:
                updateRows = db.update("unread", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 11:
                updateRows = db.update("subjects", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 12:
                updateRows = db.update("query", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 13:
                updateRows = db.update("image_cache", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 15:
                updateRows = db.update("postlist", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 17:
                updateRows = db.update("buylist", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 18:
                updateRows = db.update("audiobuy", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 19:
                updateRows = db.update("messagelist", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 20:
                updateRows = db.update("viplist", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 21:
                updateRows = db.update("friend", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 22:
                updateRows = db.update("hotLesson", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 23:
                updateRows = db.update("video", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 24:
                updateRows = db.update("videoComment", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 25:
                updateRows = db.update("audio_and_board", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 26:
                updateRows = db.update("wbbuy", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 28:
                updateRows = db.update("InteractionList", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            // Unmatched URIs and the three codes with no update case end here.
            default:
                throw new IllegalArgumentException("Unknow URI " + uri);
        }
        // The count comes straight from SQLiteDatabase.update, the number of rows the selection
        // matched.
        return updateRows;
    }

    /**
     * Deletes rows from the table chosen by the URI code, notifies the request URI and returns the
     * number of rows removed; a URI with no delete case throws.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int deleteRows = 0;
        // As in update, the database is opened before the switch, so an unknown URI still opens it
        // before throwing.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Every registered table code has a case here; only the problem_answer join (code 8) and
        // unmatched URIs reach the default.
        switch(uriMatcher.match(uri)){
            case 1:
                // A null selection deletes every row in the table and the returned count is the
                // number of rows removed; a selection that matches nothing returns 0.
                deleteRows = db.delete("user_info_2", selection, selectionArgs);
                // The notification is sent whether or not any row was deleted, so observers of the
                // request URI may requery with nothing changed.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 2:
                deleteRows = db.delete("Upload", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 3:
                deleteRows = db.delete("circle", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 4:
                deleteRows = db.delete("tags", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 5:
                deleteRows = db.delete("cirlce_message", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 6:
                deleteRows = db.delete("problem", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 7:
                deleteRows = db.delete("answer", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 9:
                deleteRows = db.delete("ops", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 10:
                deleteRows = db.delete("unread", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 11:
                deleteRows = db.delete("subjects", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 12:
                deleteRows = db.delete("query", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 13:
                deleteRows = db.delete("image_cache", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 15:
                deleteRows = db.delete("postlist", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 16:
                deleteRows = db.delete("replylist", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 17:
                deleteRows = db.delete("buylist", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 18:
                deleteRows = db.delete("audiobuy", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 19:
                deleteRows = db.delete("messagelist", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 20:
                deleteRows = db.delete("viplist", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 21:
                deleteRows = db.delete("friend", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 22:
                deleteRows = db.delete("hotLesson", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 23:
                deleteRows = db.delete("video", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 24:
                deleteRows = db.delete("videoComment", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 25:
                deleteRows = db.delete("audio_and_board", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 26:
                deleteRows = db.delete("wbbuy", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 28:
                deleteRows = db.delete("InteractionList", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 29:
                deleteRows = db.delete("InteractionDetail", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;


            // Reached by code 8 and by any unmatched URI.
            default:
                throw new IllegalArgumentException("Unnown URI" + uri);
        }
        // Holds the count from whichever case ran; the default branch throws before this line.
        return deleteRows;
    }

    /**
     * Maps a URI code to a MIME type string; every returned type uses the vnd.android.cursor.dir
     * prefix, the form for a set of rows, and no single-item type is ever produced.
     */
    @Override
    public String getType(Uri uri) {
        String type = null;
        // Only the codes with a case below have a type; a code without one, even if query accepts
        // it, reaches the default and throws.
        switch(uriMatcher.match(uri)){
            case 1:
                // Each type is built as vnd.android.cursor.dir/vnd.com.calsazo.education. followed
                // by the path, so code 1 yields a type ending in user_info_2.
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.user_info_2";
                break;
            case 2:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.Upload";
                break;
            case 3:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.circle";
                break;
            case 4:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.tags";
                break;
            case 5:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.cirlce_message";
                break;
            case 6:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.problem";
                break;
            case 7:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.answer";
                break;
            case 8:
                // The join path gets a type here even though it cannot be inserted, updated or
                // deleted.
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.problem_answer";
                break;
            case 9:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.ops";
                break;
            case 10:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.unread";
                break;
            case 11:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.subjects";
                break;
            case 12:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.query";
                break;
            case 13:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.image_cache";
                break;
            case 15:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.postlist";
                break;
            case 17:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.buylist";
                break;
            case 18:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.audiobuy";
                break;
            case 19:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.messagelist";
                break;
            case 20:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.viplist";
                break;
            case 21:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.friend";
                break;
            case 22:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.hotLesson";
                break;
            case 23:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.video";
                break;
            case 24:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.videoComment";
                break;
            case 25:
                type = "vnd.android.cursor.dir/vnd.com.calsazo.education.audio_and_board";
                break;
            // Codes 16, 26, 28 and 29 have no case in this switch and, like unmatched URIs, end in
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }
        // type is never null here: every case assigns a string and the default branch throws
        // instead of returning.
        return type;
    }

}
