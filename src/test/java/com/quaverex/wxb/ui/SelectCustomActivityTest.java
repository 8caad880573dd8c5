/*
 * Drives the order screen of plan 1002 under Robolectric against the server behind
 * UserTestSupport. Persons are added and edited through AddOrModifyCustomerActivity, and the start
 * date and duration come from dialogs. Paying finishes the screen and starts PayZhuanCheActivity,
 * and the order is then read back from the server. Other tests cover a signed-out sign-up by SMS
 * code, and saves and code requests made offline. The helpers open the screen and wait for its
 * fragment. They fill a person's form apart from saving it, so one form can be tried offline and
 * then online. SMS codes are read back from the system property wxb.sms.<phone>.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SelectCustomActivityTest {

    @Test
    public void twoInsuredPersonsAddedOneEditedAndThePaidPlanGoesToPayment() throws Exception {
        // reset runs before logIn; signedOutOrder shows that reset alone leaves no one signed in.
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900000132");
        UserTestSupport.logIn(user);
        final SelectCustomActivity select = order();
        final FreeInsuranceSelectCustomerFragment form = form(select);

        form.getView().findViewById(R.id.add_customer_button).performClick();
        // The add button started the person form. Its intent is taken here, then the form is
        // filled, submitted and awaited until it closes.
        save(shadowOf(select).getNextStartedActivity(), "张三", "110101199003074477", "13900000133");
        form.getView().findViewById(R.id.add_customer_button).performClick();
        save(shadowOf(select).getNextStartedActivity(), "李四", "110101199003076632", "13900000134");
        assertEquals(2, form.customerList.size());

        GridView grid = (GridView) form.getView().findViewById(R.id.customer_grid);
        // Tapping grid item 1, 李四, makes him the first selected person.
        form.customerAdapter.getView(1, null, grid).performClick();
        assertEquals("李四", form.selectedCustomers.get(0).getName());
        // Tapping the selected row opens the same form for editing, and saving it has to update
        // both lists.
        form.insuranceCustomerAdapter.getView(0, null, grid).findViewById(R.id.root_view).performClick();
        save(shadowOf(select).getNextStartedActivity(), "李四海", "110101199003076632", "13900000134");
        assertEquals("李四海", form.selectedCustomers.get(0).getName());
        assertEquals("李四海", form.customerList.get(1).getName());

        // Cover from the last day offered, for 90 days.
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls over months, so for example 20 January plus 30 days gives 19
        // February.
        last.add(Calendar.DATE, 30);
        form.getView().findViewById(R.id.start_date).performClick();
        // The latest dialog is the date picker just opened by the start-date tap.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(last.get(Calendar.YEAR),
                last.get(Calendar.MONTH), last.get(Calendar.DATE));
        picker.findViewById(R.id.btn_confirm).performClick();
        form.getView().findViewById(R.id.duration).performClick();
        AlertDialog durations = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second choice; the order's end, checked below, shows it is 90 days.
        shadowOf(durations).clickOnItem(1);
        durations.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialogs posted to the main looper before pay is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        form.getView().findViewById(R.id.pay_button).performClick();
        // The screen finishes once the order is routed, so its next started intent is the payment
        // screen.
        await("the order routed by its status", select::isFinishing);
        Intent pay = shadowOf(select).getNextStartedActivity();
        assertEquals(PayZhuanCheActivity.class.getName(), pay.getComponent().getClassName());
        // The order id comes from the payment intent, and the detail is fetched with the user's
        // token.
        JsonObject order = UserTestSupport.post(AppConstants.passportBaseUrl
                + "/app/UserApi/app_get_order_std_detail_by_order_id", "token=" + user.token + "&order_id="
                + pay.getStringExtra("extra_order_id")).getAsJsonObject("result");
        assertEquals("李四海", order.get("ipid_name").getAsString());
        assertEquals(1070, order.get("status").getAsInt());
        long start = order.get("insuringStart_T").getAsLong();
        // The server keeps seconds, hence the ×1000. The comparison is by calendar day, not by
        // instant.
        assertEquals(ToastUtil.formatDate(last.getTimeInMillis()), ToastUtil.formatDate(start * 1000));
        // 90 days × 86400 seconds = 7776000 seconds between start and end.
        assertEquals(90 * 86400, order.get("insuringEnd_T").getAsLong() - start);
    }

    /** Signed out, the phone and its SMS code sign the driver up, and the order is made for them. */
    @Test
    public void aSignedOutDriverJoinsWithTheSmsCodeAndTheOrderIsTheirs() throws Exception {
        final SelectCustomActivity select = signedOutOrder();
        View view = form(select).getView();
        ((EditText) view.findViewById(R.id.phone_edit)).setText("13900000137");
        // Clearing the property first makes the await below wait for a newly sent code, not one
        // left from an earlier run.
        System.clearProperty("wxb.sms.13900000137");
        view.findViewById(R.id.verify_sms_button).performClick();
        await("the SMS code", () -> System.getProperty("wxb.sms.13900000137") != null);
        ((EditText) view.findViewById(R.id.verify_code_edit)).setText(System.getProperty("wxb.sms.13900000137"));

        // The one submit shown is the one the code wires.
        assertFalse(view.findViewById(R.id.submit_button).isShown());
        assertTrue(view.findViewById(R.id.pay_button).isShown());
        view.findViewById(R.id.pay_button).performClick();
        await("the order routed by its status", select::isFinishing);
        Intent pay = shadowOf(select).getNextStartedActivity();
        assertEquals(PayZhuanCheActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = UserTestSupport.post(AppConstants.passportBaseUrl
                + "/app/UserApi/app_get_order_std_detail_by_order_id", "token="
                + AccountManager.getInstance().getUserInfo().getToken() + "&order_id="
                + pay.getStringExtra("extra_order_id")).getAsJsonObject("result");
        // The order carries the plan id passed in the screen's extra.
        assertEquals("1002", order.get("iid").getAsString());
    }

    /** The SMS-code button tapped while the server can't be reached says so and can be tapped again. */
    @Test
    public void theSmsButtonWhileTheServerCannotBeReachedShowsTheNetworkErrorAndCanBeTappedAgain() throws Exception {
        View view = form(signedOutOrder()).getView();
        ((EditText) view.findViewById(R.id.phone_edit)).setText("13900000138");
        final Button button = (Button) view.findViewById(R.id.verify_sms_button);
        assertTrue(button.isShown());
        // The click and the wait both run inside offline, so the toast comes from the cut network.
        MapTestSupport.offline(() -> {
            button.performClick();
            await("the network error", () -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The failure leaves the button enabled with its starting label, so it can be tapped
        // again.
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        // Back online, the same button gets a code.
        System.clearProperty("wxb.sms.13900000138");
        button.performClick();
        await("the SMS code", () -> System.getProperty("wxb.sms.13900000138") != null);
    }

    /** A person saved, new or edited, while the server can't be reached: the error shows, the loading ends, the form stays. */
    @Test
    public void aPersonSavedWhileTheServerCannotBeReachedEndsTheLoadingAndTheFormStays() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900000139"));
        final SelectCustomActivity select = order();
        final FreeInsuranceSelectCustomerFragment form = form(select);

        form.getView().findViewById(R.id.add_customer_button).performClick();
        // fill does not submit, so this same form is saved offline first and online after.
        AddOrModifyCustomerActivity added = fill(shadowOf(select).getNextStartedActivity(), "张三", "110101199003074477", "13900000140");
        saveOffline(added);
        save(added);
        // The new person is the first row of the grid, and tapping it selects them.
        shown((ViewGroup) form.getView().findViewById(R.id.customer_grid)).performClick();
        shown((ViewGroup) form.getView().findViewById(R.id.selected_customer_listview)).findViewById(R.id.root_view).performClick();
        // The edit form opened from the selected row is saved only offline, so the rename must not
        // reach the list.
        saveOffline(fill(shadowOf(select).getNextStartedActivity(), "张三丰", "110101199003074477", "13900000140"));
        assertEquals("张三", form.customerList.get(0).getName());
    }

    /** The first row of a list as it shows on screen. */
    private static View shown(ViewGroup list) {
        // Idling lets the list lay out its rows; with none, getChildAt gives null and isShown
        // throws.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertTrue(row.isShown());
        return row;
    }

    private static void saveOffline(final AddOrModifyCustomerActivity person) throws Exception {
        MapTestSupport.offline(() -> {
            person.findViewById(R.id.button_submit).performClick();
            await("the network error", () -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The loading dialog has to be closed after the failure, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(person.isFinishing());
    }

    /** The order screen of plan 1002 as a signed-out driver opens it, once its form shows. */
    private static SelectCustomActivity signedOutOrder() throws Exception {
        MapTestSupport.reset();
        return order();
    }

    /** The order screen of plan 1002, once its form shows. */
    private static SelectCustomActivity order() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCustomActivity.class)
                .putExtra("extra_iid", "1002");
        final SelectCustomActivity select = Robolectric.buildActivity(SelectCustomActivity.class, intent).setup().get();
        // The fragment is added asynchronously, so form may be null or have no view at first.
        await("the order form", () -> form(select) != null && form(select).getView() != null);
        return select;
    }

    private static FreeInsuranceSelectCustomerFragment form(SelectCustomActivity select) {
        // Returns null until a fragment sits in the container.
        return (FreeInsuranceSelectCustomerFragment) select.getSupportFragmentManager()
                .findFragmentById(R.id.select_customer_container);
    }

    /** The insured person's form, filled and saved. */
    private static void save(Intent intent, String name, String id, String phone) throws Exception {
        save(fill(intent, name, id, phone));
    }

    private static void save(AddOrModifyCustomerActivity person) throws Exception {
        person.findViewById(R.id.button_submit).performClick();
        // Finishing is taken as the sign that the save went through.
        await("the person saved", person::isFinishing);
    }

    private static AddOrModifyCustomerActivity fill(Intent intent, String name, String id, String phone) {
        // setup runs the form through create, start and resume, so its views exist before they are
        // filled.
        AddOrModifyCustomerActivity person = Robolectric.buildActivity(AddOrModifyCustomerActivity.class, intent)
                .setup().get();
        ((EditText) person.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) person.findViewById(R.id.edittext_idnumber)).setText(id);
        ((EditText) person.findViewById(R.id.edittext_phone)).setText(phone);
        return person;
    }
}
