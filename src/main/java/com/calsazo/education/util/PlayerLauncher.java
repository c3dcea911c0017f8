/*
 * Opens course content in the right player. openDownloadedCourse chooses between streaming an MP4
 * through VideoViewActivity and showing a whiteboard; for a whiteboard it first looks for cached
 * files under eduWB/<wbId>/ via checkWbFiles and opens them directly if present, otherwise it
 * downloads each file with a DownloadCallback that calls openWhiteBoard once all have finished.
 * openWhiteBoard picks the player activity from the type code checkWbFiles returns.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.calsazo.education.activity.VideoViewActivity;
import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.model.DownLoad;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;
import com.teldalor.whiteboard.WhiteBoardActivity;
import com.melravan.utils.Utils;
import com.melravan.whiteboard.PlayerFragment2;

import java.io.File;
import java.util.ArrayList;

public final class PlayerLauncher {

    /**
     * Starts VideoViewActivity with request code 106, by which the caller's onActivityResult can
     * recognise its return.
     */
    public static void startVideoPlayer(Activity activity, String myMp4Url, String whiteBoardID,
                                        boolean isPlayBack, double mp4PlayPostion,
                                        int whiteBoardType){
        Intent intent = new Intent(activity, VideoViewActivity.class);
        intent.putExtra("board_url", myMp4Url);
        intent.putExtra("board_id", whiteBoardID);
        intent.putExtra("paused", isPlayBack);
        intent.putExtra("board_current_time", mp4PlayPostion);
        intent.putExtra("mp4_play_type", whiteBoardType);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * The dialog is shown before the request and handed to WbDownloadCallback, which receives the
     * reply for the given path.
     */
    public static void startBoardWithLoading(Activity activity, String path) {
        final AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(activity);
        loadingDialog.show();
        AnswerRepository repo = new AnswerRepository(activity);
        repo.setListener(new WbDownloadCallback(activity, loadingDialog));
        repo.fetchWbDownloadUrls(path);
    }

    /**
     * path must end with a separator, as getWbDirectory's result does, since file names are
     * appended directly. Type 1 opens WhiteBoardActivity in view mode 1 with index.wbf; type 2
     * opens PlayerFragment2 in view mode 5 with index.wbf2 only when Utils.getWBVersionByDevice
     * returns 2, else shows an OpenGL warning toast; any other type, such as -1, opens nothing.
     * Both use request code 91.
     */
    public static void openWhiteBoard(Activity activity, String path, int type) {
        if (type == 1) {
            Intent i1 = new Intent(activity, WhiteBoardActivity.class);
            i1.putExtra("viewMode", 1);
            i1.putExtra("audio", path + "audio.mp3");
            i1.putExtra("index", path + "index.wbf");
            i1.putExtra("image", path + "image.jpg");
            i1.putExtra("screen", path + "screen.jpg");
            i1.putExtra("uploadtime", 0L);
            activity.startActivityForResult(i1, 91);
        } else if (type == 2) {
            if(Utils.getWBVersionByDevice(activity) == 2){
                Intent i1 = new Intent(activity, PlayerFragment2.class);
                i1.putExtra("viewMode", 5);
                i1.putExtra("audio", path + "audio.mp3");
                i1.putExtra("index", path + "index.wbf2");
                i1.putExtra("image", path + "image.jpg");
                i1.putExtra("screen", path + "screen.jpg");
                i1.putExtra("uploadtime", 0L);
                activity.startActivityForResult(i1, 91);
            } else {
                UiUtils.showToast(activity, "很抱歉，当前手机版本opengl版本低于2.0，\n不能播放该白板");
            }

        }
    }

    public static void openDownloadedCourse(Activity activity, ArrayList<DownLoad> download, AnimatedLoadingDialog loadingDialog) {
        if (download == null || download.size() == 0){
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
            UiUtils.showToast(activity, "获取数据失败");
            return;
        }

        // Scans until the first entry whose type contains wbf (which also matches wbf2) or mp4;
        // the first match decides. Example: types jpg, mp4, wbf play the MP4, while types wbf, mp4
        // go on to the whiteboard path. Null types are skipped, and a list with neither also falls
        // through to the whiteboard path.
        for (int ii = 0; ii<download.size(); ii++){
            String type = download.get(ii).fileType;
            if (type != null){
                if (type.toLowerCase().contains("wbf") || type.toLowerCase().contains("wbf2")) {
                    break;
                } else if (type.toLowerCase().contains("mp4")) {
                    AnimatedLoadingDialog.dismissSafely(loadingDialog);
                    String myUrl = download.get(ii).videoUrl;
                    String id = download.get(ii).wbId;
                    boolean isPlayBack = false;
                    double starttime = 0.0;
                    int type_m = 0;
                    // The video starts unpaused at position 0.0 with play type 0.
                    PlayerLauncher.startVideoPlayer(activity, myUrl, id, isPlayBack, starttime, type_m);
                    return;
                }
            }
        }
        // All files are stored and looked up in the folder of the first entry's wbId.
        String wbId = download.get(0).wbId;
        String path = getWbDirectory(wbId);
        int type = checkWbFiles(wbId);
        // Files cached by an earlier download open at once, with no network request.
        if (type != -1) {
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
            openWhiteBoard(activity, path, type);
        } else if (download == null || download.size() == 0){
            AnimatedLoadingDialog.dismissSafely(loadingDialog);
        } else {
            // The shared counter is reset before any request so DownloadCallback counts from zero.
            download.get(0).countFinish = 0;
            // DownloadCallback dismisses this dialog when the last file arrives or any file fails,
            // so one is created if the caller passed none.
            if (loadingDialog == null) {
                loadingDialog = new AnimatedLoadingDialog(activity);
                loadingDialog.show();
            }
            // One repository and one DownloadCallback per file; entries lacking a type or URL are
            // skipped and send no request.
            for (int i = 0; i < download.size(); i++) {
                if (download.get(i).fileType == null || download.get(i).fileUrl == null)
                    continue;
                AnswerRepository repo = new AnswerRepository(activity);
                repo.setListener(new DownloadCallback(download, loadingDialog, activity, path));
                // fetchByUrl saves the file under the name it is given second, in the folder of the
                // id it is given last: eduWB/<wbId>/<fileType>.
                repo.fetchByUrl(download.get(i).fileUrl,
                       download.get(i).fileType, download.get(0).wbId);
            }
        }
    }

    public static String getWbDirectory(String id) {
        // Example: id "42" gives the external storage root followed by /eduWB/42/, ending
        // with a separator.
        return Environment.getExternalStorageDirectory() + File.separator + "eduWB"
                + File.separator + id + File.separator;
    }

    /**
     * Returns -1 unless the folder and audio.mp3 exist together with index.wbf or index.wbf2. When
     * both indexes exist, 2 wins because it is tested last; only index.wbf gives 1.
     */
    public static int checkWbFiles(String id) {
        String path = getWbDirectory(id);
        File dir = new File(path);
        File index = new File(path + "index.wbf");
        File index2 = new File(path + "index.wbf2");
        File audio = new File(path + "audio.mp3");
        File image = new File(path + "image.jpg");
        File screen = new File(path + "screen.jpg");
        boolean exist = dir.exists() & audio.exists();
        int type = -1;
        if (( index.exists() | index2.exists()) & exist) {
            if (index.exists()) {
                type = 1;
            }
            if (index2.exists()) {
                type = 2;
            }
        }
        return type;
    }
}
