/*
 * Splash screen that opens MainActivity when the base splash flow calls gotoMain, and sets up
 * Bugly crash reporting, Umeng analytics and the ad configuration in initSDK. initCode does
 * nothing.
 */
package com.minetra.smartrecognize.ui.activity;

import android.content.Intent;

import com.blankj.utilcode.util.MetaDataUtils;
import com.jalbedor.lib.ui.splash.AdvertisingUtils;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends com.jalbedor.lib.ui.splash.SplashActivity {
    @Override
    protected void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void initSDK() {
        //腾讯bugly
        Bugly.setAppChannel(this, MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        // The channel set just before init is read from the app's UMENG_CHANNEL meta-data, the
        // same value the analytics side uses.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //友盟统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        // After init, Umeng is set to the normal scenario type, with logging, uncaught-exception
        // capture and encryption all turned on.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setEncryptEnabled(true);
        AdvertisingUtils.initSmConifg();
    }

    @Override
    protected void initCode() {

    }
}
