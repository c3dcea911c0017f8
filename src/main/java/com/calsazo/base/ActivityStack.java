/*
 * Keeps live activities in one static stack and ties membership to AppObservable. addActivity
 * pushes an activity and subscribes it as an Observer. removeActivity unsubscribes it and takes it
 * off the stack. Every activity passed in must implement Observer, or the cast throws
 * ClassCastException.
 */
package com.calsazo.base;

import android.app.Activity;

import java.util.Observer;
import java.util.Stack;

public final class ActivityStack {

    private final String className = this.getClass().getSimpleName();
    /**
     * Shared by all callers and created by the first addActivity call.
     */
    private static Stack<Activity> activityStack;
    private final boolean debugEnabled;

    private static ActivityStack instance = null;

    private ActivityStack() {
        debugEnabled = false;
    }

    public static ActivityStack getInstance() {
        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public static void removeActivity(Activity activity) {
        if (activity != null) {
            AppObservable.getInstance().deleteObserver((Observer) activity);
            // Stack.remove drops the first equal entry wherever it sits, not only the top one.
            activityStack.remove(activity);
        }
    }

    public static void addActivity(Activity activity) {
        if (null == activityStack) {
            activityStack = new Stack<Activity>();
        }
        activityStack.push(activity);
        AppObservable.getInstance().addObserver((Observer) activity);
    }
}
