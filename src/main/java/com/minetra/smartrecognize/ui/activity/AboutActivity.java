/*
 * Shows a title bar with a back button, the app name, and the installed version from the package
 * manager. onCreate sets the layout before calling initView, because every findViewById in
 * initView reads that layout.
 */
package com.minetra.smartrecognize.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.base.BaseActivity;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_top_center)).setText("关于我们");
        findViewById(R.id.rl_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        try {
            // Looks up this app's own package with flag 0 for basic info; versionName 1.0 displays
            // as 版本 1.0.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the version view is left unchanged and the screen still
            // opens.
            e.printStackTrace();
        }
    }
}
