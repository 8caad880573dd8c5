/*
 * Dialog that shows fixed rewards-and-penalties rules in the dialog_topic_rule layout; the close
 * image dismisses it through RewardDialogCloseListener.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;

public class RewardDialog2 extends Dialog {
	private TextView rulesText;

	private ImageView closeButton;
	private Context context;

	public RewardDialog2(Context context) {
		super(context, R.style.default_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context comes from getContext() because the constructor does not keep its argument.
		this.context = getContext();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_topic_rule);

		rulesText = (TextView) findViewById(R.id.rules_text);
		closeButton = (ImageView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new RewardDialogCloseListener(this));
		// The rules are hard-coded here, so changing them means editing this string.
		rulesText
				.setText("加精奖励："
						+ "\n  日加精帖:可获得30金币"
						+ "\n  周精华贴:可额外获得150金币"
						+ "\n  月精华贴:可额外获得300金币\n"
						+ "\n惩罚机制:"
						+ "\n  人身攻击、谩骂、恶意灌水、广告、"
						+ "\n  欺诈、反动、不雅图片等将会被冻结"
						+ "\n  账号，后果由用户自己承担。");

	}

}
