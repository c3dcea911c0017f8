package com.calsazo.education.helper;

import android.os.Environment;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.model.Answer;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The JSON the result page (www/index.html) shows, where the camera's question photos are kept, and
 * the guard a pay button checks first.
 */
public final class AnswerJsonBuilder {

    private AnswerJsonBuilder() {
    }

    /** True while an earlier tap is still being handled (it came within the fast-click window). */
    public static boolean isReady() {
        return CommonUtils.isFastClick();
    }

    /**
     * The answers with their explanation state: "answers" (text, html, analysis, tags, audio),
     * "audio" the bits of answers with an explanation, "index" the answer shown first, "last" the one
     * a new explanation came for (-1 none).
     */
    public static JSONObject build(ArrayList<Answer> answers, int audioFlags, int answerIndex,
            ArrayList<Boolean> buyStatuses, int lastAnswerIndex) {
        // "audio" is put first, so every result has it even if building the list fails.
        JSONObject json = buildAudioJson(audioFlags);
        try {
            JSONArray list = new JSONArray();
            // buyStatuses needs at least as many entries as answers, or get(i) throws.
            for (int i = 0; i < answers.size(); i++) {
                Answer answer = answers.get(i);
                JSONObject item = new JSONObject();
                item.put("question_id", answer.questionId);
                item.put("question_body", answer.questionBody);
                item.put("question_html", answer.questionHtml);
                item.put("question_answer", answer.questionAnswer);
                item.put("answer_analysis", answer.quesitonAnalysis);
                item.put("question_tag", answer.questionTags);
                item.put("audio_id", answer.audio_id);
                item.put("audio_url", answer.audio_url);
                item.put("audio_gold", answer.audio_gold);
                item.put("audio_duration", answer.audio_duration);
                item.put("audio_status", answer.audio_status);
                item.put("bought", buyStatuses.get(i));
                list.put(item);
            }
            json.put("answers", list);
            // A negative index is sent as 0. "last" is sent as given, so -1 still means none.
            json.put("index", Math.max(answerIndex, 0));
            json.put("last", lastAnswerIndex);
        } catch (JSONException e) {
            // On error the object is returned as far as it was built.
            e.printStackTrace();
        }
        return json;
    }

    /** Just the explanation state, for a question whose answers were not found. */
    public static JSONObject buildAudioJson(int audioFlags) {
        JSONObject json = new JSONObject();
        try {
            json.put("audio", audioFlags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The folder of question photos and their gray copies, made when missing. */
    public static String getImageDir() {
        // External storage is used when it is mounted, and the app's own files folder otherwise.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : EDUApplication.getAppContext().getFilesDir();
        File dir = new File(root, "calsazo/images");
        // mkdirs does nothing when the folder exists; its result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The cropped copy CropImage made of a photo ("…_crop.jpg" beside it), or null when there is none. */
    public static String getProcessedImagePath(String imagePath) {
        // Only the last extension is cut: "/a.b/q1.jpg" becomes "/a.b/q1_crop.jpg", and "/a.b/q1"
        // also becomes "/a.b/q1_crop.jpg".
        File processed = new File(imagePath.replaceAll("\\.[^./]*$", "") + "_crop.jpg");
        return processed.exists() ? processed.getAbsolutePath() : null;
    }
}
