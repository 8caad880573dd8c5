/*
 * Shows a dialog that lists a fixed set of banks and reports the one the user taps. The list view
 * is built in code in onCreate, and addBanks fills the items. BankAdapter and
 * BankItemClickListener each keep a reference back to this dialog. The listener is read only when
 * a row is tapped, so setListener may be called before or after the dialog is shown.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.util.DensityUtil;

import java.util.ArrayList;

public class BankPickerDialog extends Dialog {
	private ListView listView;
	private Context context;
	private BankAdapter adapter;
	private ArrayList<BankItem> bankItems = new ArrayList<BankItem>();
	/**
	 * Package-private so BankItemClickListener can read it. It stays null until setListener is
	 * called.
	 */
	BankSelectListener listener;
	
	public BankPickerDialog(Context context) {
		super(context, R.style.Theme_NiceDialog);
		this.context = context;
	}
	
	public void setListener(BankSelectListener listener){
		this.listener = listener;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = new ListView(context);
        
        // A transparent cache hint keeps the white background from turning dark while the list
        // scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(context.getResources().
    	        getColor(R.color.bg_gray_1)));
        listView.setDividerHeight(1);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        
        int width = (int) DensityUtil.getScreenWidth(context);
        int height = (int) DensityUtil.getScreenHeight(context);
        // Sizes the window to about six sevenths of the screen width and two thirds of its height.
        // A 1080 by 1920 screen gives 925 by 1280 pixels.
        getWindow().setLayout((int) (width * 0.85714285714285714285714285714286), (int) (height * 0.66666666666666666666666666666667));
        
        // bankItems must be filled before the adapter is built, because ArrayAdapter keeps this
        // same list as its data.
        addBanks();
        adapter = new BankAdapter(this , context, bankItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BankItemClickListener(this));
    }
	
	/**
	 * Appends twelve entries in display order, and the adapter shows them in exactly this order.
	 */
	private void addBanks(){
		//添加银行icon和名字
		bankItems.add(new BankItem(R.drawable.bg_bank_1 , "中国工商银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_2 , "中国农业银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_3 , "中国银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_4 , "中国建设银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_5 , "交通银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_6 , "中信银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_7 , "中国光大银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_8 , "华夏银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_9 , "中国民生银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_10 , "招商银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_11 , "兴业银行"));
		bankItems.add(new BankItem(R.drawable.bg_bank_12 , "中国邮政储蓄银行"));
	}
}
