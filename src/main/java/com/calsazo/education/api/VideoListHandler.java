/*
 * Handles the reply to VideoApi.loadVideoList. It parses the reply into a VideoListModel, mirrors
 * its videos into the local store through VideoDao under this handler's list type, then passes the
 * model to the listener. A body that does not parse reports null. An HTTP error reports the error
 * body as a JSONObject when it is valid JSON and null otherwise, and each failure call is skipped
 * while no listener is set.
 */
package com.calsazo.education.api;

import com.calsazo.education.data.VideoDao;
import com.calsazo.education.model.VideoDbModel;
import com.calsazo.education.model.VideoListModel;
import com.calsazo.education.model.VideoModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoListHandler extends AsyncHttpResponseHandler {

    /**
     * l1 is the same list type value that loadVideoList chose its endpoint by.
     */
    VideoListHandler(VideoApi videoApi, int l1) {
        this.videoApi = videoApi;
        type = l1;
    }

    @Override
    public final void onSuccess(int i, Header[] aheader, byte abyte0[]) {
        String s;
        if (abyte0 == null) {
            s = "";
        } else {
            s = new String(abyte0);
        }
        // A null model, from a body that could not be parsed, takes the failure branch below.
        VideoListModel videolistmodel = AccountApi.parseJson(s, VideoListModel.class);
        if (videolistmodel != null) {
            if (videolistmodel.result != null && videolistmodel.result.size() >= 0) {
                // Replace the cached videos of this type
                VideoDao.deleteByType(videoApi.context, type);
                ArrayList<VideoDbModel> arraylist = new ArrayList<>();
                for (int j = 0; j < videolistmodel.result.size(); j++) {
                    // Each server VideoModel is copied field by field: cc_video_id becomes url,
                    // duration becomes time, and the numeric id becomes the string videoId. The
                    // handler's type is stamped on each row.
                    VideoDbModel videodbmodel = new VideoDbModel();
                    VideoModel videomodel = videolistmodel.result.get(j);
                    videodbmodel.commentNum = videomodel.commentcount;
                    videodbmodel.photo = videomodel.pic;
                    videodbmodel.url = videomodel.cc_video_id;
                    videodbmodel.time = videomodel.duration;
                    videodbmodel.videoId = "" + videomodel.id;
                    videodbmodel.name = videomodel.name;
                    videodbmodel.description = videomodel.description;
                    videodbmodel.type = type;
                    arraylist.add(videodbmodel);
                }
                // All rows are inserted in one call after the loop.
                VideoDao.insertVideos(videoApi.context, arraylist);
            }
            // The listener is called only after the delete and insert have returned.
            videoApi.listener.onSuccess(videolistmodel);
        } else {
            videoApi.listener.onFailure(null);
        }
    }

    @Override
    public final void onFailure(int i, Header[] aheader, byte abyte0[], Throwable throwable) {
        if (abyte0 != null) {
            try {
                JSONObject jsonobject = new JSONObject(new String(abyte0));
                if (videoApi.listener != null) {
                    videoApi.listener.onFailure(jsonobject);
                }
            } catch (JSONException jsonexception) {
                if (videoApi.listener != null) {
                    videoApi.listener.onFailure(null);
                }
                jsonexception.printStackTrace();
            }
        } else if (videoApi.listener != null) {
            videoApi.listener.onFailure(null);
        }
    }

    private final VideoApi videoApi;
    private final int type;
}
