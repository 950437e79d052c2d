/*
 * Tracks the app's activities in a static stack, so any code can find, finish or count them and
 * can shut the whole app down. push adds an activity on top; the finish methods call
 * Activity.finish and remove entries, mostly working from the top. Only the first push creates the
 * stack, so every method apart from push and findActivity needs a push to have run first.
 */
package com.teltario.jbp;

import android.app.Activity;

import com.teltario.jbp.activity.MainActivity;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so every AppManager reference shares it; entries stay referenced until removed.
     */
    private static Stack<Activity> activityStack;

    private static AppManager sInstance;

    private AppManager() {

    }

    /**
     * 根据class名称匹配是否存在某activity
     */
    public static Activity findActivity(Class<?> cls) {
        // Tolerates a stack not yet created; returns the first exact-class match from the bottom,
        // so subclasses do not match.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Finishes every tracked activity, then kills this process; any exception is swallowed.
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        } catch (Exception e) {
            // ignore
        }
    }


    /**
     * No duplicate check: the same activity pushed twice takes two entries.
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Removes entries from the top until a MainActivity is on top, or empties the stack if there
     * is none. The removal happens before finishActivity because that method skips activities
     * already finishing, which would otherwise stay on top and repeat forever. The zero transition
     * drops the closing animation.
     */
    public void finishAboveMain() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.lastElement();
            if (activity.getClass().equals(MainActivity.class))
                break;
            activityStack.remove(activity);
            finishActivity(activity);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack.
     */
    public Activity topActivity() {
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * An activity already finishing is neither finished again nor removed.
     */
    public void finishTop() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Null or already-finishing activities are left in the stack untouched.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Only the first match from the bottom is finished. The break also ends the loop right after
     * finishActivity removed an element, which would otherwise make the iterator throw
     * ConcurrentModificationException.
     */
    public void finishActivitiesOf(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                activity.overridePendingTransition(0, 0);
                break;
            }
        }
    }

    /**
     * Finishes from top to bottom, skipping null entries, then clears every entry, including ones
     * already finishing.
     */
    public void finishAll() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Counts duplicate entries as separate activities.
     */
    public int size() {
        return activityStack.size();
    }


}
