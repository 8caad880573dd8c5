/*
 * Plain mutable pair of two strings, with public fields and no checks.
 */
package com.quaverex.wxb.util;

public class StringPair {
	public String first;
	public String second;
	
	public StringPair(String f, String s) {
		first = f;
		second = s;
	}
}
