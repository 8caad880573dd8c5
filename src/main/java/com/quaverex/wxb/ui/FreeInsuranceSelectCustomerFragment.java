/*
 * Lets a user choose who an insurance product covers and place the order, in one of three layouts
 * that refreshViews picks from login state and the product's buy-for-self and require-ID flags.
 * Logged-in users either order for themselves through createOrder, or pick from a customer list
 * fetched by loadCustomers, and the first selected entry is sent by createOrderForCustomer.
 * Logged-out users enter a phone number and SMS code, which submitWithVerification sends as a
 * RegisterRequest. LoginState and UserInfo2 events rerun refreshViews, and ProductEntry events
 * add, remove or update customers in the shared lists. Every request is tagged with this fragment
 * so onDestroyView can cancel all of them at once.
 */
package com.quaverex.wxb.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuredPersonListRequest;
import com.quaverex.wxb.api.RegisterRequest;
import com.quaverex.wxb.api.SetProfileRequest;
import com.quaverex.wxb.api.SubmitOrderRequest;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.Passenger;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.event.ProductEntry;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.ExpandableHeightListView;
import com.quaverex.wxb.view.GetVerifySmsButton;
import com.quaverex.wxb.view.InsuranceTipView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The system recreates the fragment through the no-argument constructor, not the product-taking
 * one, so insurance is also saved in onSaveInstanceState and read back in onCreateView.
 */
@SuppressLint("ValidFragment")
public class FreeInsuranceSelectCustomerFragment extends BaseFragment implements OnClickListener {

    BaseFragmentActivity activity;
    
    private AccountManager userSession;
    /**
     * Customers offered in the grid; ProductEntry events add to, remove from and update this list.
     */
    ArrayList<Passenger> customerList = new ArrayList<Passenger>();
    /**
     * Customers shown in the list view under the grid. calculateTotalPrice counts its size, and
     * onSubmitClick orders only for the entry at index 0.
     */
    ArrayList<Passenger> selectedCustomers = new ArrayList<Passenger>();
    /**
     * Product being ordered. refreshViews uses it without a null check, so it must be set before
     * onCreateView finishes, either by the constructor or from the saved state.
     */
    InsuranceProduct insurance;
    
    CustomerToggleAdapter2 customerAdapter;
    CustomerListAdapter2 insuranceCustomerAdapter;
    
    private RequestQueue requestQueue;
    
    
    private InsuranceTipView insuranceTipView;
    private SelectInsuranceDateView insuranceDateView;
    private EditText selfNameEdit, phoneEdit;
    EditText verifyCodeEdit;
    private GetVerifySmsButton verifySmsButton;
    private Button submitButton, payButton;
    
    private TextView totalPriceView, premiumLabel;
    
    private GridView customerGrid;
    private TextView addCustomerButton;
    
    private RelativeLayout selfInfoLayout, dateLayout, relationLayout, phoneLayout;
    private LinearLayout customerPanel;
    private ExpandableHeightListView insuranceListView;
    private View dividerView, customerHintView;
    
    private TextView loginButton, loginHintView;
    
    private boolean submitPending;
    
    public FreeInsuranceSelectCustomerFragment() {
    }
    
    public FreeInsuranceSelectCustomerFragment(InsuranceProduct insurance) {
        this.insurance = insurance;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // On recreation the no-argument constructor left insurance null, so it is restored from
        // the parcel written in onSaveInstanceState.
        if (savedInstanceState != null) {
            insurance = savedInstanceState.getParcelable("key_saved_insurance");
        }
        
        activity = (BaseFragmentActivity) getActivity();
        View layout = inflater.inflate(R.layout.fragment_free_insurance_select_customer,
                container, false);
        
        requestQueue = MyApplication.getRequestQueue();
        userSession = AccountManager.getInstance();
        insuranceTipView = (InsuranceTipView) layout.findViewById(R.id.insurance_tip_view);
        insuranceDateView = (SelectInsuranceDateView) layout.findViewById(R.id.select_insurance_date_view);
        selfNameEdit = (EditText) layout.findViewById(R.id.self_name_edit);
        phoneEdit = (EditText) layout.findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) layout.findViewById(R.id.verify_code_edit);
        verifySmsButton = (GetVerifySmsButton) layout.findViewById(R.id.verify_sms_button);
        phoneLayout = (RelativeLayout) layout.findViewById(R.id.layout_phone);
        submitButton = (Button) layout.findViewById(R.id.submit_button);
        premiumLabel = (TextView) layout.findViewById(R.id.premium_label);
        totalPriceView = (TextView) layout.findViewById(R.id.total_price_view);
        payButton = (Button) layout.findViewById(R.id.pay_button);
        selfInfoLayout = (RelativeLayout) layout.findViewById(R.id.self_info_layout);
        relationLayout = (RelativeLayout) layout.findViewById(R.id.layout_relationship);
        dateLayout = (RelativeLayout) layout.findViewById(R.id.layout_date);
        dividerView = layout.findViewById(R.id.divider_view);
        customerHintView = layout.findViewById(R.id.customer_hint_textview);
        customerPanel = (LinearLayout) layout.findViewById(R.id.customers_panel);
        insuranceListView = (ExpandableHeightListView) layout.findViewById(R.id.selected_customer_listview);
        customerGrid = (GridView) layout.findViewById(R.id.customer_grid);
        addCustomerButton = (TextView) layout.findViewById(R.id.add_customer_button);
        addCustomerButton.setOnClickListener(this);
        customerAdapter = new CustomerToggleAdapter2(this, activity, customerList);
        customerGrid.setAdapter(customerAdapter);
        
        loginButton = (TextView) layout.findViewById(R.id.login_button);
        loginHintView = (TextView) layout.findViewById(R.id.login_hint_textview);
        loginButton.setOnClickListener(this);
        insuranceCustomerAdapter = new CustomerListAdapter2(this, activity, selectedCustomers);
        insuranceListView.setAdapter(insuranceCustomerAdapter);
        
        insuranceTipView.setInsurance(insurance);
        insuranceDateView.setInsurance(insurance);
        
        verifySmsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        
        // Registered before refreshViews so events posted from here on reach this fragment;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        
        refreshViews();        
        
        return layout;
    }
    
    @Override
    public void onDestroyView() {
        // Hides any spinner left by an order or register request, because cancelAll below stops
        // Volley from delivering the callbacks of requests tagged with this fragment.
        activity.hideLoading();
        EventBus.getDefault().unregister(this);
        requestQueue.cancelAll(this);
        super.onDestroyView();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_saved_insurance", insurance);
    }

    @Subscribe
    public void onEvent(LoginState state) {
        refreshViews();
    }

    /**
     * Per-person current price times the number of selected customers, e.g. 3 customers at 12.5
     * give 37.5, which refreshPriceText shows as "37.50"; an empty selection gives 0.
     */
    private float calculateTotalPrice() {
        int count = selectedCustomers.size();
        return count * insurance.getCurrentPrice();
    }
    
    final void refreshPriceText() {
        totalPriceView.setText(String.format("%.2f", calculateTotalPrice()));
    }
    
    @Subscribe
    public void onEvent(ProductEntry item) {
        // Index 1 appends a customer, 2 deletes one from both lists, and 3 overwrites a listed
        // customer in place; other indexes are ignored. Matching is by customer id and stops at
        // the first hit.
        switch (item.getIndex()) {
        case 1:
            Passenger customer = (Passenger) item.getProduct();
            customerList.add(customer);
            customerAdapter.notifyDataSetChanged();
            break;
        case 2:
            customer = (Passenger) item.getProduct();
            Iterator<Passenger> iter = customerList.iterator();
            while (iter.hasNext()) {
                Passenger c = iter.next();
                if (c.getCustomerId() == customer.getCustomerId()) {
                    iter.remove();
                    break;
                }
            }
            // The deleted customer is also dropped from the selection, so it is no longer counted
            // in the price or sent with an order.
            iter = selectedCustomers.iterator();
            while (iter.hasNext()) {
                Passenger c = iter.next();
                if (c.getCustomerId() == customer.getCustomerId()) {
                    iter.remove();
                    break;
                }
            }
            customerAdapter.notifyDataSetChanged();
            insuranceCustomerAdapter.notifyDataSetChanged();
            break;
        case 3:
            customer = (Passenger) item.getProduct();
            for (Passenger c : customerList) {
                if (c.getCustomerId() == customer.getCustomerId()) {
                    // Copying into the existing object keeps that same instance in customerList
                    // instead of swapping in the event's object.
                    c.copy(customer);
                    break;
                }
            }
            customerAdapter.notifyDataSetChanged();
            insuranceCustomerAdapter.notifyDataSetChanged();
            break;
        }
    }
    
    @Subscribe
    public void onEvent(UserInfo2 userInfo) {
        refreshViews();
    }
    
    private void loadCustomers() {
        // Nothing is fetched for logged-out users, and both lists are left as they were.
        if (!userSession.isLoggedIn()) return;
        
        // Both lists are emptied before the request, so an earlier selection is lost each time
        // refreshViews runs in the customer-list layout. They stay empty until the response is
        // handled.
        selectedCustomers.clear();
        customerList.clear();

        InsuredPersonListRequest request = new InsuredPersonListRequest(activity,
                new CustomerListCallback(this), new ErrorMessageListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
    
    private void refreshViews() {
    	Log.d(logTag, insurance.getBuyForMySelf() + "______" + insurance.getRequireID());
    	boolean loggedIn = userSession.isLoggedIn();
    	// getId must hold a decimal integer, or parseInt throws NumberFormatException and the view
    	// is never built.
    	int insId = Integer.parseInt(insurance.getId());
    	// Logged in with buy-for-self 1 and require-ID 0 shows the self-info, date and
    	// relationship rows. Logged in otherwise reloads customers and shows the customer panel
    	// and selected list. Logged out shows date, relationship and the phone row for SMS
    	// sign-in.
    	if (loggedIn) {
    	    phoneLayout.setVisibility(View.GONE);
    	    loginButton.setVisibility(View.INVISIBLE);
    	    loginHintView.setVisibility(View.INVISIBLE);
    	    
            if (insurance.getBuyForMySelf() == 1 && insurance.getRequireID() == 0){
                selfInfoLayout.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.VISIBLE);
                relationLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                customerPanel.setVisibility(View.GONE);
                insuranceListView.setVisibility(View.GONE);
                customerHintView.setVisibility(View.GONE);
                
                UserInfo2 user = userSession.getUserInfo();
                String userName = user.getName();
                // The name field gets a fixed label instead of the user's name and is locked only
                // when the profile has a name; with an empty name it stays editable.
                if (!TextUtils.isEmpty(userName)) {
                    selfNameEdit.setText("我自己");
                    selfNameEdit.setEnabled(false);
                }
                String phone = user.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    phoneEdit.setText(phone);
                    phoneEdit.setEnabled(false);
                }
            } else {
                loadCustomers();
                
                selfInfoLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.GONE);
                relationLayout.setVisibility(View.GONE);
                customerHintView.setVisibility(View.GONE);
                customerPanel.setVisibility(View.VISIBLE);
                insuranceListView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }
    	} else {
    	    selfInfoLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.VISIBLE);
            relationLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            
    		phoneLayout.setVisibility(View.VISIBLE);
    		customerPanel.setVisibility(View.GONE);
    		insuranceListView.setVisibility(View.GONE);
    		customerHintView.setVisibility(View.GONE);
    		KeyboardUtil.hideKeyboard(activity, phoneEdit);
    	}
    	
    	// Free products hide the price. The pay button shows a coin amount when the price is 0 and
    	// coins are positive (e.g. price 0 with 50 coins), otherwise the formatted price. Paid
    	// products show the single-unit price, not the total from calculateTotalPrice, and a
    	// submit-order label.
    	if (insurance.isFree()) {
			premiumLabel.setVisibility(View.INVISIBLE);
			totalPriceView.setVisibility(View.INVISIBLE);
			float price = insurance.getCurrentPrice();
    		int vcoin = insurance.getCurrentVCoin();
    		
    		if (price == 0 && vcoin > 0) {
    			payButton.setText(String.format("%d金币抢", vcoin));
    		} else {
    			payButton.setText(String.format("%s元抢", ToastUtil.formatPrice(price)));
    		}
    	} else {
    	    premiumLabel.setVisibility(View.VISIBLE);	    
	        totalPriceView.setVisibility(View.VISIBLE);
    	    totalPriceView.setText(ToastUtil.formatPrice(insurance.getCurrentPrice()) + "元");
    	    payButton.setText("提交订单");
    	}

    }
    
    @Override
    public void onClick(View view) {
        Intent intent;
        
        switch (view.getId()) {
        case R.id.pay_button:
            onSubmitClick();
            break;
        case R.id.verify_sms_button:
            requestVerifyCode();
            break;
        case R.id.login_button:
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.add_customer_button:
            intent = new Intent(activity, AddOrModifyCustomerActivity.class);
            // A logged-out user does not open the customer editor directly; the same intent is
            // handed to IntentNavigator.startLogin instead.
            if (userSession.isLoggedIn()) {
                startActivity(intent);
            } else {
                IntentNavigator.startLogin(activity, intent);
            }
            break;
        default:
            break;
        }
    }
    
    private void onSubmitClick() {
        submitPending = true;
        if (userSession.isLoggedIn()) {
        	// When both flags are 0 or 1 this test is the opposite of the self-purchase test in
        	// refreshViews, so it matches the customer-list layout. An empty selection highlights
        	// the add button instead of ordering.
        	if (insurance.getBuyForMySelf() == 0 || insurance.getRequireID() == 1){
        		if (selectedCustomers.size() == 0) {
                    ToastUtil.showToast(activity, "请添加服务对象");
                    ToastUtil.highlightView(addCustomerButton);
                } else {
                    // Only the first selected customer's id goes into the order.
                    String customerId = String.valueOf(selectedCustomers.get(0).getCustomerId());
                
                    createOrderForCustomer(customerId);
                }
        	}
        	else{
        		createOrder();
        	}
        } else {
            // The logged-out path checks the phone, then the code, highlights the first field that
            // fails, and registers only when both pass.
            String phone = phoneEdit.getText().toString();
            String code = verifyCodeEdit.getText().toString();
            String name = selfNameEdit.getText().toString();
            if (!isValidPhone(phone)) {
                ToastUtil.highlightView(phoneEdit);
                ToastUtil.showToast(activity, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.highlightView(verifyCodeEdit);
                ToastUtil.showToast(activity, "请输入验证码");
            } else {
                submitWithVerification(phone, code, name);
            }
        }
    }
    
    /**
     * Self-purchase order: no customer id is passed, and the start time and duration come from the
     * date view.
     */
    final void createOrder() {
    	activity.showLoading();
    	
    	SubmitOrderRequest request = new SubmitOrderRequest(
                activity, insurance.getId(), insuranceDateView.getStartTime(), insuranceDateView.getDurationText(), null,
                new InsuranceStatusHandler(this), new InsuranceErrorFinishListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
    
    /**
     * Repeats the phone and code checks, so bad input is refused whoever calls it. insuredPerson
     * and the phone are handed to CustomerSelectCallback.
     */
    private void submitWithVerification(String phone, String code, final String insuredPerson) {
        if (!isValidPhone(phone)) {
            ToastUtil.showToast(activity, "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(activity, "请输入验证码");
            return;            
        }
        
        // The spinner is shown before the request is queued; onDestroyView hides it if the
        // fragment goes away first.
        activity.showLoading();
        
        RegisterRequest request = new RegisterRequest(
                activity, phone, code, null, null, new CustomerSelectCallback(this, phone, insuredPerson),
                new ErrorToastListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
    
    
    /**
     * Only emptiness and a length of exactly 11 characters are checked; e.g. a 10-character entry
     * fails.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        if (phone.length() != 11) return false;
        
        return true;
    }
    
    private void requestVerifyCode() {
        String phone = phoneEdit.getText().toString();
        if (!isValidPhone(phone)) {
            ToastUtil.showToast(activity, "请输入正确的手机号");
        } else {
            // The countdown button sends the code request itself, and TextUpdateListener is
            // attached to it afterwards.
            verifySmsButton.requestVerifyCode(phone);
            verifySmsButton.setVerifyCodeListener(new TextUpdateListener(this));
        }
    }
    
    /**
     * Sends a SetProfileRequest carrying only customerId plus the fixed values 0L and 1; an empty
     * id sends nothing.
     */
    final void fetchCustomerInfo(final String customerId) {
        if (TextUtils.isEmpty(customerId)) return;
        
        SetProfileRequest request = new SetProfileRequest(activity,
                null, customerId, null, null, null, 0L, 1, null, new CustomerSaveCallback(this, customerId), null);
        request.setTag(this);
        requestQueue.add(request);
    }
    
    /**
     * Same order request as createOrder, but with the chosen customer's id and separate status and
     * error callbacks.
     */
    private void createOrderForCustomer(String customerId) {
        activity.showLoading();

        SubmitOrderRequest request = new SubmitOrderRequest(
                activity, insurance.getId(), insuranceDateView.getStartTime(), insuranceDateView.getDurationText(), customerId,
                new InsuranceStatusCallback(this), new InsuranceErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }
}
