// A small replacement of the EaseUI kit of the Easemob chat SDK, which can't be had here.
package com.easemob.easeui.controller;

import android.app.Activity;

import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

/** Knows the chat activities on screen, newest last, and tells of new messages. */
public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private final List<Activity> activities = new ArrayList<Activity>();
    private final EaseNotifier notifier = new EaseNotifier(this);

    public static EaseUI getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The chat activity shown last, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
