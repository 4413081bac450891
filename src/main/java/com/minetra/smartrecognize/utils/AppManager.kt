/*
 * Keeps a process-wide stack of activities that callers push with addActivity and remove with
 * finishActivity. This lets the app finish them one by one or all at once, and then exit the
 * process.
 */
package com.minetra.smartrecognize.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import java.util.Stack

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */

class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        // Activities are not removed automatically; each must be taken out through finishActivity
        // or finishAll.
        activityStack.add(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity) {
        activity.finish()
        activityStack.remove(activity)
    }


    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    val currentActivity: Activity
        get() = activityStack.lastElement()

    /**
     * 结束所有Activity
     */
    fun finishAll() {
        for (activity in activityStack) {
            activity.finish()
        }
        // Cleared after the loop, because removing entries inside the for loop would throw
        // ConcurrentModificationException.
        activityStack.clear()
    }

    /**
     * 退出应用程序
     */
    fun finishApp(context: Context) {
        finishAll()
        val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityMgr.killBackgroundProcesses(context.packageName)
        // Ends the process with status 0 after the activities are finished and the background
        // processes of this package are killed.
        System.exit(0)//正常退出
    }

    companion object {

        /**
         * The private constructor makes this lazily built instance the only one, and lazy is
         * synchronized by default.
         */
        val instance: AppManager by lazy { AppManager() }
    }
}
