/*
 * Base list adapter that keeps its hosting Activity and, optionally, an empty view built from
 * item_empty. Every constructor chains to the four-argument one, which stores the activity. Those
 * that want an empty view then call initEmpty exactly once, which inflates the view, fills the
 * picture and text, hides the action button and gives the view to BaseQuickAdapter. The views stay
 * in fields so other code can change that state later.
 */
package com.jalrazo.drug.mall.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrazo.drug.mall.R;

import java.util.List;

/**
 * BaseQuickAdapter bound to the hosting Activity, with the app's empty view (picture, text and an
 * optional action button, layout item_empty). UnitSociax's deal* methods switch that view between
 * the "no data" and the failure state.
 */
public abstract class BaseMyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Also stored as the library's mContext, so the adapter's context is this activity.
     */
    protected Activity activity;

    // The "no data" state given to the constructor; empty view parts stay null without one.
    int emptyImg;
    String emptyText;
    String emptyBtnText;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    TextView tvEmptyAction;

    /** Default empty view: img_coming_soon with "暂无数据". */
    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data) {
        this(activity, layoutResId, data, R.drawable.img_coming_soon, "暂无数据");
    }

    /** showEmpty false: no empty view at all (strips, grids inside other pages). */
    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, boolean showEmpty) {
        super(layoutResId, data);
        this.activity = activity;
        this.mContext = activity;
        if (showEmpty) {
            initEmpty(R.drawable.img_coming_soon, "暂无数据", "");
        }
    }

    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, int emptyImg, String emptyText) {
        this(activity, layoutResId, data, emptyImg, emptyText, "");
    }

    /** emptyBtnText labels the action button that UnitSociax.dealEnd/dealEndBtn show with a listener. */
    public BaseMyQuickAdapter(Activity activity, int layoutResId, List<T> data, int emptyImg, String emptyText,
                              String emptyBtnText) {
        // Passing false stops the default empty view from being built, so initEmpty runs once,
        // with these values.
        this(activity, layoutResId, data, false);
        initEmpty(emptyImg, emptyText, emptyBtnText);
    }

    private void initEmpty(int img, String text, String btnText) {
        emptyImg = img;
        emptyText = text;
        emptyBtnText = btnText;
        // Inflated without a parent; setEmptyView then hands it to the adapter, which shows it
        // while the data list is empty.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.item_empty, null);
        ivEmpty = emptyView.findViewById(R.id.iv_img);
        tvEmpty = emptyView.findViewById(R.id.tv_text);
        tvEmptyAction = emptyView.findViewById(R.id.tv_empty_action);
        ivEmpty.setImageResource(img);
        tvEmpty.setText(text);
        tvEmptyAction.setText(btnText);
        // Starts hidden whatever btnText holds.
        tvEmptyAction.setVisibility(View.GONE);
        setEmptyView(emptyView);
    }
}
