/*
 * Lists saved recognition records with the newest first, and lets the user open, tick or delete
 * one. initView attaches HistoryListAdapter with this activity as its click handler. getData then
 * reloads every row through the DAO, reverses them and passes the new list to the adapter. The
 * adapter reports positions that index into the list field, so the two must always hold the same
 * rows. After each delete, getData reloads both.
 */
package com.minetra.smartrecognize.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.base.BaseActivity;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.db.DBRepository;
import com.minetra.smartrecognize.ui.adapter.HistoryListAdapter;
import com.minetra.smartrecognize.ui.view.DeleteDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史记录：保存的识别记录，最新的在前
 */
public class HistoryActivity extends BaseActivity implements HistoryListAdapter.OnItemOnClick {
    /**
     * Replaced as a whole by getData; each new list reaches the adapter through setNewData.
     */
    private List<RecognizeDBBean> list = new ArrayList<>();
    private HistoryListAdapter adapter;
    private DeleteDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_top_center)).setText("历史记录");
        findViewById(R.id.rl_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list, and getData supplies the rows right after.
        adapter = new HistoryListAdapter(this, list);
        adapter.setOnItemOnClick(this);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        list = DBRepository.getDaoSession().getRecognizeDBBeanDao().loadAll();
        // Reversed so the last loaded row comes first; a load of ids 1, 2, 3 shows as 3, 2, 1.
        Collections.reverse(list);
        adapter.setNewData(list);
    }

    @Override
    public void OnItemOnClick(int pos) {
        // pos comes from the adapter, which holds the same reversed list, so it picks the tapped
        // record.
        RecognizeDBBean bean = list.get(pos);
        Intent intent = new Intent(this, RecognizeResultActivity.class);
        // Sends the stored image path and the recognised text along with the whole bean, so the
        // result screen can show a saved record without recognising it again.
        intent.putExtra("outputFilePath", bean.getPicPath());
        intent.putExtra("recognize_string", bean.getWordsResult());
        intent.putExtra("camera_type", 1);
        intent.putExtra("from_state", "saved");
        intent.putExtra("Serializable", bean);
        startActivity(intent);
    }

    @Override
    public void OnChecked(int pos, boolean isChecked) {
        // Changes the in-memory bean only; the next getData reads CHECKED back from the database.
        list.get(pos).setChecked(isChecked);
    }

    @Override
    public void OnDeleteClick(final int pos) {
        // A new dialog is built for each request; pos is final and captured, so confirming deletes
        // the row that was tapped.
        deleteDialog = new DeleteDialog(this, new DeleteDialog.OnClick() {
            @Override
            public void onLeftClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRight() {
                deleteDialog.dismiss();
                // Deletes by the bean's key, then reloads so positions match the database again.
                DBRepository.getDaoSession().getRecognizeDBBeanDao().delete(list.get(pos));
                getData();
            }
        });
        deleteDialog.show();
    }
}
