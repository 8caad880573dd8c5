// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

/** A grid of the small emojis, with a last cell that deletes backwards. */
public class EaseEmojiconMenuBase extends GridView implements AdapterView.OnItemClickListener {
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }

    private static final String DELETE = "\u232B";
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        this(context, null);
    }

    /**
     * This stub builds its own seven-column grid of small emojis plus a delete cell, unlike
     * EaseUI, whose base class is a LinearLayout that holds only the listener.
     */
    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> cells = new ArrayList<String>();
        for (String[] emoji : EaseSmileUtils.EMOJIS) {
            cells.add(emoji[1]);
        }
        cells.add(DELETE);
        setNumColumns(7);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells));
        setOnItemClickListener(this);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        if (position < EaseSmileUtils.EMOJIS.length) {
            listener.onExpressionClicked(new EaseEmojicon(EaseEmojicon.Type.NORMAL, EaseSmileUtils.EMOJIS[position][0], null, null));
        } else {
            listener.onDeleteImageClicked();
        }
    }
}
