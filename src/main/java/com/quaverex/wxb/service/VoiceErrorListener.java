/*
 * Receives Volley failures for the voice broadcast service and ignores them, so a failed query
 * changes no service state.
 */
package com.quaverex.wxb.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VoiceErrorListener implements Response.ErrorListener {
	final VoiceBroadcastService service;

	VoiceErrorListener(VoiceBroadcastService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
