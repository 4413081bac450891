/*
 * Confirmation dialog whose two buttons are wired by bindButtons once the layout exists. Neither
 * button dismisses the dialog itself, so each callback decides whether to close it.
 */
package com.minetra.smartrecognize.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.minetra.smartrecognize.R;

/**
 * 删除确认：取消调用 onLeftClick，确定调用 onRight
 */
public class DeleteDialog extends Dialog {
    private final OnClick onClick;

    public DeleteDialog(Context context, OnClick onClick) {
        super(context);
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Runs after setContentView, so both button views can be found.
        bindButtons(this, onClick::onLeftClick, onClick::onRight);
    }

    /**
     * 取消、确定两个按钮
     */
    static void bindButtons(Dialog dialog, Runnable left, Runnable right) {
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> left.run());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> right.run());
    }

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }
}
