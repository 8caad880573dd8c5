/*
 * Shows the ApiHelper message for a failed request as a toast, using the context of the fragment
 * held by the given BindBankCardClickListener.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class TopicInfoErrorToastListener implements Response.ErrorListener {
	TopicInfoErrorToastListener(BindBankCardClickListener outter) {
		this.outter = outter;
	}

	final BindBankCardClickListener outter;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(outter.fragment.context, ApiHelper.toApiError(error).getMessage());
	}

}
