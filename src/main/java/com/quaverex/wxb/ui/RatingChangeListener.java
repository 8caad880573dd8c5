/*
 * Keeps the satisfaction rating bar at one star or more. Any lower value, including a user drag to
 * zero, is reset to 1.0, and the resulting callback with 1.0 changes nothing.
 */
package com.quaverex.wxb.ui;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener{
	final SatisfactionActivity activity;
	
	RatingChangeListener(SatisfactionActivity activity){
		this.activity = activity;
	}
	
	 @Override
     public void onRatingChanged(RatingBar ratingBar, float rating,
             boolean fromUser) {
         if (rating < 1.0f) {
             ratingBar.setRating(1.0f);
         }
     }

}
