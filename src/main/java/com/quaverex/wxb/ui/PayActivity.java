/*
 * Drives the order payment screen: it loads order and price data through Volley requests on the
 * shared application queue, shows the payment breakdown, and submits payment in one of the
 * WeChatPay modes. Every request is tagged with the activity so onDestroy can cancel all of them
 * at once, and each response listener is constructed with the activity. Pressing pay shows the
 * loading overlay and sends a price-ask request with the chosen mode and the balance and coins the
 * toggles offer. payWithSelected submits the order with the amounts in priceInfo,
 * onBalancePayResult moves on to requestPayment on success, and requestPayment polls the payment
 * status; order and priceInfo are read without null checks, so they must be filled before these
 * steps run.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.InsuranceProfileRequest;
import com.quaverex.wxb.api.OrderCreateRequest;
import com.quaverex.wxb.api.OrderDetailRequest;
import com.quaverex.wxb.api.OrderPayRequest;
import com.quaverex.wxb.api.OrderPayResult;
import com.quaverex.wxb.api.OrderPriceAskRequest;
import com.quaverex.wxb.api.PaymentPollingRequest;
import com.quaverex.wxb.api.PriceAskResult;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.InsuranceOrder;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ToastUtil;

/*************************************************************************
 * PayActivity
 * @description 微信支付和余额支付
 ************************************************************************/
public class PayActivity extends BaseActivity implements android.view.View.OnClickListener{

	/**
	 * Set to 1 by onBalancePayResult once the server accepts the payment submission; it starts at
	 * 0.
	 */
	int paidWithBalance;
	/**
	 * Read from the "extra_order_id" intent extra in onCreate and sent with the detail, pay and
	 * polling requests; it is null if the extra was not supplied.
	 */
	String orderId;
	ToggleButton balanceToggle;
	ToggleButton coinToggle;
	RadioGroup payMethodGroup;
	/**
	 * balanceRadio is bound to the R.id.wechat_radio view; when it is checked, submitPayment and
	 * payWithSelected use WeChatPay.MODE_CALLBACK, otherwise MODE_DIRECT.
	 */
	RadioButton alipayRadio, balanceRadio;
	private RelativeLayout alipayRow, balanceRow;
	private TextView orderNameText, balanceHint, coinHint, totalPriceText, balanceAmountText, coinAmountText, payAmountText;
	private Button payButton;
	
	/**
	 * Used without null checks by bindOrder, loadOrderPrice, submitPayment, payWithSelected and
	 * requestPayment, so it must be assigned before any of them runs.
	 */
	InsuranceOrder order;
	
	// 给服务器提交支付表中的信息
	PriceAskResult priceInfo;
	InsuranceProduct paymentAmounts; // 保费信息
	
	/**
	 * Shared application queue from MyApplication; each request added here is tagged with this
	 * activity so onDestroy can cancel them together.
	 */
	private RequestQueue requestQueue;
    private AccountManager accountManager;
    
    private ViewGroup errorView, loadingView;
	ViewGroup contentView;
    
    /**
     * Created during construction on the main thread, so it posts to the main looper; onDestroy
     * removes any pending posts of refreshTask from it.
     */
    Handler handler = new Handler();
    /**
     * Built with this activity; onDestroy removes its pending posts so it cannot run after the
     * activity is destroyed.
     */
    Runnable refreshTask = new PayRetryTask(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView, otherwise Android throws an
        // AndroidRuntimeException; here it runs even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        
        orderId = getIntent().getStringExtra("extra_order_id");
        
        requestQueue = MyApplication.getRequestQueue();
        ((TextView)findViewById(R.id.title_bar_text)).setText("支付订单");
        accountManager = AccountManager.getInstance();
        
        errorView = (ViewGroup) findViewById(R.id.error_view);
        loadingView = (ViewGroup) findViewById(R.id.loading_view);
        contentView = (ViewGroup) findViewById(R.id.content_view);
        
        // The error view is visible only in the STATUS_NO_NETWORK state, so this listener handles
        // taps on the failure screen.
        errorView.setOnClickListener(new PayButtonClickListener(this));
        
        orderNameText = (TextView) findViewById(R.id.order_name_text);
        balanceToggle = (ToggleButton) findViewById(R.id.balance_toggle);
        balanceHint = (TextView) findViewById(R.id.balance_hint);
        coinHint = (TextView) findViewById(R.id.coin_hint);
        coinToggle = (ToggleButton) findViewById(R.id.coin_toggle);
        payMethodGroup = (RadioGroup) findViewById(R.id.pay_method_group);
        alipayRadio = (RadioButton) findViewById(R.id.alipay_radio);
        alipayRow = (RelativeLayout) findViewById(R.id.alipay_row);
		balanceRadio = (RadioButton) findViewById(R.id.wechat_radio);
		balanceRow = (RelativeLayout) findViewById(R.id.wechat_row);
		totalPriceText = (TextView) findViewById(R.id.total_price_text);
        balanceAmountText = (TextView) findViewById(R.id.balance_amount_text);
        coinAmountText = (TextView) findViewById(R.id.coin_amount_text);
        payAmountText = (TextView) findViewById(R.id.pay_amount_text);
        payButton = (Button) findViewById(R.id.pay_button);
        
        alipayRow.setOnClickListener(new PayRadioClickListener(this));

        balanceRow.setOnClickListener(new PayOptionClickListener(this));

        payButton.setOnClickListener(this); // 监听购买事件
        // Called last so every view field is assigned before the first request is queued and
        // showStatus switches views.
        loadOrder(); // 加载付款明细
    }
    
    @Override
	protected void onDestroy() {
    	// Dismisses the loading overlay in case a payment step was still running when the activity
    	// closes.
    	hideLoading();
        // Requests are cancelled by tag and pending refreshTask posts removed before
        // super.onDestroy, so no queued response or task reaches this activity after it is gone.
        requestQueue.cancelAll(this);
        handler.removeCallbacks(refreshTask);
		super.onDestroy();
	}
	
	/*************************************************************************
	 * 加载数据
	 ************************************************************************/
	
	/**
	 * 加载数据状态
	 */
	void showStatus(LoadStatus status){
		// Exactly one of the loading, content and error views stays visible for each handled
		// state; any other LoadStatus value leaves visibility unchanged.
		switch(status){
		case STATUS_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			
			break;
		case STATUS_GOT_DATA:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			break;
		case STATUS_NO_NETWORK:
			loadingView.setVisibility(View.GONE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * 加载订单数据
	 */
	final void loadOrder(){
		// The profile request is the first step; later steps such as loadPayInfo and
		// loadOrderPrice also tag themselves for cancelAll.
		showStatus(LoadStatus.STATUS_LOADING);
		InsuranceProfileRequest orderRequest = new InsuranceProfileRequest(context,
	    		new PayRefreshListener(this),
	    		new PayErrorListener(this)
	    );
		orderRequest.setTag(this);
		requestQueue.add(orderRequest);
	}
	
	/**
	 * 加载订单详情
	 */
	final void loadPayInfo(){
		// Fetches the order identified by orderId; the response goes to listeners constructed with
		// this activity.
		OrderDetailRequest orderRequest = new OrderDetailRequest(
				context,
				orderId,
	    		new PayOrderListener(this),
	    		new PayOrderErrorListener(this)
	    );
		orderRequest.setTag(this);
		requestQueue.add(orderRequest);
	}

	/**
	 * 加载要购买的保险
	 */
	final void loadOrderPrice(){
		// Requires order to be set, since its insurance id is read directly here.
		OrderCreateRequest orderRequest = new OrderCreateRequest(
				context,
				order.getInsuranceId(),
	    		new PayInfoListener(this),
	    		new PayBalanceErrorListener(this)
	    );
		orderRequest.setTag(this);
		requestQueue.add(orderRequest);
	}
	
	final void bindOrder(){
		// 展示支付信息
    	orderNameText.setText(order.getCustomerName());
    	// getCurrentPrice is formatted as is with two decimals, unlike the priceInfo amounts,
    	// which refreshAmounts divides by 100.
    	totalPriceText.setText(String.format("%.2f元", order.getCurrentPrice()));
    	totalPriceText.setTextColor(getResources().getColor(R.color.red));

        // 监听两个Toggle按钮:
    	balanceToggle.setOnCheckedChangeListener(new PayCheckedListener(this));

    	// Like the balance toggle above, the coin toggle gets its listener only here, so
    	// setChecked calls made before bindOrder has run trigger no listener.
    	coinToggle.setOnCheckedChangeListener(new PayToggleListener(this));
	}
	
	/**
	 * 加载支付详情
	 */
    void submitPayment(boolean async){
        // MODE_DIRECT is the default, and MODE_CALLBACK replaces it only when balanceRadio is
        // checked; the chosen mode is sent with the price-ask request.
        int payMethod = WeChatPay.MODE_DIRECT;
        if(balanceRadio.isChecked())
    		payMethod = WeChatPay.MODE_CALLBACK;
        
        // A checked toggle offers the user's full account balance or coin count, and an unchecked
        // one sends 0.
        float balanceUsed = 0;
        float coinUsed = 0;

        if(balanceToggle.isChecked())
        	balanceUsed = accountManager.getUserInfo().getBalance();

        if(coinToggle.isChecked())
        	coinUsed = accountManager.getUserInfo().getCoins();
        
        // Integer.parseInt throws NumberFormatException if the insurance id is null or not
        // numeric, which aborts the submission before any request is queued.
        int insuranceId = Integer.parseInt(order.getInsuranceId());
        // The async flag is passed to the response listener unchanged; onClick passes true.
        OrderPriceAskRequest infoRequest = new OrderPriceAskRequest(context,
        		insuranceId,
        		order.getOrderId(),
        		payMethod,
        		balanceUsed,
        		coinUsed,
    			new PayDetailListener(this, async),
    			new PayLoadErrorListener(this)
        );
        infoRequest.setTag(this);
        requestQueue.add(infoRequest);
    }

    
	/*************************************************************************
	 * 请求支付
	 ************************************************************************/
	final void refreshAmounts(){
        // Pay amount = Price - payment
		updateBalanceInfo();
		updateCoinInfo();
		// priceInfo amounts are in cents: with a total price of 12000 and an allowed balance of
		// 3000 the text reads "90.00元". updateBalanceInfo and updateCoinInfo run first and can
		// uncheck toggles whose allowance is 0.
		payAmountText.setText(String.format("%.2f元", (priceInfo.getTotalPrice() - priceInfo.getAllowUseBalance()) / 100f));
	}
    
    private void updateCoinInfo(){
    	// The coin count is truncated to int, so a fractional count below 1 is treated as zero
    	// coins.
    	int coinAcount = (int)accountManager.getUserInfo().getCoins();
    	if(coinAcount == 0){
    		// setChecked(false) fires the toggle's change listener if one has been attached in
    		// bindOrder.
    		if(coinToggle.isChecked()) coinToggle.setChecked(false);
        	coinToggle.setVisibility(View.GONE);
        	coinHint.setText("0金币");
    		
        	// With the toggle hidden, the hint is aligned to the parent's right edge in its place;
        	// the early return below means this branch never reads priceInfo.
        	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coinHint.getLayoutParams();
        	layoutParams.alignWithParent = true;
        	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	coinHint.setLayoutParams(layoutParams);	
    		
    		coinAmountText.setText("-0.00元");
    		coinAmountText.setTextColor(getResources().getColor(R.color.grey_dark));
    		return;
    	}
    	
    	if(coinToggle.isChecked()){
    		// %d requires getAllowUseCoin to return an integral type; for an allowance of 250 the
    		// hint reads "可用250金币,抵2.50元".
    		coinHint.setText(String.format("可用%d金币,抵%.2f元", priceInfo.getAllowUseCoin(), priceInfo.getAllowUseCoin() / 100f));
    		// A zero allowance unchecks the toggle and warns the user, so a coin choice the order
    		// does not permit does not stay selected.
    		if(priceInfo.getAllowUseCoin() == 0){
    			coinToggle.setChecked(false);
    			ToastUtil.show(context, "当前订单不允许使用金币支付");
    		}else{
        		// This shows the allowed coin amount from priceInfo.getAllowUseCoin(), in cents.
        		coinAmountText.setText(String.format("-%.2f元", priceInfo.getAllowUseCoin() / 100f));
        		coinAmountText.setTextColor(getResources().getColor(R.color.red));
    		}
    	}else{
    		// When unchecked, the hint shows the user's own coin count rather than the order's
    		// allowance.
    		coinHint.setText(String.format("%d金币", coinAcount));
    		coinAmountText.setText("-0.00元");
    		coinAmountText.setTextColor(getResources().getColor(R.color.grey_dark));
    	}
    }
    
    private void updateBalanceInfo(){
    	// The balance is a float in yuan shown directly with two decimals, while priceInfo's
    	// allowance is in cents; the exact comparison with 0f treats only a balance of exactly
    	// zero as empty.
    	float balance = accountManager.getUserInfo().getBalance();
    	
    	if(balance == 0f){
    		if(balanceToggle.isChecked()) balanceToggle.setChecked(false);
        	balanceToggle.setVisibility(View.GONE);
    		balanceHint.setText("（账户余额0.00元）");
    		
        	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) balanceHint.getLayoutParams();
        	layoutParams.alignWithParent = true;
        	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	balanceHint.setLayoutParams(layoutParams);	
    		
    		balanceAmountText.setText("0.00元");
    		balanceAmountText.setTextColor(getResources().getColor(R.color.grey_dark));
    		return;
    	}
    	
    	if(balanceToggle.isChecked()){
    		balanceHint.setText(String.format("（账户余额%.2f元）", balance));
    		// A zero allowance unchecks the toggle and shows a toast; otherwise the allowance is
    		// shown in red, for example 1550 cents as "15.50元".
    		if(priceInfo.getAllowUseBalance() == 0){
    			balanceToggle.setChecked(false);
    			ToastUtil.show(context, "当前订单不允许使用余额支付");
    		}else{
        		balanceAmountText.setText(String.format("%.2f元", priceInfo.getAllowUseBalance() / 100f));
        		balanceAmountText.setTextColor(getResources().getColor(R.color.red));
    		}
    	}else{
    		balanceHint.setText(String.format("（账户余额%.2f元）", balance));
    		balanceAmountText.setText("0.00元");
    		balanceAmountText.setTextColor(getResources().getColor(R.color.grey_dark));
    	}
    }
    
    /**
     * 生成支付单
     */
    final void payWithSelected(){
        // If both radios reported checked, the later balanceRadio test wins and MODE_CALLBACK is
        // used.
        int payMethod = WeChatPay.MODE_DIRECT;
        if(alipayRadio.isChecked()){
        	payMethod = WeChatPay.MODE_DIRECT;
        }
        if(balanceRadio.isChecked()){
        	payMethod = WeChatPay.MODE_CALLBACK;
        }
        if(payMethod == WeChatPay.MODE_CALLBACK){ //微信支付
            int insuranceId = Integer.parseInt(order.getInsuranceId());
            // Sends the allowed balance, allowed coins and total price from priceInfo, so
            // priceInfo must already hold the latest price-ask result.
            OrderPayRequest wechatRequest = new OrderPayRequest(context,
            		insuranceId,
            		orderId,
					payMethod,
					priceInfo.getAllowUseBalance(),	// 余额
					priceInfo.getAllowUseCoin(),	// 金币
					priceInfo.getTotalPrice(),	// 总额
	    			new PayWechatResponseListener(this),
	    			new PayErrorDialogListener(this)
            );
            wechatRequest.setTag(this);
            requestQueue.add(wechatRequest);
        }
        else if(payMethod == WeChatPay.MODE_DIRECT){ //支付宝支付
        	// No request follows in this branch, so hideLoading clears the overlay that onClick
        	// showed.
        	ToastUtil.show(context, "暂未开通支付宝支付");
        	hideLoading();
        }
    }
    
    /**
     * 处理支付单结果
     */
    void onBalancePayResult(OrderPayResult result){
    	// The flag is set and status polling started only after a successful submission; a failure
    	// ends the flow by clearing the loading overlay and showing a toast.
    	if(result.isPaySubmitSucc()){
    		paidWithBalance = 1;
    		requestPayment();
    	}else{
			hideLoading();
        	ToastUtil.show(context,"使用余额支付失败");
    	}
    }
    
	/**
	 * 发起微信支付
	 */
    final void queryBalancePayment(OrderPayResult result){
    	// Hands the prepay id from the pay result to the WeChatPay singleton, with a callback
    	// built around this activity.
    	WeChatPay.getInstance().pay(context, result.getPrePayId(), new PayCallbackListener(this));
    }

    /**
     * 获取支付状态
     */
    final void requestPayment(){
        // Parses the insurance id again, so the same NumberFormatException rule as in
        // submitPayment applies here.
        int insuranceId = Integer.parseInt(order.getInsuranceId());
    	PaymentPollingRequest polling = new PaymentPollingRequest(
    			context, 
    			insuranceId,
    			orderId, 
    			new PayStatusPollListener(this), 
    			new PayFailureDialogListener(this));
    	polling.setTag(this);
    	requestQueue.add(polling);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pay_button:
			// The event id string is passed unchanged to Analytics before the payment flow starts.
			Analytics.trackEvent(context, "71");
			
			// The overlay shown here is hidden by later steps on failure or in the unsupported
			// MODE_DIRECT branch.
			showLoading();
			submitPayment(true);
			break;
		}
	}
}
