/*
 * Base list adapter that turns each item of a backing list into a row. getView either inflates a
 * new row through CShawnViewHolder or takes the holder back from a recycled row's tag, then passes
 * the holder, position and item to the subclass's initView. addData and clear change the shared
 * list in place and then call notifyDataSetChanged so the list view redraws.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter for ListView and GridView rows. Subclasses give the row layout and bind one item;
 * rows are reused through CShawnViewHolder.
 */
public abstract class CShawnAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /** Set only when the adapter was built with an Activity. */
    protected Activity mActivity;
    /** The adapter works on this list itself, not on a copy. */
    protected List<T> mDatas;

    public CShawnAdapter(Context context) {
        // Starts from an empty, growable list so that addData and clear can change it.
        this(context, new ArrayList<T>());
    }

    public CShawnAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public CShawnAdapter(Activity activity, List<T> datas) {
        this((Context) activity, datas);
        mActivity = activity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(CShawnViewHolder holder, int position, T bean);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CShawnViewHolder holder;
        if (convertView == null) {
            holder = new CShawnViewHolder(mContext, parent, getLayoutId());
        } else {
            // A recycled row always carries its holder as its tag, because the CShawnViewHolder
            // constructor sets it.
            holder = (CShawnViewHolder) convertView.getTag();
        }
        // initView runs for new and recycled rows alike. It must set every child view it uses, or
        // values left by the row's previous item stay visible.
        initView(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Appends the items and redraws.
     */
    public void addData(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
