/*
 * Shows one insurance item's detail page in a WebView. After the layout given to the superclass
 * constructor is inflated, onViewInflated reads the item id from the host activity's Intent. It
 * then builds the detail URL on the mobile host with onlycontent=1, attaches an
 * InsuranceWebViewClient tied to this fragment and loads the page.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.BaseTabFragment;

public class InsuranceDetailFragment extends BaseTabFragment {
    private WebView webView2;
    ViewGroup container;
    private String insuranceId;

    public InsuranceDetailFragment() {
        super(R.layout.fragment_insurance_detail);
    }
    private String detailUrl;

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        // The cast requires the host to be a CommentListActivity2; a missing "extra_iid" extra
        // puts the text "null" into the URL.
        insuranceId=((CommentListActivity2)getActivity()).getIntent().getStringExtra("extra_iid");
        container=(ViewGroup)view.findViewById(R.id.container);
        webView2= (WebView) view.findViewById(R.id.webView2);
        insuranceManager= AccountManager.getInstance();

        webView2.setWebViewClient(new InsuranceWebViewClient(this));
        detailUrl="http://m."+AppConstants.serverHost+"/ins/detail?iid="+insuranceId+"&onlycontent=1";
        webView2.loadUrl(detailUrl);
    }
    AccountManager insuranceManager;long loadedAt;
}
