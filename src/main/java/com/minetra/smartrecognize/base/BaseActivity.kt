/*
 * Common base for screens: getName defaults to the runtime class's simple name, and initView is an
 * empty hook that subclasses override.
 */
package com.minetra.smartrecognize.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * 页面名称
     */
    open fun getName(): String {
        return javaClass.simpleName
    }

    protected open fun initView() {
    }
}
