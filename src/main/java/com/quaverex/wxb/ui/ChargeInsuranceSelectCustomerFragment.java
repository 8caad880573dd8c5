/*
 * onCreateView reads the plan, builds a toggle grid over customers and a list over
 * selectedCustomers, sets the pay button and the total, then queues the insured-person request,
 * whose listener gets this fragment. Every change to selectedCustomers should be followed by
 * updateButtonState, which updates the button and the total together. onClick shows the activity's
 * loading view and sends SubmitOrderRequest with the plan id, the date view's start and duration,
 * and the first chosen person. onDestroyView hides the loading view in case no answer came.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.InsuredPersonListRequest;
import com.quaverex.wxb.api.SubmitOrderRequest;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.util.ToastUtil;

import java.util.ArrayList;

/**
 * Buying a paid plan (argument "extra_insurance") for one of the user's insured persons: the
 * first is chosen at start, the total follows the choice, and the order is routed by its status.
 */
public class ChargeInsuranceSelectCustomerFragment extends Fragment implements View.OnClickListener {
    BaseFragmentActivity activity;
    InsuranceProduct shareData;
    /**
     * All insured persons from the request, shown by the grid.
     */
    ArrayList<Passenger> customers = new ArrayList<Passenger>();
    /**
     * The persons picked in the grid; the size of this list drives the total and the button.
     */
    ArrayList<Passenger> selectedCustomers = new ArrayList<Passenger>();
    /** The toggles of all insured persons. */
    CustomerToggleAdapter customerAdapter, customerListAdapter;
    /** The rows of the chosen ones. */
    CustomerListAdapter selectedAdapter, selectedCustomerAdapter;
    private SelectInsuranceDateView dateView;
    private TextView totalPriceView;
    private Button payButton;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be hosted by a BaseFragmentActivity, or this cast throws.
        activity = (BaseFragmentActivity) getActivity();
        // Requires an arguments Bundle that holds the plan under "extra_insurance"; without one,
        // getArguments() is null and this line throws.
        shareData = getArguments().getParcelable("extra_insurance");
        requestQueue = MyApplication.getRequestQueue();
        View layout = inflater.inflate(R.layout.fragment_free_insurance_select_customer, container, false);
        // One adapter object under two field names, so either field refreshes the same grid; the
        // same holds for the two list adapters below.
        customerAdapter = customerListAdapter = new CustomerToggleAdapter(this, activity, customers);
        ((GridView) layout.findViewById(R.id.customer_grid)).setAdapter(customerAdapter);
        selectedAdapter = selectedCustomerAdapter = new CustomerListAdapter(this, activity, selectedCustomers);
        ((ListView) layout.findViewById(R.id.selected_customer_listview)).setAdapter(selectedAdapter);
        dateView = (SelectInsuranceDateView) layout.findViewById(R.id.select_insurance_date_view);
        // The date view gets the plan before onClick first reads getStartTime and getDurationText.
        dateView.setInsurance(shareData);
        totalPriceView = (TextView) layout.findViewById(R.id.total_price_view);
        payButton = (Button) layout.findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
        // No person has arrived yet, so the button starts disabled and the total shows the price
        // of zero persons.
        updateButtonState();
        InsuredPersonListRequest request = new InsuredPersonListRequest(activity,
                new CustomerListListener(this), new CustomerErrorListener2(this));
        // Tagged so that onDestroyView's cancelAll also drops this load.
        request.setTag(this);
        requestQueue.add(request);
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Hides a loading view left by an order still in flight, then cancels both the list load
        // and any submit.
        activity.dismissLoading();
        requestQueue.cancelAll(this);
        super.onDestroyView();
    }

    final void updateButtonState() {
        // This is what guards onClick's get(0). payButton is the only view given this listener
        // here, and it is enabled only while at least one person is chosen.
        payButton.setEnabled(!selectedCustomers.isEmpty());
        refreshSummary();
    }

    final void refreshSummary() {
        // The price times the number of persons: 3 chosen at a current price of 25 gives
        // formatPrice(75) followed by 元.
        totalPriceView.setText(ToastUtil.formatPrice(selectedCustomers.size() * shareData.getCurrentPrice()) + "元");
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        // Only the first chosen person's id goes into the order, converted to a string.
        SubmitOrderRequest request = new SubmitOrderRequest(activity, shareData.getId(), dateView.getStartTime(),
                dateView.getDurationText(), String.valueOf(selectedCustomers.get(0).getCustomerId()),
                new ChargeInsuranceResultListener(this), new ChargeInsuranceErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
}
