/*
 * List dialog that shows titleText above one simple text row per entry of titles. The title is
 * copied into its view only in onCreate, so setTitleText has to be called before the first show.
 * The listener field is read at tap time, so it can be set or replaced whenever.
 */
package com.minetra.smartrecognize.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minetra.smartrecognize.R;

import java.util.List;

/**
 * 语言列表：点击一项以该项的名称调用 onClick
 */
public class LanguageDialog extends Dialog {
    private final List<String> titles;
    /**
     * Starts empty, so a dialog shown without setTitleText has a blank title.
     */
    private String titleText = "";
    private OnClickListener onClickListener;

    public LanguageDialog(Context context, List<String> titles) {
        super(context);
        this.titles = titles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        ListView listView = findViewById(R.id.lv_language);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps do nothing and the dialog stays open.
                if (onClickListener != null) {
                    onClickListener.onClick(titles.get(position));
                }
            }
        });
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String titles);
    }
}
