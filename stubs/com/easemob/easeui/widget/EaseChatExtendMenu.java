// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A grid of menu items, each an icon over its name, that reports which one is clicked. */
public class EaseChatExtendMenu extends GridView implements AdapterView.OnItemClickListener {
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final List<int[]> items = new ArrayList<int[]>();
    private final List<EaseChatExtendMenuItemClickListener> listeners = new ArrayList<EaseChatExtendMenuItemClickListener>();

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four columns are fixed in this stub and the layout's attributes are not read, unlike
        // EaseUI, whose numColumns attribute sets the count, with four as the default.
        setNumColumns(4);
        setOnItemClickListener(this);
        setAdapter(new ArrayAdapter<int[]>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(getContext());
                int[] item = getItem(position);
                view.setText(item[0]);
                view.setCompoundDrawablesWithIntrinsicBounds(0, item[1], 0, 0);
                return view;
            }
        });
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        items.add(new int[] {nameRes, drawableRes, itemId});
        listeners.add(listener);
        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listeners.get(position) != null) {
            listeners.get(position).onClick(items.get(position)[2], view);
        }
    }
}
