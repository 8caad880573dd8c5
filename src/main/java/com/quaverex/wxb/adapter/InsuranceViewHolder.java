/*
 * Caches one insurance row's child views so that InsuranceListAdapter.bindView finds them only
 * once, when the row is inflated. The adapter stores this holder as the row view's tag and reads
 * it back on every later bind.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.quaverex.wxb.view.InsuranceBuyButton;
import com.quaverex.wxb.view.WrapContentImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a reference to the adapter that created it.
 */
class InsuranceViewHolder {
    final InsuranceListAdapter adapter;

    View clickArea;
    WrapContentImageView image;
    LinearLayout tagLayout;
    TextView dateText;
    TextView totalBuyersText;
    TextView priceText;
    boolean firstBind;
    /**
     * Overwritten with the product id on every bind.
     */
    String insuranceId;
    InsuranceBuyButton buyButton;
    List<RoundedImageView> avatars;
    /**
     * Filled with three ImageSlot instances when the row is first inflated.
     */
    ArrayList<ImageSlot> slots;
    LinearLayout soldOutLayout;
    View todayCountContainer;

    /**
     * Both lists start empty, and firstBind starts true.
     */
    InsuranceViewHolder(InsuranceListAdapter adapter) {
        this.adapter = adapter;
        this.avatars = new ArrayList<RoundedImageView>();
        this.slots = new ArrayList<ImageSlot>();
        firstBind = true;
    }
}
