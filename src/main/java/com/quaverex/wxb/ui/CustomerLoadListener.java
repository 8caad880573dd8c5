/*
 * On a successful product load, marks SelectCustomActivity as having data. It then replaces the
 * content of the customer container with a new FreeInsuranceSelectCustomerFragment built from the
 * received product.
 */
package com.quaverex.wxb.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.config.LoadStatus;

class CustomerLoadListener implements Response.Listener<InsuranceProduct>{
	final SelectCustomActivity activity;
	
	CustomerLoadListener(SelectCustomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(InsuranceProduct product) {
		activity.showStatus(
				LoadStatus.STATUS_GOT_DATA);
		FragmentManager fm = activity
				.getSupportFragmentManager();
		FragmentTransaction ft = fm
				.beginTransaction();
		FreeInsuranceSelectCustomerFragment customers = new FreeInsuranceSelectCustomerFragment(
				product);
		ft.replace(
				R.id.select_customer_container,
				customers);
		// commitAllowingStateLoss lets the replacement go through when the response arrives after
		// the activity has saved its state; plain commit would throw in that case.
		ft.commitAllowingStateLoss();
	}
}
