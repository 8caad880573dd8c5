/*
 * Renders each Passenger in the fragment's customer list as a row from item_listview_customer,
 * reusing recycled rows through a CustomerViewHolder kept in the view's tag. A click on the row
 * opens the customer for editing through EditCustomerClickListener. The remove icon deselects the
 * customer through RemoveCustomerClickListener.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Passenger;

import java.util.List;

class CustomerListAdapter extends ArrayAdapter<Passenger> {

    final ChargeInsuranceSelectCustomerFragment fragment;

    /**
     * Package-visible so that EditCustomerClickListener can start its activity from this context.
     */
    Context context;
    private LayoutInflater inflater;

    public CustomerListAdapter(final ChargeInsuranceSelectCustomerFragment src, Context context, List<Passenger> objects) {
        super(context, 0, objects);
        this.fragment = src;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        CustomerViewHolder holder;

        // A null convertView means a new row, so it is inflated and its child views are looked up
        // once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            result = inflater.inflate(R.layout.item_listview_customer, parent, false);

            holder = new CustomerViewHolder(this);
            result.setTag(holder);

            holder.rootView = result.findViewById(R.id.customer_root_view_id);
            holder.nameText = (TextView) result.findViewById(R.id.txt_customer_id);
            holder.phoneText = (TextView) result.findViewById(R.id.txt_flight_cus_info_phone_id);
            holder.infoText = (TextView) result.findViewById(R.id.customer_info_text_id);
            holder.avatarImage = (ImageView) result.findViewById(R.id.img_cus_id);
            holder.removeImage = (ImageView) result.findViewById(R.id.img_cus_remove_id);

        } else {
            holder = (CustomerViewHolder) convertView.getTag();
        }

        Passenger customer = getItem(position);
        // The view held as phoneText receives the ID card number, and infoText receives the phone
        // number.
        holder.nameText.setText(customer.getName());
        holder.phoneText.setText(customer.getIdCard());
        holder.infoText.setText(customer.getPhone());

        // Listeners are replaced on every call because a recycled row may now show a different
        // customer.
        holder.rootView.setOnClickListener(new EditCustomerClickListener(this, customer));
        holder.removeImage.setOnClickListener(new RemoveCustomerClickListener(this, customer));

        return result;
    }
}
