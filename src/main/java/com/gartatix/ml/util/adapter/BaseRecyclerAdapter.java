/*
 * Inflates layoutId for every row without attaching it to the parent, and adds the tap listener
 * once per holder. On each bind it calls convert with the item at that position. Because it reads
 * the caller's list, changes to that list appear after a notify call.
 */
package com.gartatix.ml.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows all use one layout; convert fills a row from its item.
 */
public abstract class BaseRecyclerAdapter<T> extends ItemTypeAdapter<T> {
    private final Context context;
    private final int layoutId;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, datas.get(position), position);
    }

    protected abstract void convert(View itemView, T item, int position);
}
