/*
 * Opens and closes the soft keyboard through the system InputMethodManager, and sets an EditText
 * up for decimal amounts.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view's window, so the view must be attached. Flags 0 hides the
        // keyboard however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view and opens the keyboard once the view's window is ready.
     */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        // Focus comes first so that the keyboard opens for this view. KeyboardShower runs 200 ms
        // later from the view's message queue.
        view.postDelayed(new KeyboardShower(context, view), 200);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    /** An amount field: digits and a decimal point. */
    public static void setupNumericInput(EditText input) {
        // There is no signed flag, so a minus sign can't be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public static void releaseNumericInput(Context context, EditText input) {
        hideKeyboard(context, input);
    }
}
