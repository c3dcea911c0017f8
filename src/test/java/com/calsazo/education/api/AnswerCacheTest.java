package com.calsazo.education.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.Answer;
import com.calsazo.education.data.AnswerData;
import com.calsazo.education.model.PASingleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An answer reply is cached compressed, and reads back as it came, from the answer table and from the cache. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCacheTest {

    /**
     * One answer for image "img-1", with an empty audio id and url.
     */
    static final String REPLY = "{\"status\":0,\"msg\":\"\",\"result\":{\"is_ask\":false,"
            + "\"question\":{\"id\":7,\"image_id\":\"img-1\",\"image_path\":\"http://img.example/q.jpg\",\"search_type\":200,\"from\":5},"
            + "\"answers\":[{\"question_id\":\"q-9\",\"subject\":2,\"question_body\":\"Solve x + 3 = 5\","
            + "\"question_html\":\"<p>Solve x + 3 = 5</p>\",\"question_tag\":\"equations\",\"question_answer\":\"x = 2\","
            + "\"answer_analysis\":\"Take 3 from both sides.\",\"audio\":{\"id\":\"\",\"url\":\"\"}}]}}";

    @Test
    public void aCachedAnswerReadsBackAsStored() {
        Context context = RuntimeEnvironment.getApplication();
        final PASingleModel[] read = new PASingleModel[1];
        AnswerRepository repository = new AnswerRepository(context);
        repository.setListener(new ApiListener() {
            public void onSuccess(Object data) {
                read[0] = (PASingleModel) data;
            }

            public void onFailure(Object error) {
            }
        });
        // The flag true stores the reply as it is parsed. The listener given is the repository's
        // own.
        repository.parseAnswers(REPLY, repository.listener, true);

        // Index 0 is the first answer for the image.
        Answer answer = AnswerData.getAnswer(context, "img-1", 0);
        assertEquals("Solve x + 3 = 5", answer.questionBody);
        assertEquals("x = 2", answer.questionAnswer);
        assertEquals("Take 3 from both sides.", answer.quesitonAnalysis);
        // Reads the raw column past AnswerData. The stored value differs from the plain answer, so
        // it is kept compressed.
        Cursor row = context.getContentResolver().query(Answer.Columns.URI, null, "image_id = ?", new String[] { "img-1" }, null);
        row.moveToFirst();
        assertNotEquals("x = 2", row.getString(row.getColumnIndex("questionAnswer")));
        row.close();

        // Cleared so the assert below proves loadAnswers itself delivered to the listener before
        // returning. Otherwise read[0] is null and the test throws.
        read[0] = null;
        repository.loadAnswers("img-1");
        assertEquals("x = 2", read[0].result.answers.get(0).quesiton_answer);
    }
}
