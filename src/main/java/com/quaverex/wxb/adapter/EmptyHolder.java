/*
 * Declares an empty package-private holder class with no fields or methods.
 */
package com.quaverex.wxb.adapter;

class EmptyHolder {
}
