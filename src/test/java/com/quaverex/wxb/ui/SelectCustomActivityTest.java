package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCustomActivityTest {

    @Test
    public void twoInsuredPersonsAddedOneEditedAndThePaidPlanGoesToPayment() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900000132"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCustomActivity.class)
                .putExtra("extra_iid", "1002");
        final SelectCustomActivity select = Robolectric.buildActivity(SelectCustomActivity.class, intent).setup().get();
        await("the order form", () -> form(select) != null && form(select).getView() != null);
        final FreeInsuranceSelectCustomerFragment form = form(select);

        form.getView().findViewById(R.id.add_customer_button).performClick();
        save(shadowOf(select).getNextStartedActivity(), "张三", "110101199003074477", "13900000133");
        form.getView().findViewById(R.id.add_customer_button).performClick();
        save(shadowOf(select).getNextStartedActivity(), "李四", "110101199003076632", "13900000134");
        assertEquals(2, form.customerList.size());

        GridView grid = (GridView) form.getView().findViewById(R.id.customer_grid);
        form.customerAdapter.getView(1, null, grid).performClick();
        assertEquals("李四", form.selectedCustomers.get(0).getName());
        form.insuranceCustomerAdapter.getView(0, null, grid).findViewById(R.id.root_view).performClick();
        save(shadowOf(select).getNextStartedActivity(), "李四海", "110101199003076632", "13900000134");
        assertEquals("李四海", form.selectedCustomers.get(0).getName());
        assertEquals("李四海", form.customerList.get(1).getName());

        form.getView().findViewById(R.id.pay_button).performClick();
        await("the order routed by its status", select::isFinishing);
        Intent pay = shadowOf(select).getNextStartedActivity();
        assertEquals(PayZhuanCheActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("extra_order_id").length() > 0);
    }

    private static FreeInsuranceSelectCustomerFragment form(SelectCustomActivity select) {
        return (FreeInsuranceSelectCustomerFragment) select.getSupportFragmentManager()
                .findFragmentById(R.id.select_customer_container);
    }

    /** The insured person's form, filled and saved. */
    private static void save(Intent intent, String name, String id, String phone) throws Exception {
        final AddOrModifyCustomerActivity person = Robolectric.buildActivity(AddOrModifyCustomerActivity.class, intent)
                .setup().get();
        ((EditText) person.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) person.findViewById(R.id.edittext_idnumber)).setText(id);
        ((EditText) person.findViewById(R.id.edittext_phone)).setText(phone);
        person.findViewById(R.id.button_submit).performClick();
        await("the person saved", person::isFinishing);
    }
}
