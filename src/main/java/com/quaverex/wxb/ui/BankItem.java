/*
 * Holds one bank's drawable resource id and display name, which package classes read directly.
 */
package com.quaverex.wxb.ui;

public class BankItem {
	int iconResId;
	String name;
	
	public BankItem(int iconResId , String name){
		this.iconResId = iconResId;
		this.name = name;
	}
}
