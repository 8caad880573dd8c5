/*
 * Draws each passenger as a ToggleButton labelled with the name and checked from the passenger's
 * selected flag. Check changes go to a CustomerCheckListener bound to that passenger, which
 * enforces the single selection.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ToggleButton;

import java.util.List;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Passenger;

class CustomerToggleAdapter2 extends ArrayAdapter<Passenger> {

    final FreeInsuranceSelectCustomerFragment fragment;
    private Context context;
    private LayoutInflater inflater;

    public CustomerToggleAdapter2(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment,
                                  Context contxt, List objects) {
        super(contxt,0,objects);
        fragment = freeInsuranceSelectCustomerFragment;
        context=contxt;
        inflater = (LayoutInflater)contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View vw, ViewGroup parent) {
        View localVw = vw;
        if (localVw == null) {
            localVw = inflater.inflate(R.layout.item_choose_customer,
                    parent, false);
        }

        final Passenger customer = getItem(position);
        // The root of the inflated layout must itself be a ToggleButton, or this cast throws.
        final ToggleButton button = (ToggleButton) localVw;
        button.setText(customer.getName());
        // With textOn and textOff null, the ToggleButton keeps the name set above instead of
        // swapping in on/off labels when its state changes.
        button.setTextOn(null);
        button.setTextOff(null);
        // The old listener is detached before the checked state is restored. Otherwise setChecked
        // on a recycled button would fire the previous passenger's listener, which clears the
        // selection and redraws the lists.
        button.setOnCheckedChangeListener(null);
        button.setChecked(customer.isSelected());
        button.setOnCheckedChangeListener(
                new CustomerCheckListener(this, customer)
        );

        return localVw;
    }
}
