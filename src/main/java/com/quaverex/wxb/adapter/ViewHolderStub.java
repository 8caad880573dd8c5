/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quaverex.wxb.adapter;

class ViewHolderStub {
}
