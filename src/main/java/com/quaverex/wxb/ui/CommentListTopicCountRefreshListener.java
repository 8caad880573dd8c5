/*
 * Looks up the product whose id equals the activity's insuranceId, keeps its name in
 * winnersListKey, and retitles the screen when the activity opened on tab 1 or 2.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.InsuranceProduct;

import java.util.ArrayList;

class CommentListTopicCountRefreshListener implements
		Response.Listener<ArrayList<InsuranceProduct>> {

	final CommentListActivity2 activity;

	CommentListTopicCountRefreshListener(CommentListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArrayList<InsuranceProduct> response) {
		if (response.size() != 0) {
			for (InsuranceProduct insuranceProduct : response) {
				if (insuranceProduct.getId().equals(activity.insuranceId)) {
					activity.winnersListKey = insuranceProduct.getName();
					// The title is that tab's title, a dash and the product name; for example "A"
					// and "B" give "A-B". Other tabs leave the title unchanged.
					if (activity.initialTab == 1) {
						activity.titleView
								.setText(activity.pageTitles[1] + "-"
										+ activity.winnersListKey);
					} else if (activity.initialTab == 2) {
						activity.titleView.setText(activity.pageTitles[2] + "-"
								+ activity.winnersListKey);
					}
				}
			}
		}
	}
}
