/*
 * Handles failure of the follow-up page request started by HistoryLoadListener, with the same
 * steps as HistoryErrorListener: empty-list status, error toast and a delayed refresh stop,
 * reaching the activity through its parent listener.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class HistoryPageErrorListener implements Response.ErrorListener {
	final HistoryLoadListener parent;
	
	HistoryPageErrorListener(HistoryLoadListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// If the first stage already filled the list, the count is nonzero and the status is left
		// alone.
		if (parent.activity.adapter.getCount() == 0)
			parent.activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
		
		parent.activity.listView.postDelayed(new HistoryPageErrorStopRunnable(this), 1000);
		ToastUtil.show(parent.activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
