package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServerRule;

/** The older VIP screens, started by intent (no screen of the app opens them), and their requests. */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /**
     * The service screen shows its hint until the student has an order; the order form prices the
     * minutes at the service's rate and opens the pay screen with the order's pay steps and the source
     * the form was opened with; back on the service screen, the hint is gone.
     */
    @Test
    public void anOrderFromTheEvaluationFormEndsTheServiceHint() throws Exception {
        Student student = new Student(screens).signUp();
        Activity service = student.screens.launch(VipServiceActivity.class);
        final View hint = service.findViewById(R.id.btn_kindness_hint);
        student.screens.await(() -> Student.text(service, R.id.btn_kindness_hint).length() > 0
                && hint.getVisibility() == View.VISIBLE);

        Activity form = student.screens.launch(VipPayEvaluateActivity.class,
                new Intent().putExtra("id", "1").putExtra("evaluate_type", "1").putExtra("order_source", "2"));
        assertEquals(Student.MOBILE, Student.text(form, R.id.phone));
        Student.type(form, R.id.name, "Wang");
        Student.type(form, R.id.contact, "13900000003");
        Student.type(form, R.id.subject, "数学");
        Student.type(form, R.id.minutes, "45");
        final Button submit = (Button) form.findViewById(R.id.commit);
        student.screens.await(() -> submit.isClickable() && "确认支付90.0元".equals(submit.getText().toString()));
        submit.performClick();
        Activity pay = student.screens.next();
        assertEquals(VipPayActivity.class, pay.getClass());
        assertEquals("2", pay.getIntent().getStringExtra("order_source"));
        final ListView steps = (ListView) pay.findViewById(R.id.pay_step_list);
        student.screens.await(() -> steps.getAdapter().getCount() == 3);

        student.backTo(service);
        student.screens.await(() -> hint.getVisibility() == View.GONE);
        assertTrue(service.findViewById(R.id.btn_call_service).isShown());
    }
}
