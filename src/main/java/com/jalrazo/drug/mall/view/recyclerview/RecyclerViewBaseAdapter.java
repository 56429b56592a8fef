/*
 * Turns a list of items of type T into RecyclerView rows, which can be headers, data items,
 * footers, or one whole-list placeholder for the loading, error or empty state. The mode field
 * picks the shape: mode 0 shows headers, then data, then footers, and any other mode shrinks the
 * list to one row whose type getItemViewType works out. Headers and footers are kept as marker
 * objects. An Integer 4 at header index 0 stands for the pull-to-refresh header and an Integer 5
 * at footer index 0 for the load-more footer; both onBindViewHolder and getItemViewType read these
 * markers. Subclasses supply data rows through the abstract create and bind methods and may
 * override the empty hooks for the other row kinds. Pull-to-refresh uses a touch listener on the
 * RefreshLoadMoreRecyclerView that moves the refresh header's top padding through a small state
 * machine and calls the OnRefreshListener when a drag is released far enough.
 */
package com.jalrazo.drug.mall.view.recyclerview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

@SuppressWarnings("unused")
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * Refresh state for an idle, hidden header; it is also the starting value of refreshState.
     */
    private static final int DONE = 1;
    /**
     * Divisor applied to the finger's travel, so the header moves half as far as the drag: a 100
     * px drag moves it 50 px. It shares the value 2 with RELEASE_TO_REFRESH but is only ever used
     * as a divisor.
     */
    private static final int RATIO = 2;
    /** 释放刷新 */
    private static final int RELEASE_TO_REFRESH = 2;
    /** 下拉刷新 */
    private static final int PULL_TO_REFRESH = 3;
    /** 正在刷新 */
    private static final int REFRESHING = 4;

    /**
     * Current pull-to-refresh state, one of DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH or
     * REFRESHING. The touch listener, onRefreshFinished and doAutoRefresh change it, and
     * changeHeadView applies it to the header.
     */
    private int refreshState = DONE;
    /**
     * True while a drag is being tracked from startY. It is set on a down or move near the top of
     * the list and cleared on every up.
     */
    private boolean isRecored = false;
    /**
     * Y coordinate inside the recycler view where the tracked drag began; drag distance is the
     * current Y minus this.
     */
    private int startY;
    /**
     * Top of the first attached child seen during the last move, or -1 until one is seen. A move
     * starts tracking only when this is 0, meaning the list is scrolled fully to the top.
     */
    private int mFirstViewTop = -1;
    /**
     * Loading image in the refresh header whose background drawable is started and stopped as an
     * animation; it is set together with headView.
     */
    private ImageView iv_loading;
    /**
     * Refresh header created by onCreateRefreshHeaderViewHolder. It stays null until then, and
     * while it is null the touch listener and changeHeadView do nothing.
     */
    private RelativeLayout headView;
    private int headContentWidth;
    /**
     * Measured height of the refresh header. A top padding of minus this value hides the header
     * above the list, and drags are compared against 1.5 times it.
     */
    private int headContentHeight;
    /**
     * Recycler view that receives the pull-to-refresh touch listener. Only the three-argument
     * constructor sets it.
     */
    private RefreshLoadMoreRecyclerView mLoadMoreRecyclerView;

    public interface OnRefreshListener {
        void toRefresh();
    }

    /**
     * Called once per refresh, when a released drag or doAutoRefresh enters REFRESHING.
     */
    private OnRefreshListener refreshListener;

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Subtracted from the parent height when sizing the full-screen loading, error and empty rows,
     * so they fill the space left below a toolbar.
     */
    protected int mToolBarHeight;

    /**
     * 0 gives the normal header, data and footer list. Any other value makes getItemCount return 1
     * and lets getItemViewType decide which placeholder that row is. changeMode keeps the value
     * between 0 and 7.
     */
    public int mMode;
    protected Context mContext;
    private static final String TAG = "YfListAdapter";
    /**
     * Data items; adapter position p maps to index p minus the header count.
     */
    public List<T> mData;
    /**
     * Header markers. An Integer 4 at index 0 marks the pull-to-refresh header and every other
     * entry is an ordinary header; entries are compared with equals, so addHeader refuses
     * duplicates.
     */
    public List<Object> mHeaders;
    /**
     * Footer markers. An Integer 5 at index 0 marks the load-more footer and every other entry is
     * an ordinary footer.
     */
    public List<Object> mFooters;

    private YfListInterface.OnEmptyViewClickListener mOnEmptyViewClickListener;
    private YfListInterface.OnErrorViewClickListener mOnErrorViewClickListener;
    private YfListInterface.OnHeaderViewClickListener mOnHeaderViewClickListener;
    private YfListInterface.OnHeader1ViewClickListener mOnHeader1ViewClickListener;
    private YfListInterface.OnFooterViewClickListener mOnFooterViewClickListener;
    private YfListInterface.OnFooter1ViewClickListener mOnFooter1ViewClickListener;
    private YfListInterface.OnItemClickListener mOnItemClickListener;
    private YfListInterface.OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Starts in mode 0 with no toolbar offset and keeps the recycler view for pull-to-refresh.
     */
    public RecyclerViewBaseAdapter(Context context, List<T> data, RefreshLoadMoreRecyclerView loadMoreRecyclerView) {
        this(context, data, 0, 0);
        mLoadMoreRecyclerView = loadMoreRecyclerView;
    }

    public RecyclerViewBaseAdapter(Context context, List<T> data, int mMode) {
        this(context, data, mMode, 0);
    }

    public RecyclerViewBaseAdapter(Context context, List<T> data, int mMode, int toolBarHeight) {
        this(context, data, null, null, mMode, toolBarHeight);
    }

    /**
     * Null lists are replaced with empty ones, so later size and get calls need no null checks.
     * Non-null lists are stored as the same objects, so later changes made by the caller show up
     * here without a notify.
     */
    public RecyclerViewBaseAdapter(Context context, List<T> data, List<Object> headers, List<Object> footers,
            int mMode, int toolBarHeight) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : data;
        this.mHeaders = headers == null ? new ArrayList<>() : headers;
        this.mFooters = footers == null ? new ArrayList<>() : footers;
        this.mMode = mMode;
        this.mToolBarHeight = toolBarHeight;
    }


    /**
     * Replaces the data only when the new list has items; a null or empty list keeps the current
     * items. The mode becomes 3 (empty) when no items remain, unless mode 6 was asked for. For
     * example, setData(empty, 0) on an adapter holding five items keeps them and stays in mode 0,
     * while on an empty adapter it switches to mode 3.
     */
    public void setData(List<T> data, int mode) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!NullUtil.isListEmpty(data)) {
            mData.clear();
            mData.addAll(data);
        }
        mMode = mData.isEmpty() && mode != 6 ? 3 : mode;
        notifyDataSetChanged();
    }

    /**
     * Appends the given items, then sets mode 0 when any item exists or mode 3 when the list is
     * still empty. Either way, any loading or error mode is dropped.
     */
    public void addData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!NullUtil.isListEmpty(data)) {
            mData.addAll(data);
        }
        mMode = mData.isEmpty() ? 3 : 0;
        notifyDataSetChanged();
    }

    /**
     * Empties the data without a notify, so the list only redraws after setData, addData or a
     * notify call.
     */
    public void clear() {
        mData.clear();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Same as setData(data, 0): mode 0 when items remain, mode 3 when none do.
     */
    public void setData(List<T> data) {
        setData(data, 0);
    }

    public List<Object> getHeaders() {
        return mHeaders;
    }

    public List<Object> getFooters() {
        return mFooters;
    }

    /**
     * Values below 0 or above 7 fall back to mode 0.
     */
    public void changeMode(int mode) {
        this.mMode = mode < 0 || mode > 7 ? 0 : mode;
        notifyDataSetChanged();
    }

    /**
     * Builds a holder for each view type: 1 loading, 2 error, 3 empty, 4 refresh header, 5
     * load-more footer, 6 ordinary header, 7 ordinary footer. Every other value goes to
     * onCreateDataViewHolder, so a subclass's own data view types must avoid 1 to 7. Each click
     * listener calls its callback 200 ms later through a Handler created on the clicking thread,
     * and does nothing when no callback is set.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The loading, error and empty rows are sized to the parent height minus mToolBarHeight: a
        // 1000 px parent with a 120 px toolbar gives an 880 px row. Here the holder is used
        // without a null check, so mode 1 needs an onCreateLoadingViewHolder that returns a
        // holder.
        if (viewType == 1) {
            RecyclerView.ViewHolder ret = onCreateLoadingViewHolder(parent);
            ret.itemView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            parent.getHeight() - mToolBarHeight)
            );
            return ret;
        } else if (viewType == 2) {
            RecyclerView.ViewHolder ret = onCreateErrorViewHolder(parent);
            // A null error holder gets no size and no click listener.
            if (ret != null) {
                ret.itemView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                parent.getHeight() - mToolBarHeight)
                );
                ret.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (null != mOnErrorViewClickListener) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOnErrorViewClickListener.onErrorViewClick(v);
                                }
                            }, 200);
                        }
                    }
                });
            }
            return ret;
        } else if (viewType == 4) {
            RecyclerView.ViewHolder ret = onCreateRefreshHeaderViewHolder(parent);
            ret.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != mOnHeaderViewClickListener) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Header, footer and item callbacks receive the view's tag as
                                // their second argument. This adapter sets no tags itself, so a
                                // subclass that wants a value there must set it on the item view.
                                mOnHeaderViewClickListener.onHeaderViewClick(v, v.getTag());
                            }
                        }, 200);
                    }
                }
            });
            return ret;
        } else if (viewType == 6) {
            RecyclerView.ViewHolder ret = onCreateHeader1ViewHolder(parent);
            if (ret != null) {
                ret.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (null != mOnHeader1ViewClickListener) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOnHeader1ViewClickListener.onHeader1ViewClick(v, v.getTag());
                                }
                            }, 200);
                        }
                    }
                });
            }
            return ret;
        } else if (viewType == 3) {
            RecyclerView.ViewHolder ret = onCreateEmptyViewHolder(parent);
            ret.itemView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            parent.getHeight() - mToolBarHeight)
            );
            ret.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != mOnEmptyViewClickListener) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOnEmptyViewClickListener.onEmptyViewClick(v);
                            }
                        }, 200);
                    }
                }
            });
            return ret;
        } else if (viewType == 5) {
            RecyclerView.ViewHolder ret = onCreateFooterViewHolder(parent);
            ret.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != mOnFooterViewClickListener) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOnFooterViewClickListener.onFooterViewClick(v, v.getTag());
                            }
                        }, 200);
                    }
                }
            });
            return ret;
        } else if (viewType == 7) {
            RecyclerView.ViewHolder ret = onCreateFooter1ViewHolder(parent);
            if (ret != null) {
                ret.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (null != mOnFooter1ViewClickListener) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOnFooter1ViewClickListener.onFooter1ViewClick(v, v.getTag());
                                }
                            }, 200);
                        }
                    }
                });
            }
            return ret;
        } else {
            final RecyclerView.ViewHolder ret = onCreateDataViewHolder(parent, viewType);
            ret.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (null != mOnItemClickListener) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOnItemClickListener.onItemClick(v, v.getTag());
                            }
                        }, 200);

                    }
                }
            });
            // The long press is consumed only when a listener is set. Otherwise false is returned
            // and the press is reported as unhandled.
            ret.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (null != mOnItemLongClickListener) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOnItemLongClickListener.onItemLongClick(v, v.getTag());
                            }
                        }, 200);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            return ret;
        }
    }

    /**
     * Routes binding by the same rules as getItemViewType. A header binds as the refresh header
     * only at position 0 holding Integer 4. Footers receive the footer index rather than the
     * adapter position, and data rows receive the data index. For example, with 2 headers and 3
     * items, position 3 binds data index 1 and position 5 binds footer index 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            onBindLoadingViewHolder(holder, position);
        } else if (getItemViewType(position) == 2) {
            onBindErrorViewHolder(holder, position);
        } else if (getItemViewType(position) == 3) {
            onBindEmptyViewHolder(holder, position);
        } else {
            // Outside modes 1 to 3, the single row of modes 4 to 7 also lands here, so it follows
            // the same header, footer and data rules as mode 0.
            if (position < mHeaders.size()) {
                if (mHeaders.size() > 0) {
                    if (position == 0) {
                        if (Integer.valueOf(4).equals(
                                mHeaders.get(position))) {
                            onBindHeaderViewHolder(holder, position);
                        } else {
                            onBindHeader1ViewHolder(holder, position);
                        }
                    } else {
                        onBindHeader1ViewHolder(holder, position);
                    }
                }
            } else if (position >= mHeaders.size() + mData.size()) {
                if (mFooters.size() > 0) {
                    // Only the first footer slot can be the load-more footer; any later footer
                    // position binds as an ordinary footer.
                    if (position > mHeaders.size() + mData.size()) {
                        onBindFooter1ViewHolder(holder, position - mHeaders.size() - mData.size());
                    } else {
                        // The cast unboxes the first footer marker, so a footer stored at index 0
                        // is expected to be an Integer.
                        if (5 ==
                                ((int) mFooters.get(0))) {
                            onBindFooterViewHolder(holder, position - mHeaders.size() - mData.size());
                        } else {
                            onBindFooter1ViewHolder(holder, position - mHeaders.size() - mData.size());
                        }
                    }
                }
            } else {
                onBindDataViewHolder(holder, position - mHeaders.size());
            }
        }
    }

    /**
     * Any mode other than 0 shows exactly one row, the placeholder picked by getItemViewType.
     */
    @Override
    public int getItemCount() {
        if (mMode == 0) {
            return mData.size() + mHeaders.size() + mFooters.size();
        } else {
            return 1;
        }
    }

    /**
     * Makes empty, header and footer rows span every column of a GridLayoutManager, while data,
     * loading and error rows take one column. The lookup is installed only if the layout manager
     * is already set when the adapter is attached.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 3
                            || getItemViewType(position) == 4
                            || getItemViewType(position) == 6
                            || getItemViewType(position) == 5
                            || getItemViewType(position) == 7
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Does the same for StaggeredGridLayoutManager, where full span is a per-row layout parameter
     * and so is set each time such a row is attached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getLayoutPosition();
            if (getItemViewType(position) == 3
                    || getItemViewType(position) == 4
                    || getItemViewType(position) == 6
                    || getItemViewType(position) == 5
                    || getItemViewType(position) == 7) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * 视图类型: 1加载中 2错误 3空 4下拉刷新头 5加载更多底部 6普通头部 7普通底部
     */
    @Override
    public int getItemViewType(int position) {
        // Mode 1 always gives loading and mode 2 always gives error. Mode 3 shows one row: with no
        // headers it is the empty view; with one header it is the empty view when that header is
        // the refresh marker 4, and an ordinary header (6) otherwise; with two headers, position 0
        // holding 4 is the refresh header. Other modes lay out headers, data and footers in order.
        // For mode 0 with headers [4, "a"], 3 items and footers [5, "b"], positions 0 to 6 give 4,
        // 6, three data types, 5 and 7.
        if (mMode == 1) {
            return 1;
        } else if (mMode == 2) {
            return 2;
        } else if (mMode == 3) {
            if (position < mHeaders.size()) {
                if (mHeaders.size() == 2) {
                    if (position == 0 && Integer.valueOf(4).equals(
                            mHeaders.get(position))) {
                        return 4;
                    } else {
                        return 6;
                    }
                } else if (mHeaders.size() == 1) {
                    if (position == 0) {
                        if (Integer.valueOf(4).equals(
                                mHeaders.get(position))) {
                            return 3;
                        } else {
                            return 6;
                        }
                    } else {
                        return 3;
                    }
                } else {
                    return 3;
                }
            } else {
                return 3;
            }
        } else {
            if (position < mHeaders.size()) {
                if (position == 0 && Integer.valueOf(4).equals(
                        mHeaders.get(position))) {
                    return 4;
                } else {
                    return 6;
                }
            } else if (position >= mHeaders.size() + mData.size()) {
                // Only the slot right after the data can be the load-more footer; later positions
                // are always ordinary footers.
                if (position > mHeaders.size() + mData.size()) {
                    return 7;
                } else {
                    if (5 ==
                            (int) mFooters.get(0)) {
                        return 5;
                    } else {
                        return 7;
                    }
                }
            } else {
                // getItemRealViewType receives the adapter position, not the data index, so an
                // override must subtract getHeaderCount() itself.
                return getItemRealViewType(position);
            }
        }
    }

    /**
     * Default data view type, 0 for every item. An override returns its own types, which must
     * avoid 1 to 7.
     */
    public int getItemRealViewType(int position) {
        return 0;
    }

    /**
     * Default returns no holder; see the loading branch of onCreateViewHolder.
     */
    public RecyclerView.ViewHolder onCreateLoadingViewHolder(final ViewGroup parent) {
        return null;
    }

    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public RecyclerView.ViewHolder onCreateErrorViewHolder(final ViewGroup parent) {
        return null;
    }

    public void onBindErrorViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Inflates item_empty and passes its image, text and action views to setEmptyImage, so
     * subclasses can fill them before the holder is returned.
     */
    public RecyclerView.ViewHolder onCreateEmptyViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
        setEmptyImage((ImageView) view.findViewById(R.id.iv_img),
                (TextView) view.findViewById(R.id.tv_text),
                (TextView) view.findViewById(R.id.tv_empty_action));
        return new BaseRecyclerViewHolder(view);
    }

    /**
     * Inflates the pull-to-refresh header and keeps it and its loading image in fields for the
     * touch listener. The view is measured first so its height is known before layout, and a top
     * padding of minus that height hides it above the visible area until a drag pulls it down.
     * Creating it also resets refreshState to DONE.
     */
    public RecyclerView.ViewHolder onCreateRefreshHeaderViewHolder(final ViewGroup parent) {
        LogUtil.i(TAG, "init()...");
        headView = (RelativeLayout) View.inflate(parent.getContext(), R.layout.head_pull_to_refresh, null);
        iv_loading = (ImageView) headView.findViewById(R.id.pull_to_refresh_image);
        iv_loading.animate().setInterpolator(new LinearInterpolator());
        measureView(headView);
        refreshState = DONE;
        headContentWidth = headView.getMeasuredWidth();
        headContentHeight = headView.getMeasuredHeight();
        LogUtil.i(TAG, "headView宽:[" + headContentWidth + "],高:[" + headContentHeight + "]");
        headView.setPadding(0, -1 * headContentHeight, 0, 0);
        headView.invalidate();

        return new BaseRecyclerViewHolder(headView);
    }

    /**
     * The default ordinary header is an empty View; subclasses override this to show content.
     */
    public RecyclerView.ViewHolder onCreateHeader1ViewHolder(final ViewGroup parent) {
        View view = new View(parent.getContext());
        return new BaseRecyclerViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void onBindHeader1ViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(final ViewGroup parent) {
        RelativeLayout footView = (RelativeLayout) View.inflate(parent.getContext(),
                R.layout.footer_load_more, null);
        return new BaseRecyclerViewHolder(footView);
    }

    /**
     * The default ordinary footer is a TextView as wide as the window and 50 dp tall, with centred
     * grey text saying there is nothing more.
     */
    public RecyclerView.ViewHolder onCreateFooter1ViewHolder(final ViewGroup parent) {
        TextView footView = new TextView(parent.getContext());
        ToolUtil.setLayoutParams(footView, ToolUtil.getWindowWidth(parent.getContext()), DensityUtil.dip2px(parent.getContext(), 50.0F));
        footView.setText("没有更多了");
        footView.setGravity(Gravity.CENTER);
        footView.setTextColor(parent.getContext().getResources().getColor(R.color.text_999));
        return new BaseRecyclerViewHolder(footView);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void onBindFooter1ViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Builds data rows for every view type outside 1 to 7.
     */
    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(final ViewGroup parent, int viewType);

    /**
     * position here is the data index, with headers already subtracted.
     */
    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Plain holder for the adapter's own rows, which keep no child views.
     */
    private static final class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(YfListInterface.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(YfListInterface.OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnEmptyViewClickListener(YfListInterface.OnEmptyViewClickListener onEmptyViewClickListener) {
        mOnEmptyViewClickListener = onEmptyViewClickListener;
    }

    public void setOnErrorViewClickListener(YfListInterface.OnErrorViewClickListener onErrorViewClickListener) {
        mOnErrorViewClickListener = onErrorViewClickListener;
    }

    public void setOnHeaderViewClickListener(YfListInterface.OnHeaderViewClickListener onHeaderViewClickListener) {
        mOnHeaderViewClickListener = onHeaderViewClickListener;
    }

    public void setOnFooterViewClickListener(YfListInterface.OnFooterViewClickListener onFooterViewClickListener) {
        mOnFooterViewClickListener = onFooterViewClickListener;
    }

    public void setOnHeader1ViewClickListener(YfListInterface.OnHeader1ViewClickListener mOnHeader1ViewClickListener) {
        this.mOnHeader1ViewClickListener = mOnHeader1ViewClickListener;
    }

    public void setOnFooter1ViewClickListener(YfListInterface.OnFooter1ViewClickListener mOnFooter1ViewClickListener) {
        this.mOnFooter1ViewClickListener = mOnFooter1ViewClickListener;
    }

    /**
     * Hook called once per empty holder from onCreateEmptyViewHolder; the default leaves the
     * inflated layout unchanged.
     */
    protected void setEmptyImage(ImageView iv_img, TextView tv_text, TextView tv_empty_action) {

    }

    public void setToolBarHeight(int height) {
        mToolBarHeight = height;
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    /**
     * Inserts at index 0 because only an Integer 4 at header index 0 is treated as the refresh
     * header. An equal marker already present is not added again.
     */
    private void addPullToRefreshHeader(Object header) {
        if (!mHeaders.contains(header)) {
            mHeaders.add(0, header);
            notifyItemInserted(0);
        }
    }

    /**
     * Appends a header unless an equal one exists. A header's index equals its adapter position,
     * so the insert is reported at the last header index.
     */
    public void addHeader(Object header) {
        if (!mHeaders.contains(header)) {
            mHeaders.add(header);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    /**
     * The header index is also the adapter position, so the removed index is reported directly.
     */
    public void removeHeader(Object header) {
        if (mHeaders.contains(header)) {
            int position = mHeaders.indexOf(header);
            mHeaders.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Reports the removed range before clearing, since the range size comes from the list, then
     * forces a full rebind.
     */
    public void removeAllHeader() {
        if (mHeaders.size()>0) {
            notifyItemRangeRemoved(0, mHeaders.size());
            mHeaders.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The reported position is the new last row: with 2 headers, 3 items and a newly added second
     * footer it is 2 + 3 + 2 - 1 = 6.
     */
    public void addFooter(Object footer) {
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            notifyItemInserted(mHeaders.size() + mData.size() + mFooters.size() - 1);
        }
    }

    /**
     * The footer at index i sits at adapter position headers + items + i.
     */
    public void removeFooter(Object footer) {
        if (mFooters.contains(footer)) {
            int position = mFooters.indexOf(footer);
            mFooters.remove(position);
            notifyItemRemoved(mHeaders.size() + mData.size() + position);
        }
    }

    public void removeAllFooters() {
        if (mFooters.size() > 0) {
            notifyItemRangeChanged(0, mFooters.size());
            mFooters.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 测量view的宽高
     */
    private void measureView(View child) {
        // Measures a view that has no parent yet, so its size is known before any layout pass. A
        // positive fixed height is measured exactly; any other height is measured unconstrained,
        // so the view takes its content height.
        LogUtil.i(TAG, "measureView()...");
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private void setPullToRefresh() {
        // Installs drag handling on the recycler view. While a drag is tracked, half the downward
        // travel minus the header height becomes the header's top padding. The state goes from
        // DONE to PULL_TO_REFRESH on any downward travel, and to RELEASE_TO_REFRESH once half the
        // travel reaches 1.5 header heights. Lifting the finger in RELEASE_TO_REFRESH starts the
        // refresh; lifting it in PULL_TO_REFRESH hides the header again. The listener returns
        // false so the recycler view still scrolls.
        mLoadMoreRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (headView == null) {
                    return false;
                }

                int firstVisiblePosition = mLoadMoreRecyclerView.getFirstVisiblePosition();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Tracking starts on touch down only when the first visible position is 0,
                        // 1 or 2.
                        if (firstVisiblePosition == 0 || firstVisiblePosition == 1 || firstVisiblePosition == 2) {
                            isRecored = true;
                            startY = (int) event.getY();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Lifting always ends tracking, so the next drag is measured from a fresh
                        // startY.
                        isRecored = false;
                        if (refreshState == PULL_TO_REFRESH) {
                            refreshState = DONE;
                            changeHeadView();
                        } else if (refreshState == RELEASE_TO_REFRESH) {
                            refreshState = REFRESHING;
                            changeHeadView();
                            onRefreshing();
                        } else if (refreshState == REFRESHING) {
                            // While refreshing, lifting near the top shows the whole header again
                            // at padding 0.
                            if (firstVisiblePosition == 0 || firstVisiblePosition == 1 || firstVisiblePosition == 2) {
                                headView.setPadding(0, 0, 0, 0);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (refreshState != REFRESHING) {
                            int tempY = (int) event.getY();
                            if (mLoadMoreRecyclerView.getChildCount() > 0) {
                                View childView = mLoadMoreRecyclerView.getChildAt(0);
                                if (childView != null) {
                                    LogUtil.i("childTop", childView.getTop());
                                    mFirstViewTop = childView.getTop();
                                }
                            }
                            // A drag that starts mid-list begins tracking only once the first
                            // child's top reaches 0, with startY taken at that moment.
                            if (!isRecored && (firstVisiblePosition == 0 || firstVisiblePosition == 1 || firstVisiblePosition == 2) && mFirstViewTop == 0) {
                                isRecored = true;
                                startY = tempY;
                            }
                            if (isRecored) {
                                if (refreshState == DONE && (tempY - startY) > 0) {
                                    refreshState = PULL_TO_REFRESH;
                                    changeHeadView();
                                }
                                if (refreshState == PULL_TO_REFRESH) {
                                    // Worked numbers: with a 60 px header and 100 px of travel,
                                    // the padding is 100 / 2 - 60 = -10, so 50 px of header shows.
                                    // The release threshold needs travel / 2 to reach 90, that is
                                    // 180 px of travel. Integer division drops an odd pixel.
                                    headView.setPadding(0, (tempY - startY) / RATIO
                                            - headContentHeight, 0, 0);
                                    if ((tempY - startY) / RATIO >= 1.5 * headContentHeight) {
                                        // changeHeadView resets the padding to minus the height,
                                        // and the RELEASE_TO_REFRESH block just below applies the
                                        // drag padding again in the same event.
                                        refreshState = RELEASE_TO_REFRESH;
                                        changeHeadView();
                                    } else if (tempY - startY <= 0) {
                                        refreshState = DONE;
                                        changeHeadView();
                                    }
                                }// 如果在松开刷新状态时，不够一整个距离就切换到下拉刷新状态
                                if (refreshState == RELEASE_TO_REFRESH) {
                                    headView.setPadding(0, (tempY - startY) / RATIO
                                            - headContentHeight, 0, 0);
                                    // 由松开刷新状态转到下拉刷新状态
                                    if ((tempY - startY) / RATIO < 1.5 * headContentHeight) {
                                        // Going back to PULL_TO_REFRESH hides the header through
                                        // changeHeadView until the next move sets the padding
                                        // again.
                                        refreshState = PULL_TO_REFRESH;
                                        changeHeadView();
                                    }
                                }
                                if (refreshState == REFRESHING) {
                                    if (tempY - startY > 0) {
                                        headView.setPadding(0, (tempY - startY) / RATIO, 0, 0);
                                    }
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 切换刷新状态
     */
    private void changeHeadView() {
        // Applies the current refreshState to the header. Every state but REFRESHING hides it with
        // negative padding and stops the loading animation; REFRESHING shows it fully at padding 0
        // and starts the animation. iv_loading is set whenever headView is, since both are
        // assigned together.
        if (null != headView) {
            switch (refreshState) {
                case DONE: {
                    headView.setPadding(0, -1 * headContentHeight, 0, 0);
                    refreshAnimationEnd();
                }
                break;
                case PULL_TO_REFRESH: {
                    LogUtil.i(TAG, "当前状态:PULL_TO_REFRESH");
                    headView.setPadding(0, -1 * headContentHeight, 0, 0);
                    refreshAnimationEnd();
                }
                break;
                case RELEASE_TO_REFRESH: {
                    LogUtil.i(TAG, "当前状态:RELEASE_TO_REFRESH");
                    headView.setPadding(0, -1 * headContentHeight, 0, 0);
                    refreshAnimationEnd();
                }
                break;
                case REFRESHING: {
                    headView.setPadding(0, 0, 0, 0);
                    refreshAnimationStart();
                    LogUtil.i(TAG, "当前状态:REFRESHING");
                }
                break;
            }
        }
    }

    /** 刷新 */
    private void onRefreshing() {
        // With no listener, the header stays in REFRESHING until onRefreshFinished is called.
        if (null!=refreshListener) {
            refreshListener.toRefresh();
        }
    }

    /** 刷新动画开始 */
    private void refreshAnimationStart() {
        // Only a background that implements Animatable, such as an AnimationDrawable, is started;
        // any other background is left as it is.
        Drawable animation = iv_loading.getBackground();//获取该imageview的背景
        if (animation instanceof Animatable) {//判断是否是“可动画的”
            Animatable animationDrawable = (Animatable) animation;
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();//开始动画
            }
        }
    }

    /** 刷新动画结束 */
    private void refreshAnimationEnd() {
        // Stops the animation only if it is running, so repeated calls during drags do no harm.
        Drawable animation = iv_loading.getBackground();//获取该imageview的背景
        if (animation instanceof Animatable) {//判断是否是“可动画的”
            Animatable animationDrawable = (Animatable) animation;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Adds the refresh marker at header position 0 and installs the touch listener. It needs the
     * recycler view passed to the three-argument constructor, because setPullToRefresh uses that
     * view directly.
     */
    public void setCanPullToRefresh(){
        addPullToRefreshHeader(4);
        setPullToRefresh();
    }

    /**
     * The owner calls this when loading ends. It returns the state to DONE, which hides the header
     * and stops the animation.
     */
    public void onRefreshFinished() {
        refreshState = DONE;
        changeHeadView();
    }

    /**
     * 根据数据获取位置
     * @param object object
     * @return 位置，未找到时为0
     */
    public int getItemForPosition(Object object) {
        // Returns the data index of the first item equal to object; it does not count headers. A
        // missing item also returns 0, so the result cannot tell a match at index 0 from no match.
        int position = 0;
        if (!NullUtil.isListEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).equals(object)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Replaces one item and redraws the whole list. An index outside the data throws
     * IndexOutOfBoundsException from List.set.
     */
    public void setItem(int position, T object) {
        if (null != mData) {
            mData.set(position, object);
        }
        notifyDataSetChanged();
    }

    /**
     * Starts a refresh without a drag: it shows the header, starts the animation and calls the
     * listener. Without a refresh header, changeHeadView does nothing, but the listener is still
     * called.
     */
    public void doAutoRefresh() {
        refreshState = REFRESHING;
        changeHeadView();
        onRefreshing();
    }
}
