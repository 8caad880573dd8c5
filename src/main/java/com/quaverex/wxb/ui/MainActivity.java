/*
 * Hosts three tab pages, map, protection and user centre, in a ViewPager driven by a TabHost
 * through MainPagerAdapter. onCreate queues a config request and a front-index request, restores
 * the voice broadcast service from the "zxonline" preferences, and opens the tab named by the
 * "extra_tab" extra. EventBus events then drive further work: login brings a profile request,
 * reconnection refreshes the account and the config, a config event starts the update download and
 * the update prompt, and feed and voice events queue a request or start the service. Every request
 * is tagged with the activity. onDestroy saves the AppConfig2 config, cancels the tagged requests
 * and unregisters from EventBus.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.ConfigRequest;
import com.quaverex.wxb.api.FrontIndexRequest;
import com.quaverex.wxb.api.IndexPopRequest;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.api.UserProfileRequest;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConfig;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.PayInfo;
import com.quaverex.wxb.event.HomeEvent;
import com.quaverex.wxb.event.PunishFeedEvent;
import com.quaverex.wxb.event.VoiceEnableEvent;
import com.quaverex.wxb.event.VoiceStateEvent;
import com.quaverex.wxb.net.NetworkChangeEvent;
import com.quaverex.wxb.service.VoiceBroadcastService;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.util.VersionUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.HashSet;
import java.util.Random;

public class MainActivity extends BaseFragmentActivity {
	
    private static final String TAG = MainActivity.class
			.getSimpleName();
    
    Context context;

    private RequestQueue requestQueue;
    
    ViewPager viewPager;
    TabHost tabHost;
    private MainPagerAdapter tabAdapter;
    private LoadingProgressDialog loadingDialog;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    
    private long lastBackPressTime;
    
	/**
	 * The dialog is created once and reused. It falls back to getParent() only if context has not
	 * yet been set by onCreate.
	 */
	@Override
	public void showProgress() {
		if (loadingDialog == null) {
			if (context == null) {
				context = getParent();
			}
			loadingDialog = new LoadingProgressDialog(context);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgress() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Leaves outState empty and does not call the superclass, so no view or fragment state is
	 * written into the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		context = this;
		requestQueue = MyApplication.getRequestQueue();
		helper = new ConfirmDialog2(context);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabAdapter=new MainPagerAdapter(this, this);
		setupTabs();
		// Setting the limit to the tab count keeps every page alive while the user swipes between
		// them.
		viewPager.setOffscreenPageLimit(tabAdapter.getCount());

		EventBus.getDefault().register(this);
		
		fetchStartupData();
		if(getIntent()!=null) {
			int tabIndex=getIntent().getIntExtra("extra_tab", 0);
			switchTab(tabIndex);
		}

		// Each launch writes an empty set under "setphoneNumber", which replaces whatever set was
		// stored before.
		prefs = context.getSharedPreferences("zxonline", MODE_PRIVATE);  
		prefsEditor=prefs.edit(); 
	     HashSet<String> set= new HashSet<String>();
		
		prefsEditor.putStringSet("setphoneNumber", set);

	    prefsEditor.commit();

		// The stored voice distance is offset by one. For example, the default 0 gives
		// platformType 1.
		AppConstants.platformType=prefs.getInt("voiceDistance", 0)+1;
	     // voiceStatus defaults to false. When it is false the broadcast service and any speech in
	     // progress are stopped; otherwise the service is started. Each branch writes the same
	     // value back.
	     if(!prefs.getBoolean("voiceStatus",false)){
				stopService(new Intent(context, VoiceBroadcastService.class));
				
				if(MyApplication.getSpeechSynthesizer().isSpeaking()){
					MyApplication.getSpeechSynthesizer().stopSpeaking();
				}

				prefsEditor.putBoolean("voiceStatus", false);
			    prefsEditor.commit();
				
			}else{
				startService(new Intent(context,VoiceBroadcastService.class));
			    prefsEditor.putBoolean("voiceStatus", true);
			    prefsEditor.commit();
			}
	    FrontIndexRequest request = new FrontIndexRequest(context,new MainConfigListener(MainActivity.this),new MainErrorListener(MainActivity.this));
	    request.setTag(MainActivity.this);
	    requestQueue.add(request);
    }
    
    /**
     * The flag defaults to true, so the request branch runs unless false was stored. A stored
     * false shows the ConfirmDialog once and then sets the flag to true. The other branch queues
     * an IndexPopRequest with an empty argument and no error listener.
     */
    final void showHomeRemindDialog(){
		if(!prefs.getBoolean("isHomeRemindDialogShow",true)){
			ConfirmDialog r=new ConfirmDialog(context);
			r.show();
			prefsEditor.putBoolean("isHomeRemindDialogShow",true);
			prefsEditor.commit();
		}else{	
	    IndexPopRequest request = new IndexPopRequest(context, "",new MainNoticeListener(MainActivity.this), null);
	    request.setTag(MainActivity.this);
	    requestQueue.add(request);
		}
	}

	@Subscribe
	public void onEvent(HomeEvent event) {
	}

	@Override
	protected void onDestroy() {
		AppConfig2 appConfig = AppConfig2.getInstance();
		appConfig.saveConfig();

		requestQueue.cancelAll(this);

		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

    ConfirmDialog2 helper;
    
	@Override
	public void onBackPressed() {
	    // A fragment on the back stack is popped first. Otherwise the app exits only on a second
	    // press within 2000 ms; a first press, or one after a longer gap, shows the hint and
	    // restarts the window.
	    if (!getSupportFragmentManager().popBackStackImmediate()) {
	        if(System.currentTimeMillis() - lastBackPressTime > 2000){
	            lastBackPressTime = System.currentTimeMillis();
	            Toast.makeText(context, R.string.exit_hint, Toast.LENGTH_SHORT).show();
	        }else{
              super.onBackPressed();
	        }
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SSO handler for this request code, if any, completes a pending social-login
		// authorisation.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	    /**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
		   ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// the tab pages' bridges answer what their scanner and picker return
		for (Fragment tab : getSupportFragmentManager().getFragments()) {
			if (tab instanceof BaseFragment) tab.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void setupTabs(){
		// These four parallel arrays are indexed together by the loop, which is bounded by
		// textArray.length, so they must stay the same length and in the same order.
		String[] textArray = new String[] { "markermap", "protection", "my"};
        int[] nameResources = new int[]{R.string.label_tab_markermap,
                R.string.label_tab_protection, R.string.label_tab_my};
        int[] iconResources = new int[]{R.drawable.tab_markermap,
                R.drawable.tab_protection, R.drawable.tab_my};
        Class<?>[] clzArray = new Class<?>[] { MarkerMapFragment.class,
                ProtectionFragment.class, UserCenterFragment.class };
        
        LayoutInflater inflater = getLayoutInflater();
        View v = null;
        for (int i = 0; i < textArray.length; i++) {
            v = inflater.inflate(R.layout.xml_tab_indicator, null);
            v.setBackgroundColor(0x00000FFF);
            TextView tabName = (TextView) v.findViewById(R.id.tab_name);
            // Tab label colour shows the environment: blue for a non-online build on the dev host,
            // orange for any other non-online build, and the layout's default when online.
            if(AppConstants.isOnlineEnv == false && AppConstants.useDevHost) 
            	tabName.setTextColor(Color.parseColor("#3377ff"));
            else if(AppConstants.isOnlineEnv == false)
            	tabName.setTextColor(Color.parseColor("#dd9900"));
            tabName.setText(nameResources[i]);
            
            ImageView tabImg = (ImageView) v.findViewById(R.id.tab_img);
            tabImg.setImageResource(iconResources[i]);
            
            Random rand = new Random();
            int remindCount = rand.nextInt(10)+5;
            tabAdapter.addTab(tabHost.newTabSpec(textArray[i]).setIndicator(v),
                    clzArray[i], null, false);
        }
	}
    
    /**
     * Starts the broadcast service, stores voiceStatus true and clears the "blackmarkermapremind"
     * flag. It then posts a VoiceStateEvent so that other subscribers can update.
     */
    @Subscribe
    public void onEvent(VoiceEnableEvent event) {
    	startService(new Intent(context,VoiceBroadcastService.class));
	    prefsEditor.putBoolean("voiceStatus", true);
	    prefsEditor.putBoolean("blackmarkermapremind", false);
	    prefsEditor.commit();   	

    	EventBus.getDefault().post(new VoiceStateEvent());
    }
    
    @Override
    protected void onNewIntent(Intent intent){
    	super.onNewIntent(intent);
		int tabIndex=intent.getIntExtra("extra_tab", 0);		
		switchTab(tabIndex);
    }
    
    /**
     * Only the values 0, 2 and 6 are handled, and they map to pages 0, 2 and 1. Any other value
     * leaves the current page unchanged and tracks no event.
     */
    private void switchTab(int tag){
    	switch(tag){
    		case 0:
    			Analytics.trackEvent(context, "42");
    			viewPager.setCurrentItem(0);
    			break;
    		case 2:
    			Analytics.trackEvent(context, "44");
    			viewPager.setCurrentItem(2);
    			break;
    		case 6:
    			Analytics.trackEvent(context, "43");
    			viewPager.setCurrentItem(1);
    			break;
    	}
    }
    
    private boolean isLoggedIn() {
    	return AccountManager.getInstance().isLoggedIn();
    }
    
    @Subscribe
	public void onEvent(LoginState state) {
		// A profile request is sent only on login; logout events are ignored here.
		if (isLoggedIn()) {
			UserProfileRequest request = new UserProfileRequest(context, null);
			request.setTag(this);
			requestQueue.add(request);
		}
	}
    
    @Subscribe
	public void onEvent(NetworkChangeEvent event) {
		// Only a reconnect does anything. An account that is not logged in is refreshed first,
		// then the config is fetched again.
		if (event.getConnected()) {
			if (!AccountManager.getInstance().isLoggedIn()) {
				AccountManager.getInstance().refresh();
			}
			fetchStartupData();
		}
	}
    
    private void fetchStartupData() {
		ConfigRequest req = new ConfigRequest(context);
		req.setTag(this);
		requestQueue.add(req);
	}
     
    @Subscribe
	public void onEvent(AppConfig config) {      
    	AppConfig2 appConfig = AppConfig2.getInstance();
    	String tokenString;
    	// The token given to startUpdateTask depends on the build channel: one named channel uses
    	// the session token, and every other channel uses the account token.
    	if(VersionUtils.getChannel(context).equals("huawei")){
    		tokenString = appConfig.getSessionToken();
        	   
       	    startUpdateTask(tokenString);
    	}else{
	    	tokenString = appConfig.getAccountToken();

       	     startUpdateTask(tokenString);
    	}

    	PayInfo payInfo=appConfig.getPayInfo();
        // The prompt needs a PayInfo with both a download URL and a description. If none is given,
        // nothing is shown and no file is deleted.
        if(payInfo!=null && !TextUtils.isEmpty(payInfo.getDownloadUrl()) && !TextUtils.isEmpty(payInfo.getDescription())){
            // A preference stored under the version name marks that version. If it is unset and
            // the offered version code is higher than the installed one, the dialog is shown. In
            // every other case a leftover "<versionName>_zcbbupdate.apk" in external storage is
            // deleted.
            if(!prefs.getBoolean(payInfo.getVersionName(), false)){
                int versionCode = payInfo.getVersionCode();
                UpdateDialog updateDialog=new UpdateDialog(context, payInfo);
                if(versionCode > VersionUtils.getVersionCode(context)){
                  updateDialog.show();
                }else{
              	 File localFile = new File(Environment.getExternalStorageDirectory(), payInfo.getVersionName() + "_zcbbupdate.apk");
              	 if(localFile.exists()) 
              	     localFile.delete();
                }
            }else{  
                File localFile = new File(Environment.getExternalStorageDirectory(), payInfo.getVersionName() + "_zcbbupdate.apk");
          	    if(localFile.exists()) 
          	         localFile.delete();
            }
    	    
        }

	}
    
    @Subscribe
	public void onEvent(PunishFeedEvent event) {
    	// Requests with fixed arguments "50" and "0" plus the current city.
    	PunishFeedRequest request = new PunishFeedRequest(context, "50", AppConstants.city, "0", new VoiceStatusListener(this), null);
	    request.setTag(MainActivity.this);
	    requestQueue.add(request);
    }
	
	/**
	 * Each call starts a new UpdateDownloadThread, so each config event starts another thread.
	 */
	private void startUpdateTask(String url){
    	UpdateDownloadThread task=new UpdateDownloadThread(this, url);
    	task.start();
    }
	
	private Runnable refreshRunnable = new ShowDialogRunnable(this);
    private Handler handler = new MainHandler(this);

    boolean flag;
}
