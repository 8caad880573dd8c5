/*
 * Receives the result of the title-reading script run by WebViewActivityClient and writes a
 * shortened page title into the activity's title view.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.webkit.ValueCallback;

class PageTitleCallback implements ValueCallback {

    final WebViewActivityClient parent;

    PageTitleCallback(WebViewActivityClient parent) {
        this.parent = parent;
    }

    @Override
    public void onReceiveValue(Object o) {
        applyTitle((String) o);
    }

    public void applyTitle(String title) {
        // The script result arrives as a JSON string literal, so its quotes are stripped; a page
        // without a single title yields an empty string, and the title view is left unchanged.
        title = title.replace("\"", "");
        if (title != null && title.length() > 0) {

            // A backslash means escape sequences are still present, so the text goes through the
            // activity's unescapeUnicode before it is shown.
            if (title.contains("\\")) {
                title = parent.activity.unescapeUnicode(title);

                // 修改标题
                String newTitle;
                // A title over 10 characters that lacks "专车保镖" keeps its first 11 characters plus
                // "...", so a 15-character title becomes 14 characters.
                if (!TextUtils.isEmpty(title) && !title.contains("专车保镖") && title.length() > 10) {
                    newTitle = title.substring(0, 11) + "...";
                } else {
                    newTitle = title;
                }
                parent.activity.titleView.setText(newTitle);

            } else {

                // 修改标题
                String newTitle;
                if (!TextUtils.isEmpty(title) && !title.contains("专车保镖") && title.length() > 10) {
                    newTitle = title.substring(0, 11) + "...";
                } else {
                    newTitle = title;
                }
                parent.activity.titleView.setText(newTitle);
            }
        }
    }
}
