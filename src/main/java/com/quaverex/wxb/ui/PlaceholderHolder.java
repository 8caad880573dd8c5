/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quaverex.wxb.ui;

class PlaceholderHolder {
}
