/*
 * Handles the reward dialog's confirm click. It switches the dialog from its offer state to its
 * result state by swapping buttons and texts. It then starts three 400 ms animations together and
 * calls loadRewardData. The coin icons move with nineoldandroids property animators, which change
 * the views' real translation. The title and reward icon use view animations with fill-after,
 * which only draw the views at the end position.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.DensityUtil;
import com.quaverex.wxb.util.ToastUtil;

class RewardDialogShowAnimationClickListener implements View.OnClickListener {
	RewardDialogShowAnimationClickListener(RewardDialog dialog) {
		this.dialog = dialog;
	}

	final RewardDialog dialog;

	@Override
	public void onClick(View v) {
		// The event is logged before the guard, so blocked clicks are counted too.
		Analytics.trackEvent(dialog.context, "70");
		// Stops here when mock data is off and debug is on. The dialog is left unchanged and
		// nothing is loaded.
		if ( !AppConstants.useMockData && MyApplication.debugEnabled ) {
			ToastUtil.show(dialog.context, "请使用真实终端进行操作");
			return;
		}

		// Swaps the confirm button for the close button.
		dialog.confirmButton.setVisibility(View.GONE);
		dialog.closeButtonView.setVisibility(View.VISIBLE);

		dialog.subtitleView.setVisibility(View.GONE);
		dialog.hintView.setVisibility(View.GONE);
		dialog.actionTextView.setText("先去看看保吧服务");
		// From now on the action text dismisses the dialog.
		dialog.actionTextView.setOnClickListener(new RewardDialogDismissClickListener(this));

		dialog.nameView.setText(dialog.context.getString(R.string.reward_name_format, dialog.name));

		// Move the two coin icons apart vertically at the same time
		com.nineoldandroids.animation.ObjectAnimator moveCoinIcon = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dialog.coinIconView, "translationY", new float[] { -(DensityUtil.dip2px(dialog.context, 230f)) });
		com.nineoldandroids.animation.ObjectAnimator showSecondCoinIcon = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dialog.coinIconSecondView, "translationY", new float[] { (DensityUtil.dip2px(dialog.context, 60f)) });
		com.nineoldandroids.animation.AnimatorSet coinIconSet = new com.nineoldandroids.animation.AnimatorSet();
		coinIconSet.playTogether(moveCoinIcon, showSecondCoinIcon);
		coinIconSet.setDuration(400L);
		coinIconSet.start();

		// Offset from the title's current left edge, relative to its parent, to 66dp from the
		// parent's edge. For example, with left 300px and 66dp = 198px at density 3, the offset is
		// -(300-198) = -102px.
		float rewardTitleXOffset = -1 * (dialog.titleView.getLeft() - (DensityUtil.dip2px(dialog.context, 66f)));
		float rewardTitleYOffset = -1 * (dialog.titleView.getTop() - (DensityUtil.dip2px(dialog.context, 23f)));
		TranslateAnimation titleAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, rewardTitleXOffset, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, rewardTitleYOffset);
		titleAnimation.setDuration(400);
		titleAnimation.setFillAfter(true);
		dialog.titleView.startAnimation(titleAnimation);

		// The offsets are scaled up because the icon is shrunk to 0.54 at the same time
		AnimationSet rewardTitleSet = new AnimationSet(true);
		float rewardIconXOffset = -1 * (dialog.rewardIconView.getLeft() - (DensityUtil.dip2px(dialog.context, 20f)));
		float rewardIconYOffset = -1 * (dialog.rewardIconView.getTop() - (DensityUtil.dip2px(dialog.context, 12f)));
		// For example, an offset of -54px becomes -100px, since 1/0.54 is about 1.85.
		rewardIconXOffset = rewardIconXOffset * (1 / (0.54f));
		rewardIconYOffset = rewardIconYOffset * (1 / (0.54f));
		TranslateAnimation rewardTitleTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, rewardIconXOffset, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, rewardIconYOffset);
		rewardTitleTranslate.setDuration(400);
		rewardTitleTranslate.setFillAfter(true);
		rewardTitleSet.addAnimation(rewardTitleTranslate);
		// No pivot is given, so the shrink is anchored at the view's top-left corner.
		ScaleAnimation rewardTitleScale = new ScaleAnimation(1f, 0.54f, 1f, 0.54f);
		rewardTitleScale.setDuration(400);
		rewardTitleScale.setFillAfter(true);
		rewardTitleSet.addAnimation(rewardTitleScale);
		// Duration and fill-after set on an AnimationSet are pushed down to its children, so both
		// parts end together at 400 ms and hold there.
		rewardTitleSet.setDuration(400);
		rewardTitleSet.setFillAfter(true);
		dialog.rewardIconView.startAnimation(rewardTitleSet);

		// Loading starts while the animations are still running, so the loading layout appears
		// during them.
		dialog.loadRewardData();
	}

}
