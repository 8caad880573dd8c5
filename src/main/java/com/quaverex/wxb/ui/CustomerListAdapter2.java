/*
 * Binds each passenger to a row showing name, ID card and phone. Tapping the row opens the edit
 * screen, and tapping the badge hands the passenger to ItemRemoveClickListener. Rows are recycled
 * through a ViewHolder stored in the view's tag, so child views are looked up only once per
 * inflated row.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Passenger;

class CustomerListAdapter2 extends ArrayAdapter<Passenger> {

    final FreeInsuranceSelectCustomerFragment fragment;
    /**
     * Package-visible because EditCustomerClickListener2 starts activities from this context.
     */
    Context context;
    private LayoutInflater inflater;

    public CustomerListAdapter2(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment,
                                Context contxt, List objects) {
        super(contxt, 0, objects);
        fragment = freeInsuranceSelectCustomerFragment;
        context = contxt;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View localConVw = convertView;
        // A null convertView means there is no row to recycle. A fresh row is inflated, the holder
        // is attached as its tag, and its child views are looked up once.
        if (localConVw == null) {
            localConVw = inflater.inflate(R.layout.item_selected_customer, parent, false);
            holder = new ViewHolder(this);
            localConVw.setTag(holder);
            holder.rootView = localConVw.findViewById(R.id.root_view);
            holder.titleView = (TextView) localConVw.findViewById(R.id.name);
            holder.subtitleView = (TextView) localConVw.findViewById(R.id.id_card);
            holder.timeView = (TextView) localConVw.findViewById(R.id.phone);
            holder.avatarView = (ImageView) localConVw.findViewById(R.id.avatar);
            holder.badgeView = (ImageView) localConVw.findViewById(R.id.delete_badge);

        } else {
            // A recycled row already carries the holder that was set when it was first inflated.
            holder = (ViewHolder) localConVw.getTag();
        }

        final Passenger customer = getItem(position);

        holder.titleView.setText(customer.getName());
        holder.subtitleView.setText(customer.getIdCard());
        holder.timeView.setText(customer.getPhone());
        // Both listeners are replaced on every bind. A recycled row may have shown another
        // passenger, and its old listeners would still point at that passenger.
        holder.rootView.setOnClickListener(new EditCustomerClickListener2(this, customer));
        holder.badgeView.setOnClickListener(new ItemRemoveClickListener(this, customer));
        return localConVw;
    }
}
