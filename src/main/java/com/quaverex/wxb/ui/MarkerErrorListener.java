/*
 * Ignores every error from the marker request and changes nothing on screen.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MarkerErrorListener implements ErrorListener
{

	final MarkerMapActivity activity;
	MarkerErrorListener(MarkerMapActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
	}
