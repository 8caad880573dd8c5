/*
 * Declares an empty public class that has no fields or methods.
 */
package com.quaverex.wxb.event;

public class UnusedD {
}
