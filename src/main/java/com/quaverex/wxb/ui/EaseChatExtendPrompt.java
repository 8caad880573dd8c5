/*
 * A GridView of text prompts. Its column count comes from the EaseChatExtendMenu styleable
 * (default 3), and rows are 6 dp apart after conversion to pixels. Callers append items with their
 * text, action id and callback, and then call bindAdapter, which wraps the item list in a new
 * PromptAdapter.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.easemob.util.DensityUtil;
import com.quaverex.wxb.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatExtendPrompt extends GridView {
    protected Context context;
    private List<PromptItem> items = new ArrayList<PromptItem>();

    public EaseChatExtendPrompt (Context context) {
        super(context);
        init(context, null);
    }

    public EaseChatExtendPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseChatExtendPrompt(Context context, AttributeSet attrs, int defStyle){
        // The defStyle argument is not passed on; this constructor behaves exactly like the
        // two-argument one.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EaseChatExtendMenu);
        // Index 0 of the returned array is read, with 3 as the default when the attribute is
        // absent or attrs is null.
        int numColumns = array.getInt(0, 3);
        array.recycle();

        setNumColumns(numColumns);
        setGravity(Gravity.CENTER_VERTICAL);
        setVerticalSpacing(DensityUtil.dip2px(context, 6));
    }

    public void bindAdapter() {
        // Each call builds a fresh adapter over the same items list.
        PromptAdapter adapter = new PromptAdapter(context, items);
        setAdapter(adapter);
    }

    public void addItem(String text, int actionId, PromptItemCallback cb) {
        PromptItem item = new PromptItem();
        item.text = text;
        item.actionId = actionId;
        item.callback = cb;
        items.add(item);
    }

    public void addItemFromRes(int resId, int actionId, PromptItemCallback cb) {
        // The resource id is resolved to a string at add time, using the context saved in init.
        addItem(context.getString(resId), actionId, cb);
    }
}
