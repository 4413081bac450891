/*
 * Stand-in for the maker's base library (not served): the privacy policy screen, its title and text.
 */
package com.jalbedor.baselibrary.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    static final String PRIVACY_TEXT = "本应用拍摄或选择的图片只用于文字识别；识别结果和保存的记录只存放在本机，"
            + "翻译时把要翻译的文字发给翻译服务。我们不收集您的个人信息。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        TextView text = new TextView(this);
        text.setText(PRIVACY_TEXT);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(title);
        layout.addView(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }
}
