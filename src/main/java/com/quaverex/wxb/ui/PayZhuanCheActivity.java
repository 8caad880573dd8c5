/*
 * Runs an order payment screen that asks the server for a WeChat-mode recharge price for the order
 * named in the intent, then submits a recharge payment and polls its status. Every request goes
 * through the shared Volley queue tagged with this activity, so onDestroy can cancel all of them,
 * and each response listener is constructed with the activity. loadInsurance serves both the
 * initial load, with async false, and the pay button, with async true, which is allowed only once
 * the agreement view is selected. payInsurance reads insuranceInfo without a null check, and
 * handlePayResult starts polling only when the submission succeeds.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.PaymentPollingRequest;
import com.quaverex.wxb.api.RechargePayRequest;
import com.quaverex.wxb.api.RechargePayResult;
import com.quaverex.wxb.api.RechargePrice;
import com.quaverex.wxb.api.RechargePriceRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.SelectImageView;

/*************************************************************************
 * PayZhuanCheActivity
 * @description 请求支付信息并展示
 ************************************************************************/
public class PayZhuanCheActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	private AccountManager accountManager;
    /**
    *orderId 订单号
    */
    private String orderId;
	/**
	 * Set to 1 by handlePayResult when the server accepts the payment submission.
	 */
	int paidWithBalance;
    private RequestQueue requestQueue;
    private ViewGroup errorView, loadingView;
	ViewGroup contentView;
    ImageView qrImage;
    private TextView agreementLink;
    private SelectImageView agreementCheck;
	Button payButton;
	
	/**
	 * Price data whose total is sent with the recharge payment; payInsurance reads it without a
	 * null check.
	 */
	RechargePrice insuranceInfo;
	InsuranceProduct paymentAmounts; // 保费信息
	
    Handler handler = new Handler();
    /**
     * Built with this activity; onDestroy removes any pending posts of it from handler.
     */
    Runnable refreshTask = new PayZhuanCheRetryTask(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanche);
        
        orderId = getIntent().getStringExtra("extra_order_id");
        
        requestQueue = MyApplication.getRequestQueue();
        ((TextView)findViewById(R.id.title_bar_text)).setText("支付订单");
        accountManager = AccountManager.getInstance();
        
        errorView = (ViewGroup) findViewById(R.id.error_view);
        loadingView = (ViewGroup) findViewById(R.id.loading_view);
        contentView = (ViewGroup) findViewById(R.id.content_view);
        
        errorView.setOnClickListener(new PayButtonClickListener2(this));
        
        payButton = (Button) findViewById(R.id.pay_button);
        qrImage = (ImageView) findViewById(R.id.qr_image);
        agreementLink = (TextView) findViewById(R.id.agreement_link);
        // Html.fromHtml turns the agreement string resource into styled text; both the link and
        // the check view send taps to onClick.
        agreementLink.setText(Html.fromHtml(getString(R.string.my_ride_agreement_html)));
        agreementLink.setOnClickListener(this);
        agreementCheck = (SelectImageView) findViewById(R.id.agreement_check);
        agreementCheck.setOnClickListener(this);
        
        payButton.setOnClickListener(this); // 监听购买事件
        loadData(); // 加载付款明细
	}
	
	@Override
	protected void onDestroy() {
    	hideLoading();
        // Cancels every request tagged with this activity and removes pending retry posts before
        // the activity is destroyed.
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
	void setLoadStatus(LoadStatus status){
		// Exactly one of the loading, content and error views stays visible for each handled
		// state; any other LoadStatus value changes nothing.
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
	 * 加载数据
	 */
	final void loadData(){
		setLoadStatus(LoadStatus.STATUS_LOADING);
		// The initial load passes async false, while the pay button calls loadInsurance(true), so
		// the response listener receives which case it is handling.
		loadInsurance(false);
	}
	
	/**
	 * 加载支付详情
	 */
	private void loadInsurance(boolean async){
        // The price is always requested for WeChatPay.MODE_CALLBACK.
        int payMethod = WeChatPay.MODE_CALLBACK;
        RechargePriceRequest infoRequest = new RechargePriceRequest(context,
        		orderId,
        		payMethod, // 微信支付
    			new PayInfoResponseListener(this, async),
    			new PayInfoErrorListener(this)
        );
        infoRequest.setTag(this);
        requestQueue.add(infoRequest);
	}
    
    /**
     * 生成支付单
     */
	final void payInsurance(){
        int payMethod = WeChatPay.MODE_CALLBACK;
        if(payMethod == WeChatPay.MODE_CALLBACK){ //微信支付
            RechargePayRequest wechatRequest = new RechargePayRequest(context,
            		orderId,
					payMethod,
					insuranceInfo.getTotalPrice(),
	    			new PayOrderResponseListener(this),
	    			new PayOrderErrorListener2(this)
            );
            wechatRequest.setTag(this);
            requestQueue.add(wechatRequest);
        }
        else if(payMethod == WeChatPay.MODE_DIRECT){ //支付宝支付
        	ToastUtil.show(context, "暂未开通支付宝支付");
        	hideLoading();
        }
	}
    
	/**
	 * 处理支付单结果
	 */
	void handlePayResult(RechargePayResult result){
    	// On success the flag is set and status polling begins; on failure the loading overlay is
    	// cleared and a toast shown.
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
    final void queryInsurancePayment(RechargePayResult result){
    	WeChatPay.getInstance().pay(context, result.getPrePayId(), new PayResultCallback(this));
    }

	/**
	 * 获取支付状态
	 */
    final void requestPayment(){
    	// Unlike the order payment screen, this polling request carries only the order id, with no
    	// insurance id.
    	PaymentPollingRequest polling = new PaymentPollingRequest(
    			context, 
    			orderId, 
    			new PayStatusResponseListener(this), 
    			new PayErrorListener2(this));
    	polling.setTag(this);
    	requestQueue.add(polling);
    }
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pay_button:
			// Payment is blocked with a toast until the agreement view is selected; the analytics
			// event and loading overlay come only after this check passes.
			if(!agreementCheck.isSelected()){
				ToastUtil.show(context, "您还没有加入互助计划条约");
				return;
			}
			Analytics.trackEvent(context, "71");
			
			showLoading();
			loadInsurance(true);
			break;
		case R.id.agreement_check:
			agreementCheck.setImage();
			break;
		case R.id.agreement_link:
			Log.e(logTag, "onClick: 点击了公约条款");
			
			// Opens the agreement page in the app's web view.
			IntentNavigator.startWebView(context, "http://m.partner-site.example/resource/other/zhuanche/agreement.html");
			break;
		}
	}
	
}
