/*
 * A RecyclerView holder that finds each child view once by its id and keeps it in a SparseArray
 * for later binds. Every setter goes through get, changes one view and returns this, so calls can
 * be chained, for example setText(id, s).setVisible(id2, true).
 */
package com.jalrazo.drug.mall.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdvancedRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to child view, filled lazily by get.
     */
    private SparseArray<View> mViews;

    public AdvancedRecyclerViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The first call for an id looks the view up and stores it, and later calls return the stored
     * view. The unchecked cast means a wrong target type fails with ClassCastException at the
     * caller's assignment. If the id is not found, null is stored, and every later call searches
     * again.
     */
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public AdvancedRecyclerViewHolder setText(int viewId, String text) {
        TextView view = get(viewId);
        view.setText(text);
        return this;
    }

    /**
     * textRes is a string resource id, not literal text; the int argument selects this overload.
     */
    public AdvancedRecyclerViewHolder setText(int viewId, int textRes) {
        TextView view = get(viewId);
        view.setText(textRes);
        return this;
    }

    public AdvancedRecyclerViewHolder setTextColor(int viewId, int textColor) {
        TextView view = get(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public AdvancedRecyclerViewHolder setTextSize(int viewId, int size) {
        TextView view = get(viewId);
        view.setTextSize(size);
        return this;
    }

    /**
     * The view must be a LinearLayout, or the cast inside get fails.
     */
    public AdvancedRecyclerViewHolder setLayoutAlpha(int viewId, float alpha) {
        LinearLayout view = get(viewId);
        view.setAlpha(alpha);
        return this;
    }

    public AdvancedRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = get(viewId);
        view.setImageResource(resId);
        return this;
    }

    public AdvancedRecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = get(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public AdvancedRecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = get(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public AdvancedRecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public AdvancedRecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = get(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false gives GONE, so the view takes up no layout space.
     */
    public AdvancedRecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The flag is inverted: true hides the view but keeps its space (INVISIBLE), and false shows
     * it.
     */
    public AdvancedRecyclerViewHolder setInvisible(int viewId, boolean visible) {
        View view = get(viewId);
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    /**
     * Takes a View.VISIBLE, INVISIBLE or GONE constant and applies it as given.
     */
    public AdvancedRecyclerViewHolder setVisible(int viewId, int visible) {
        View view = get(viewId);
        view.setVisibility(visible);
        return this;
    }
}
