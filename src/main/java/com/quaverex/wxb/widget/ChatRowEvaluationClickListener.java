/*
 * Opens the satisfaction screen for the evaluation row's message when clicked, passing its message
 * id under "msgId" and requesting a result with code 26.
 */
package com.quaverex.wxb.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.ui.SatisfactionActivity;

class ChatRowEvaluationClickListener implements View.OnClickListener {
	
	final ChatRowEvaluation evaluation;

	ChatRowEvaluationClickListener(ChatRowEvaluation evaluation) {
		this.evaluation = evaluation;
	}

	/**
	 * The row's context is cast to Activity, so the row must be hosted directly by an Activity or
	 * a ClassCastException is thrown.
	 */
	@Override
	public void onClick(View v) {
		((Activity)evaluation.context).startActivityForResult(new Intent(evaluation.context,SatisfactionActivity.class)
				.putExtra("msgId", evaluation.message.getMsgId()), 
				26);
	}
	
	
}
