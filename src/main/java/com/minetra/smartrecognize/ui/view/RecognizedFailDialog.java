/*
 * Single-button notice; its confirm view only dismisses the dialog, and nothing is reported back
 * to the caller.
 */
package com.minetra.smartrecognize.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.minetra.smartrecognize.R;

/**
 * 识别失败提示
 */
public class RecognizedFailDialog extends Dialog {

    public RecognizedFailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recognized_fail);
        // Looked up after setContentView, so the layout must contain tv_confirm.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
