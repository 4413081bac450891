/*
 * Publishes the application object as a global Context once onCreate runs. Because mContext is
 * lateinit, reading it before then throws instead of returning null.
 */
package com.minetra.smartrecognize.app

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }

    companion object {
        lateinit var mContext: Context
    }
}
