/*
 * Shows each Passenger as a ToggleButton tag labelled with its name and checked from isSelected().
 * Each tag is wired to a CustomerCheckedListener that keeps the fragment's selection in step.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ToggleButton;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Passenger;

import java.util.List;

class CustomerToggleAdapter extends ArrayAdapter<Passenger> {
    final ChargeInsuranceSelectCustomerFragment fragment;

    private Context context;
    private LayoutInflater inflater;

    public CustomerToggleAdapter(final ChargeInsuranceSelectCustomerFragment src, Context context, List<Passenger> objects) {
        super(context, 0, objects);
        this.fragment = src;

        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        if (convertView == null) {
            result = inflater.inflate(R.layout.item_tag_toggle, parent, false);
        }

        Passenger customer = getItem(position);
        // The root of item_tag_toggle must be a ToggleButton, or this cast fails.
        ToggleButton tag = (ToggleButton) result;
        tag.setText(customer.getName());
        // With null on and off texts, the ToggleButton keeps the customer's name as its label when
        // toggled.
        tag.setTextOn(null);
        tag.setTextOff(null);
        // Removing the old listener before setChecked stops a recycled tag from firing the
        // listener bound to its previous customer.
        tag.setOnCheckedChangeListener(null);
        tag.setChecked(customer.isSelected());
        tag.setOnCheckedChangeListener(new CustomerCheckedListener(this, customer));

        return result;
    }
}
