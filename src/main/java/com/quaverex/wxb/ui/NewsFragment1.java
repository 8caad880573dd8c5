/*
 * Gives BaseFragment a fixed title and a page address built from Urls.HOST, then turns the base's
 * refresh controls into a plain text label with no icon.
 */
package com.quaverex.wxb.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.common.Urls;
import com.quaverex.wxb.ui.base.BaseFragment;

public class NewsFragment1 extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Set before super.onCreateView runs, so the base setup sees these values rather than
		// unset fields.
		title = "专车保镖";
		url = "http://m." + Urls.HOST + "/";
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hiding the icon leaves only the text as the refresh control.
		refreshIcon.setVisibility(View.GONE);
		refreshText.setText("刷新");
		refreshText.setTypeface(Typeface.DEFAULT);
		// Runs after super.onActivityCreated, which has to set up refreshIcon and refreshText
		// before this restyles them.
		refreshText.setTextColor(getResources().getColor(R.color.home_url_text));
	}

	@Override
	public void onClick(View v) {
		// No click actions are handled here.
		v.getId();
	}
}
