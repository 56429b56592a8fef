/*
 * Shows one page state at a time over the content: a spinner while loading, an optional image and
 * a text for failure or no data, or nothing with the layout gone. Every setter stores its value
 * and then calls showState, which redraws all child views from the stored type, image and text.
 * The setters may therefore be called in any order.
 */
package com.jalrazo.drug.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * Page state cover laid over (or in place of) a screen's content. setErrorType picks the state:
 * 1 load failed, 2 loading (a spinner), 3 no data (image and text), 4 hidden. Types 1 to 3 also
 * make the layout visible again.
 */
public class EmptyLayout extends FrameLayout {
    private static final int NETWORK_ERROR = 1;
    private static final int LOADING = 2;
    private static final int NO_DATA = 3;
    private static final int HIDE = 4;

    private LinearLayout ll_content;
    private View pb_loading;
    private ImageView iv_img;
    private TextView tv_text;

    /** Shown until setErrorType; the layout's own visibility is left as it is. */
    private int mErrorType = NO_DATA;
    /** Image of the failed and no-data states; 0 shows none. */
    private int mImageRes;
    /**
     * Default no-data text until setNoDataContent replaces it; an empty string hides the text
     * view.
     */
    private String mNoDataContent = "暂无数据";

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.empty_layout, this);
        ll_content = findViewById(R.id.ll_empty_content);
        pb_loading = findViewById(R.id.pb_empty_loading);
        iv_img = findViewById(R.id.iv_empty_img);
        tv_text = findViewById(R.id.tv_empty_text);
        // Taps on the cover must not reach the content under it.
        setClickable(true);
        // Draws the default no-data state at once; the layout stays visible until setErrorType(4).
        showState();
    }

    public void setErrorType(int type) {
        mErrorType = type;
        // Any type other than 4 makes the layout visible; an unknown type such as 5 shows it with
        // spinner, image and text all hidden.
        setVisibility(type == HIDE ? GONE : VISIBLE);
        showState();
    }

    public void setErrorImag(int imageRes) {
        mImageRes = imageRes;
        showState();
    }

    /** Sets the text shown in the no-data state. */
    public void setNoDataContent(String content) {
        mNoDataContent = content;
        showState();
    }

    public void showTvNoData(String content) {
        setNoDataContent(content);
    }

    /** Like showTvNoData, with the text in the given color resource. */
    public void showTvNoDataAndColor(String content, int colorRes) {
        // The color stays on the text view for every later state, including the failure text.
        tv_text.setTextColor(getResources().getColor(colorRes));
        setNoDataContent(content);
    }

    /** The box holding the spinner, image and text, for the caller's padding or background. */
    public LinearLayout getContentLayout() {
        return ll_content;
    }

    private void showState() {
        pb_loading.setVisibility(mErrorType == LOADING ? VISIBLE : GONE);
        // The loading state never shows the image, even when one is set.
        boolean showImage = (mErrorType == NETWORK_ERROR || mErrorType == NO_DATA) && mImageRes != 0;
        iv_img.setVisibility(showImage ? VISIBLE : GONE);
        if (showImage) {
            iv_img.setImageResource(mImageRes);
        }
        // Loading maps to null, so its text view is hidden; the failure text is fixed and
        // setNoDataContent does not change it.
        String text = mErrorType == NETWORK_ERROR ? "加载失败，请稍后重试"
                : mErrorType == NO_DATA ? mNoDataContent : null;
        tv_text.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        tv_text.setText(text);
    }
}
