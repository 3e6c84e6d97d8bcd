/*
 * Stores a reference to the caller's list, so getItemCount and the rows follow later changes to it
 * once the adapter is notified. The listener is read at tap time, so it may be set after rows
 * exist, and a tap with no listener does nothing.
 */
package com.gartatix.ml.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Holds the list that it shows and hands taps on its rows to an OnItemClickListener; long taps
 * are not wired.
 */
public abstract class ItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> datas;
    private OnItemClickListener onItemClickListener;

    public ItemTypeAdapter(List<T> datas) {
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Taps report the row's current position in the list, read when the tap happens.
     */
    protected void setListener(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition can be NO_POSITION, which is -1, while a row is being
                    // removed or before a layout pass, and that value is passed on as is.
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
