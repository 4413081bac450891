/*
 * Stand-in for the maker's feedback screen (its server is not served): content and contact
 * fields; empty content -> a toast; else the FeedBackRequest is logged in place of the upload,
 * a thank-you toast, and the screen finishes.
 */
package com.jalbedor.snmi_sugg;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minetra.smartrecognize.bean.FeedBackRequest;

public class SuggestionActivity extends Activity {
    public EditText content;
    public EditText contact;
    public Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SuggestionActivity", "kfNumber " + getIntent().getStringExtra("kfNumber"));
        content = new EditText(this);
        content.setHint("请输入反馈内容");
        contact = new EditText(this);
        contact.setHint("联系方式（选填）");
        submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content);
        layout.addView(contact);
        layout.addView(submit);
        setContentView(layout);
    }

    private void submit() {
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SuggestionActivity", "no version", e);
        }
        FeedBackRequest request = new FeedBackRequest(text, contact.getText().toString().trim(),
                getApplicationInfo().loadLabel(getPackageManager()).toString(), versionName);
        Log.i("SuggestionActivity", "feedback " + request);
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
