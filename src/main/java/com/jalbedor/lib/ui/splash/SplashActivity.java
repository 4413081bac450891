/*
 * onCreate fixes the order for subclasses: initSDK returns before initCode runs, and both finish
 * before gotoMain. finish is called right after gotoMain, so back does not return to this screen.
 */
package com.jalbedor.lib.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动页基类：初始化各 SDK 和应用自己的代码，然后进入主页并关闭启动页
 */
public abstract class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDK();
        initCode();
        gotoMain();
        finish();
    }

    protected abstract void gotoMain();

    protected abstract void initSDK();

    protected abstract void initCode();
}
