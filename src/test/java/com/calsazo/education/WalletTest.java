package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.WalletRecordAdapter;
import com.calsazo.education.model.AudioWalletModel;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** The gold wallet from the "me" menu, its records, and recharges that are never paid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /** The wallet, the "me" menu's fifth row. */
    static AudioWalletActivity openWallet(Student student) throws Exception {
        Activity personal = student.tapMe();
        // Position 4 is the fifth row. Reordering the "me" menu breaks this.
        shadowOf((ListView) personal.findViewById(R.id.profile_menu_list)).performItemClick(4);
        AudioWalletActivity wallet = (AudioWalletActivity) student.screens.next();
        // The balance text is read only after the wallet fragment and its amount view exist.
        student.screens.await(() -> wallet.walletFragment != null && wallet.findViewById(R.id.account_amount_text) != null);
        return wallet;
    }

    /** The recharge choice the wallet's recharge button opens (after a pause: quick taps count as one). */
    static Activity rechargeChoice(Student student, AudioWalletActivity wallet) throws Exception {
        // Quick taps count as one, so without the pause the recharge tap can be swallowed after an
        // earlier tap.
        student.pause();
        wallet.findViewById(R.id.account_topup_button).performClick();
        return student.screens.next();
    }

    /** After spending gold the test credited, the wallet shows the balance and the month's spending; an Alipay recharge is cancelled and reported, unpaid. */
    @Test
    public void walletShowsTheBalanceAndARechargeEndsUnpaid() throws Exception {
        Student student = new Student(screens).signUp();
        ApiServer.creditGold(Student.MOBILE, 500);
        SpotQuestionDetailActivity spot = ExerciseSetsTest.openSpotSet(student);
        spot.findViewById(R.id.download_button).performClick();
        // Downloading the spot set spends gold. The wallet below must show the same total the
        // preferences hold once the spend is through.
        student.screens.await(() -> AppPreferences.getTotalGold(spot) == 20);

        AudioWalletActivity wallet = openWallet(student);
        assertEquals("20", Student.text(wallet, R.id.account_amount_text));
        wallet.findViewById(R.id.right_tab).performClick();
        // createFragment(false) gives the records fragment. Its list is awaited until it has one
        // group: the current month.
        final AudioWalletRecordFragment records = (AudioWalletRecordFragment) wallet.walletFragment.createFragment(false);
        student.screens.await(() -> records.expandableList != null && records.expandableList.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListView spent = records.expandableList;
        AudioWalletModel.AudioWalletItem month = (AudioWalletModel.AudioWalletItem) ((WalletRecordAdapter) spent.getExpandableListAdapter()).getGroup(0);
        assertEquals(29, month.count);

        Activity choice = rechargeChoice(student, wallet);
        choice.findViewById(R.id.recharge_option_online).performClick();
        Activity pay = student.screens.next();
        final ListView options = (ListView) pay.findViewById(R.id.price_list);
        student.screens.await(() -> options.getAdapter().getCount() == 3);
        // The pay method is chosen before the price row. A second pause keeps the pay tap from
        // merging with these taps.
        pay.findViewById(R.id.payment_option1).performClick();
        shadowOf(options).performItemClick(0);
        student.pause();
        pay.findViewById(R.id.pay_button).performClick();
        // The server must record exactly one failure for this mobile's order, with this code and
        // no other.
        student.screens.await(() -> ApiServer.orderFailures(Student.MOBILE).equals(Arrays.asList("6001")));
        // A failed recharge leaves the pay screen open.
        assertEquals(false, pay.isFinishing());
    }

    /** A recharge card is refused: the card screen says so and stays. */
    @Test
    public void aRechargeCardIsRefused() throws Exception {
        Student student = new Student(screens).signUp();
        Activity choice = rechargeChoice(student, openWallet(student));
        choice.findViewById(R.id.recharge_option_card).performClick();
        Activity card = student.screens.next();
        Student.type(card, R.id.recharge_card_number, "1234567890123456");
        student.pause();
        card.findViewById(R.id.recharge_card_submit).performClick();
        // The refusal must show as the app's own toast with the card-failed text.
        student.screens.await(() -> card.getString(R.string.recharge_card_failed).equals(Student.toast()));
        assertEquals(false, card.isFinishing());
        // A refused card records no order failure.
        assertTrue(ApiServer.orderFailures(Student.MOBILE).isEmpty());
    }
}
