package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.InsuranceProfile;

/**
 * Ends the reward dialog's loading when the profile answers: the result layout shows with the
 * data, and on an error the dialog stays as it was.
 */
class RewardDataListener implements Response.Listener<InsuranceProfile>, Response.ErrorListener {
	final RewardDialog dialog;

	RewardDataListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(InsuranceProfile profile) {
		dialog.loadingLayout.setVisibility(View.GONE);
		dialog.resultLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dialog.loadingLayout.setVisibility(View.GONE);
	}
}
