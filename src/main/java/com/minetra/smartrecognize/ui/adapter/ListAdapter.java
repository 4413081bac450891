/*
 * Shows recognition records with a title, a time, a thumbnail and an optional checkbox, and tracks
 * which rows are checked. Two pieces of state work together: flag holds a checked value per
 * position that is reapplied when a row is rebound, and mPositionList holds the selected positions
 * in check order for callers to read. setAllCheck(false) and setNewData reset both, and setNewData
 * also resizes flag to the new list. The click, drag and swipe listener methods have empty bodies.
 */
package com.minetra.smartrecognize.ui.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListAdapter extends BaseQuickAdapter<RecognizeDBBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, OnItemDragListener, OnItemSwipeListener, BaseQuickAdapter.OnItemChildClickListener {
    private Activity mContext;
    /**
     * True shows each row's checkbox; false hides it with GONE, through setGone.
     */
    private boolean checkbox = false;
    private List<RecognizeDBBean> list = new ArrayList<>();
    /**
     * Checked state applied at bind time to rows whose flag entry is false.
     */
    boolean allCheck = false;
    // Checked state per row position
    private boolean[] flag;

    /**
     * Filled in check order by the checkbox listener. setAllCheck(true) appends the positions
     * not yet in it.
     */
    private List<Integer> mPositionList = new ArrayList<>();

    /**
     * Constructor without checkboxes: checkbox stays false, and item child clicks are also routed
     * to this adapter.
     */
    public ListAdapter(Activity mContext, List<RecognizeDBBean> list) {
        super(R.layout.item_list, list);

        this.mContext = mContext;
        this.list = list;
        flag = new boolean[this.list.size()];
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    public ListAdapter(Activity mContext, List<RecognizeDBBean> list, boolean check) {
        super(R.layout.item_list, list);

        this.mContext = mContext;
        this.list = list;
        // flag is sized from the initial list in both constructors, and again from each new list
        // in setNewData. initFlag resets its entries but keeps this length.
        flag = new boolean[this.list.size()];
        mPositionList.clear();

        this.checkbox = check;
        setOnItemClickListener(this);
        initFlag();
    }


    @Override
    protected void convert(BaseViewHolder helper, final RecognizeDBBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getTime());

        ImageView img = helper.getConvertView().findViewById(R.id.iv_pic);
        // Records with no picture path fall back to the bundled default image.
        if (!TextUtils.isEmpty(item.getPicPath())) {
            ImageUtils.INSTANCE.setImageRoundCorner(mContext, new File(item.getPicPath()), img, 1);
        } else {
            helper.setImageBitmap(R.id.iv_pic, BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defaultimg));
        }
        helper.setGone(R.id.checkbox, this.checkbox);
        final CheckBox checkboxs = helper.getConvertView().findViewById(R.id.checkbox);
        checkboxs.setOnCheckedChangeListener(null);
        Log.e("cb_select flag", Arrays.asList(flag).toString());
        checkboxs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("cb_select>>s item", "========" + isChecked + " " + helper.getAdapterPosition());
                // getAdapterPosition is read when the event fires, so the entry follows the row's
                // current position.
                flag[helper.getAdapterPosition()] = isChecked;

                if (isChecked) {
                    if (!mPositionList.contains(helper.getAdapterPosition()))
                        mPositionList.add(helper.getAdapterPosition());
                } else {
                    // Removes every matching entry. i is an int, so remove drops by index, and i--
                    // re-checks the entry that shifted into slot i.
                    for (int i = 0; i < mPositionList.size(); i++) {
                        if (mPositionList.get(i) == helper.getAdapterPosition()) {
                            mPositionList.remove(i--);
                        }
                    }
                }
                Log.e("cb_select>>s size", "mPositionList==" + mPositionList.size());
                checkboxs.setChecked(isChecked);
            }
        });
        // The new listener is already attached, so this setChecked fires it whenever the recycled
        // box's state differs, and the same value is written back into flag and mPositionList for
        // this position.
        if (flag[helper.getPosition()]) {
            checkboxs.setChecked(flag[helper.getPosition()]);
        } else {
            helper.setChecked(R.id.checkbox, allCheck);
        }
    }

    /**
     * Every position not yet selected is appended first, and false then clears them along with
     * flag. Only true keeps them. For example, with 3 rows and row 1 checked, true adds 0 and 2.
     */
    public void setAllCheck(boolean allCheck) {
        for (int i = 0; i < list.size(); i++) {
            if (!mPositionList.contains(i)) mPositionList.add(i);
        }
        // On true, flag is left as it is. Rows whose flag is false then bind with allCheck true,
        // and through the listener their flag becomes true as well.
        this.allCheck = allCheck;
        if (!allCheck) {
            mPositionList.clear();
            initFlag();
        }
        notifyDataSetChanged();
    }

    public boolean isAllCheck() {
        return allCheck;
    }

    @Override
    public void setNewData(@Nullable List<RecognizeDBBean> data) {
        super.setNewData(data);
        list = data;
        mPositionList.clear();
        if (allCheck) allCheck = false;
        flag = new boolean[list.size()];
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

    }

    /**
     * Returns the live list, not a copy; MenuActivity copies it before deleting on a background
     * thread.
     */
    public List<Integer> getmPositionList() {
        return mPositionList;
    }

    /**
     * Sets each entry to false without resizing; the length stays as last set by a constructor or
     * by setNewData.
     */
    public void initFlag() {
        for (int i = 0; i < flag.length; i++) {
            flag[i] = false;
        }
    }
}
