/*
 * Dialog with a name field and two buttons wired through DeleteDialog.bindButtons. The caller
 * reads getTitle inside its onRight callback to get the entered name.
 */
package com.minetra.smartrecognize.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.minetra.smartrecognize.R;

/**
 * 保存前输入名称：取消调用 onLeftClick，确定调用 onRight
 */
public class ReNameDialog extends Dialog {
    private final OnClick onClick;
    private EditText etName;

    public ReNameDialog(Context context, OnClick onClick) {
        super(context);
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);
        // Assigned only in onCreate, so getTitle requires the dialog to have been shown once.
        etName = findViewById(R.id.et_name);
        DeleteDialog.bindButtons(this, onClick::onLeftClick, onClick::onRight);
    }

    /**
     * 输入的名称
     */
    public String getTitle() {
        // Trimmed, so "  Note " gives "Note" and input of only spaces gives an empty string.
        return etName.getText().toString().trim();
    }

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }
}
