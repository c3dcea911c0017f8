package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsazo.base.BaseFragmentActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** The membership page, reached from the wallet, with the member state and an order that is never paid. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /** A student who never was a member sees so; a year's membership ordered with Alipay is cancelled and reported, and the state stays. */
    @Test
    public void memberPageShowsTheStateAndAnOrderEndsUnpaid() throws Exception {
        Student student = new Student(screens).signUp();
        BaseFragmentActivity wallet = WalletTest.openWallet(student);
        // The membership page opens from the wallet's right title button.
        wallet.mRightBtn.performClick();
        Activity member = student.screens.next();
        final String nonMember = member.getString(R.string.txt_user_xxb_status_nonmember);
        assertEquals(nonMember, Student.text(member, R.id.tv_user_member_fragment_status));
        assertEquals(member.getString(R.string.button_pay_xxb_buy),
                Student.text(member, R.id.tv_user_member_fragment_action));

        member.findViewById(R.id.tv_user_member_fragment_action).performClick();
        // Waits for the popup's list to hold its 3 rows before tapping row 2.
        student.screens.await(() -> popupRows() == 3);
        shadowOf(popupList()).performItemClick(2);
        // The channel dialog is recognised by its duration_list_view.
        student.screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.duration_list_view) != null);
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.duration_list_view);
        assertEquals(3, channels.getAdapter().getCount());
        shadowOf(channels).performItemClick(0);
        // The test waits until the server has recorded exactly one failure for this mobile, with
        // code 6001.
        student.screens.await(() -> ApiServer.orderFailures(Student.MOBILE).equals(Arrays.asList("6001")));
        student.pause();
        // After an unpaid order, the status must still show non-member.
        assertEquals(nonMember, Student.text(member, R.id.tv_user_member_fragment_status));
    }

    static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null while no popup has been shown.
        return popup == null ? null : (ListView) popup.getContentView().findViewById(R.id.dropdown_container_list_view);
    }

    static int popupRows() {
        // 0 when there is no popup or no adapter yet, so the await can poll before the popup
        // exists.
        return popupList() == null || popupList().getAdapter() == null ? 0 : popupList().getAdapter().getCount();
    }
}
