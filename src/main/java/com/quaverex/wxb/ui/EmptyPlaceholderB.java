/*
 * Declares a public class that has no members at all.
 */
package com.quaverex.wxb.ui;

public class EmptyPlaceholderB {
}
