/*
 * Follows money from a wallet balance to a bank withdrawal and then into the balance detail. It
 * finishes with the daily limit on the WeChat tab. Two topic comments give the balance the test
 * starts from, 2元. Binding a card is forced by the first withdraw click and leads on to the
 * withdraw screen. Withdrawing 1.5 leaves 0.5元, and the detail then lists three records. Every
 * screen that a step starts is rebuilt from the intent the previous one started, so the steps must
 * run in this order.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void aBoundBankCardTakesPartOfTheBalanceAndTheWalletShowsIt() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900000136");
        // Each of the two comments adds to the balance that openWallet then expects to be "2元".
        UserTestSupport.comment(user, "101", "", "那位乘客落下了钱包");
        UserTestSupport.comment(user, "102", "", "火车站北广场常有检查");
        UserTestSupport.logIn(user);
        MyBalanceActivity wallet = openWallet("2元");

        // Without a bank card, withdrawing asks for one first.
        wallet.findViewById(R.id.withdraw_button).performClick();
        ActivityController<BindBankCardActivity> binding = Robolectric.buildActivity(BindBankCardActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup();
        final BindBankCardActivity bind = binding.get();
        ((EditText) bind.findViewById(R.id.edittext_holdername)).setText("王五");
        ((EditText) bind.findViewById(R.id.et_bank_card)).setText("6225880112233445");
        bind.findViewById(R.id.bank_layout).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ListView banks = (ListView) picker.getChildAt(0);
        // The item is picked by position and id 9 in the dialog's list of banks. The last four
        // digits, 3445, come from the card number typed above.
        banks.performItemClick(null, 9, 9);
        bind.findViewById(R.id.button_submit).performClick();
        await("the card bound", bind::isFinishing);
        binding.pause().stop().destroy();

        // The intent that the bind screen started as it finished is the one that opens the
        // withdraw screen.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        ((ViewPager) withdraw.findViewById(R.id.view_pager)).setCurrentItem(1);
        final WithdrawToBankFragment bank = (WithdrawToBankFragment) withdraw.fragments[1];
        await("the bound card", () -> bank.getView() != null && bank.getView().findViewById(R.id.tv_balance) != null
                && "招商银行(3445)".contentEquals(((TextView) bank.getView().findViewById(R.id.tv_balance)).getText()));
        bank.amountInput.setText("1.5");
        bank.getView().findViewById(R.id.btn_submit).performClick();
        await("the withdrawal accepted", withdraw::isFinishing);
        WithdrawToBankSuccessActivity done = Robolectric.buildActivity(WithdrawToBankSuccessActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        // The amount is shown with two decimals, so an input of 1.5 appears as "1.50元".
        assertEquals("1.50元", ((TextView) done.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("招商银行 尾号3445", ((TextView) done.findViewById(R.id.tv_account)).getText().toString());

        MyBalanceActivity after = openWallet("0.5元");
        after.findViewById(R.id.balance_detail).performClick();
        final BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class,
                shadowOf(after).getNextStartedActivity()).setup().get();
        // Three records are the two comment credits and the withdrawal. Index 0 is the withdrawal,
        // shown as -1.5.
        await("the withdrawal in the detail", () -> detail.records.size() == 3);
        assertEquals(-1.5f, detail.records.get(0).getAmount(), 0.001f);

        // One withdrawal a day: the WeChat tab now shows the date of this one and stays closed.
        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        final WithdrawToWeixinFragment weixin = (WithdrawToWeixinFragment) again.fragments[0];
        await("the last withdrawal date", () -> weixin.hintText != null
                && weixin.hintText.getText().toString().startsWith("上次提现日期:"));
        // The WeChat tab's submit button is no longer clickable after today's withdrawal.
        assertFalse(weixin.submitButton.isClickable());
    }

    /**
     * Builds a new wallet screen and waits until its balance text equals the expected string
     * exactly, unit included, for example "0.5元".
     */
    private static MyBalanceActivity openWallet(final String balance) throws Exception {
        final MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        await("the balance " + balance,
                () -> balance.contentEquals(((TextView) wallet.findViewById(R.id.balance_text)).getText()));
        return wallet;
    }
}
