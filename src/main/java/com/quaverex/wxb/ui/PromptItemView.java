/*
 * Row view for the prompt list: inflates the prompt item layout into itself and sets the text of
 * its content TextView.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;

class PromptItemView extends LinearLayout {
	private TextView textView;
	public PromptItemView(Context context) {
		super(context);
		initView(context, null);
	}
	
	private void initView(Context context, AttributeSet attrs){
		// Passing this as root attaches the inflated layout as children of this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.ease_prompt_item_item, this);
		textView = (TextView) findViewById(R.id.content);
	}
	
	public void setPromptText(String text){
		textView.setText(text);
	}

}
