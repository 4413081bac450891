/*
 * A plain RecyclerView adapter that lists records with a title, a reformatted time and a picture,
 * and reports row taps through an optional OnItemClickListener. It keeps the list reference it is
 * given, and setNewData swaps that reference and redraws every row. The holder also looks up a
 * hidden layout and rename and delete views, which this adapter does not bind; of these, only
 * ll_item is exposed through a getter.
 */
package com.minetra.smartrecognize.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minetra.smartrecognize.R;
import com.minetra.smartrecognize.bean.RecognizeDBBean;

import java.io.File;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private List<RecognizeDBBean> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private boolean allCheck = false;


    public MyAdapter(Context context, List<RecognizeDBBean> datas) {
        this.datas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_linear, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        final RecognizeDBBean recognizeDBBean = datas.get(position);
        viewHolder.tv_title.setText(recognizeDBBean.getTitle());
        // Of the three marker characters, the first two become colons and the last is removed, so
        // a time written as X, marker, Y, marker, Z, marker is shown as X:Y:Z.
        viewHolder.tv_content.setText(recognizeDBBean.getTime().replace("年", ":").replace("月", ":").replace("日", ""));

        // Pictures with a stored path are loaded from the file through Glide; records without one
        // get the bundled default bitmap, set directly on the view.
        if (!TextUtils.isEmpty(recognizeDBBean.getPicPath())) {
            Glide.with(mContext).load(new File(recognizeDBBean.getPicPath())).into(viewHolder.img);

        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defaultimg);
            viewHolder.img.setImageBitmap(bitmap);

        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and without one a tap does nothing. position is the
                // index from bind time and is not re-read when the tap happens.
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, viewHolder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        ImageView img;
        LinearLayout ll_item;
        LinearLayout ll_hidden;
        TextView tv_rename;
        TextView tv_delete;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            img = itemView.findViewById(R.id.iv_pic);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_hidden = itemView.findViewById(R.id.ll_hidden);
            tv_rename = itemView.findViewById(R.id.tv_rename);
            tv_delete = itemView.findViewById(R.id.tv_item_delete);

        }

        public LinearLayout getLl_item() {
            return ll_item;
        }
    }

    /**
     * Takes the new list reference as it is and redraws every row; no item-level change events are
     * sent.
     */
    public void setNewData(List<RecognizeDBBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder viewHolder, int position);
    }

}
