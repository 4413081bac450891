/*
 * Lists stored recognition records newest first and lets the user check rows, then either merge
 * their text into a new result screen or delete them. Records are loaded from the DAO, reversed
 * and handed to ListAdapter, whose position list is the only record of which rows are selected.
 * Each path that changes the data reloads from the database and calls setNewData, which also
 * clears that selection: returning from the result screen, and the delayed handler message after a
 * delete. The title passed in the intent decides which of the two action buttons is made visible.
 */
package com.minetra.smartrecognize.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.base.BaseActivity;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.db.DBRepository;
import com.minetra.smartrecognize.ui.adapter.ListAdapter;
import com.minetra.smartrecognize.ui.view.DeleteDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuActivity extends BaseActivity implements View.OnClickListener {
    TextView back;
    TextView all;
    RecyclerView recycleView;
    TextView together;
    TextView delete;
    TextView title;
    private ListAdapter recycleAdapter;
    /**
     * Rows in display order, so adapter positions index straight into it; each reload replaces the
     * whole list rather than editing it.
     */
    private List<RecognizeDBBean> list = new ArrayList<>();
    // Reloads the list once the background deletion has finished
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled, and only the delete thread sends it.
            if (msg.what == 1) {
                list = DBRepository.getDaoSession().getRecognizeDBBeanDao().loadAll();
                // Reversed the same way as in initView, so rows keep the same newest-first order
                // after a reload.
                Collections.reverse(list);
                recycleAdapter.setNewData(list);
            }
        }
    };
    static int size;
    static int deleteCount;
    private int counts;
    private DeleteDialog deleteDialog;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        initView();
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        all = findViewById(R.id.all);
        recycleView = findViewById(R.id.recycleView);
        together = findViewById(R.id.together);
        delete = findViewById(R.id.delete);

        back.setOnClickListener(this);
        all.setOnClickListener(this);
        together.setOnClickListener(this);
        delete.setOnClickListener(this);

        // The caller must pass a title extra, since indexOf is called on it. A title holding the
        // given substring shows the merge button, and any other title shows the delete button.
        String t = getIntent().getStringExtra("title");
        title.setText(t);
        if (t.indexOf("合并") != -1) {
            together.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        list = DBRepository.getDaoSession().getRecognizeDBBeanDao().loadAll();
        Collections.reverse(list);
        recycleAdapter = new ListAdapter(this, list, true);
        recycleView.setAdapter(recycleAdapter);
    }


    private void test() {
        for (int i = 0; i < 50; i++) {
            DBRepository.getDaoSession().getRecognizeDBBeanDao().deleteAll();
        }

        for (int i = 0; i < 50; i++) {
            list.add(new RecognizeDBBean("time", "result", "path", false, "title" + i, ""));
            DBRepository.getDaoSession().getRecognizeDBBeanDao().insert(list.get(i));
        }

    }

    /**
     * onActivityResult checks neither this code nor the result code, so any return from the result
     * screen reloads the list.
     */
    private int REQ_RECOGNIZED = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.all:
                // Toggles between selecting every row and clearing them all, as setAllCheck
                // describes.
                recycleAdapter.setAllCheck(!recycleAdapter.isAllCheck());
                break;
            case R.id.together:
                // Positions are kept in the order the boxes were checked, so the merged text
                // follows check order, not row order.
                if (recycleAdapter.getmPositionList().size() == 0) {
                    ToastUtils.showShort("请选择条目");
                    return;
                }
                String result = "";
                for (int i = 0; i < recycleAdapter.getmPositionList().size(); i++) {
                    result = result + list.get(recycleAdapter.getmPositionList().get(i)).getWordsResult();
                }
                // The joined text is capped at 1000 characters. For example, three records of 400
                // characters each give 1200, and the merge is refused with a toast.
                if (result.length() > 1000) {
                    ToastUtils.showShort("内容太大超出保存范围！");
                    return;
                }
                Intent intent = new Intent(MenuActivity.this, RecognizeResultActivity.class);
                intent.putExtra("outputFilePath", "");
                intent.putExtra("recognize_string", result);
                intent.putExtra("camera_type", 1);
                intent.putExtra("from_state", "un");
                // No picture path and no saved record go with the merged text; only the string
                // extra carries content.
                intent.putExtra("Serializable", new RecognizeDBBean());
                startActivityForResult(intent, REQ_RECOGNIZED);
                break;
            case R.id.delete:
                if (recycleAdapter.getmPositionList().size() == 0) {
                    ToastUtils.showShort("请选择条目");
                    return;
                }

                deleteDialog = new DeleteDialog(MenuActivity.this, new DeleteDialog.OnClick() {
                    @Override
                    public void onLeftClick() {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        deleteDialog.dismiss();
                        // Deletion runs off the UI thread on a copy of the selection and the list
                        // shown now. The reload goes through handler, 500 ms later, so the adapter
                        // is only touched on the main thread.
                        final List<Integer> positions = new ArrayList<>(recycleAdapter.getmPositionList());
                        // Capturing list here means the later reload, which assigns a new list,
                        // cannot change the rows the thread's indexes point at.
                        final List<RecognizeDBBean> shown = list;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < positions.size(); i++) {
                                    DBRepository.getDaoSession().getRecognizeDBBeanDao().delete(shown.get(positions.get(i)));
                                }
                                // Sent once after all deletes have run; handleMessage then
                                // reloads, and setNewData clears the selection.
                                handler.sendEmptyMessageDelayed(1, 500);
                            }
                        }).start();
                    }
                });
                deleteDialog.show();
                break;
            default:

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, including a cancelled result screen;
        // setAllCheck(false) resets flag and the position list before the new data is shown.
        list = DBRepository.getDaoSession().getRecognizeDBBeanDao().loadAll();
        Collections.reverse(list);
        recycleAdapter.setAllCheck(false);
        recycleAdapter.setNewData(list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK, the same as the back button, so the calling screen
        // sees one result either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    synchronized private void getData() {
        list = DBRepository.getDaoSession().getRecognizeDBBeanDao().loadAll();
        Collections.reverse(list);
        recycleAdapter.setAllCheck(false);
        recycleAdapter.setNewData(list);
    }
}
