/*
 * On a failed system-message load, it stops the fragment's pull-to-refresh and calls
 * showEmptyView, leaving any messages already in the list untouched.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SystemMessageErrorListener implements Response.ErrorListener {
	final SystemMessageFragment fragment;
	
	SystemMessageErrorListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onErrorResponse(VolleyError e) {
    	fragment.listView.onRefreshComplete();
    	fragment.showEmptyView();
    }
}
