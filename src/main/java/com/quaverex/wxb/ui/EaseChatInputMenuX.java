/*
 * An input menu in three layers: the primary bar, a bottom panel holding the quick-phrase prompt
 * and the emoji grid, and the extend menu. Items are registered on the prompt and extend menu
 * before init binds the adapter and the listeners. Switching panels first hides the keyboard and
 * then posts the switch 50 ms later on a handler. Back closes any open panel before it lets the
 * screen close.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.easemob.easeui.widget.EaseChatExtendMenu;
import com.easemob.easeui.widget.EaseChatExtendMenu.EaseChatExtendMenuItemClickListener;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.quaverex.wxb.R;

/**
 * 聊天输入菜单：输入栏，其下的常用语或表情面板，以及扩展菜单。
 * The panels open a moment after the keyboard is hidden, so the screen does not jump.
 */
public class EaseChatInputMenuX extends LinearLayout {
    Context context;
    EaseChatPrimaryMenuX primaryMenu;
    /** Holds the quick phrases (inputBar) and the emoji grid (extendLayout). */
    View bottomPanel;
    View inputBar;
    View extendLayout;
    /** The extend menu: picture, camera. */
    View voiceLayout;
    EmojiconSelectListener selectListener;

    private EaseChatExtendPrompt prompt;
    private EaseChatExtendMenu extendMenu;
    private EaseEmojiconMenuBase emojiconMenu;
    /**
     * Created while the view is built, so the posted tasks run on the UI thread.
     */
    private final Handler handler = new Handler();

    public EaseChatInputMenuX(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Inflated straight into this layout, which is why the lookups below use its own
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.easex_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenuX) findViewById(R.id.primary_menu);
        bottomPanel = findViewById(R.id.extend_menu_container);
        prompt = (EaseChatExtendPrompt) findViewById(R.id.extend_prompt);
        emojiconMenu = (EaseEmojiconMenuBase) findViewById(R.id.emojicon);
        extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
        // The three generic fields point at the concrete widgets; the switch tasks work through
        // these fields.
        inputBar = prompt;
        extendLayout = emojiconMenu;
        voiceLayout = extendMenu;
    }

    /** Call after the menu items are registered. */
    public void init() {
        // Binding reads the items added by registerExtraMenuItem, so items added later are not
        // bound.
        prompt.bindAdapter();
        // Both adapters get this menu, so they can call the show and hide methods and use
        // selectListener.
        primaryMenu.setChatPrimaryMenuListener(new InputMenuEventAdapter(this));
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuAdapter(this));
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        // Adds an entry to the extend menu, such as picture or camera.
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void registerExtraMenuItem(int nameRes, int itemId, PromptItemCallback callback) {
        // Adds a quick phrase to the prompt, with an id and the callback for when it is picked.
        prompt.addItemFromRes(nameRes, itemId, callback);
    }

    public void setChatInputMenuListener(EmojiconSelectListener listener) {
        // Stored for the emoji adapter; it is not passed to the primary menu.
        selectListener = listener;
    }

    public void setInputMessage(CharSequence text) {
        primaryMenu.setInputMessage(text);
    }

    void showVoiceLayout() {
        switchLayout(new SwitchToVoiceLayoutTask(this));
    }

    void showEmojiLayout() {
        switchLayout(new SwitchToEmojiLayoutTask(this));
    }

    void showExtendLayout() {
        switchLayout(new SwitchToExtendLayoutTask(this));
    }

    private void switchLayout(Runnable task) {
        // The keyboard is hidden first, and the panel change waits 50 ms, so the panel does not
        // appear while the keyboard is still up.
        primaryMenu.hideKeyboard();
        handler.postDelayed(task, 50);
    }

    void resetLayout() {
        hideExtendMenu();
    }

    public void hideExtendMenu() {
        // Closes both the bottom panel and the extend menu, whichever was open, and puts the voice
        // icon back.
        bottomPanel.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        primaryMenu.resetVoiceIcon();
    }

    /** True when nothing was open, so the back key may close the screen. */
    public boolean onBackPressed() {
        // Checks the bottom panel and the extend menu; the keyboard alone does not count as open.
        if (bottomPanel.getVisibility() == View.VISIBLE || voiceLayout.getVisibility() == View.VISIBLE) {
            hideExtendMenu();
            return false;
        }
        return true;
    }
}
