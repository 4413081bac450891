/*
 * Binds history records to item_history_list rows and passes taps, checkbox changes and delete
 * taps to one OnItemOnClick callback, by row position. The adapter keeps no selection state of its
 * own: each box shows the bean's own checked field, and the callback decides what a change means.
 * setNewData swaps the backing list and redraws every row.
 */
package com.minetra.smartrecognize.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.utils.ImageUtils;

import java.io.File;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecognizeDBBean> list;
    private Context mContext;

    public HistoryListAdapter(Context mContext, List<RecognizeDBBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        // Cleared before setChecked below, so that reusing a holder does not fire the previous
        // row's callback with this row's state.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.tv_time.setText(list.get(position).getTime());
        holder.tv_content.setText(list.get(position).getWordsResult());
        holder.tv_content.setText(list.get(position).getTitle());
        // The picture is loaded from the stored path with a corner radius argument of 5.
        ImageUtils.INSTANCE.setImageRoundCorner(mContext, new File(list.get(position).getPicPath()), holder.iv_pic, 5);
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemOnClick must be called before rows can be tapped; the position passed
                // is the index captured when the row was bound.
                onItemOnClick.OnItemOnClick(position);
            }
        });
        // Boxes show only when more than one record exists. With a single row the box is
        // INVISIBLE, so it still takes its space in the layout.
        if (list.size() > 1) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.INVISIBLE);
        }
        holder.checkbox.setChecked(list.get(position).getChecked());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only reports the change. The bean's checked field is not updated here, so the
                // callback must update it for the state to survive a rebind.
                onItemOnClick.OnChecked(position, isChecked);
            }
        });
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnClick.OnDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public CheckBox checkbox;
        public ImageView iv_pic;
        public ImageView iv_delete;
        public TextView tv_content;
        public LinearLayout ll_root;
        public RelativeLayout rl_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            checkbox = itemView.findViewById(R.id.checkbox);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_root = itemView.findViewById(R.id.ll_root);
            rl_delete = itemView.findViewById(R.id.rl_delete);
        }
    }

    private OnItemOnClick onItemOnClick;

    public void setOnItemOnClick(final OnItemOnClick onItemOnClick) {
        this.onItemOnClick = onItemOnClick;
    }

    /**
     * Receives all three row events; every pos is the adapter index captured at bind time.
     */
    public interface OnItemOnClick {
        void OnItemOnClick(int pos);

        void OnChecked(int pos, boolean isChecked);

        void OnDeleteClick(int pos);
    }

    public void setNewData(List<RecognizeDBBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
