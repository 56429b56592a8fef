/*
 * Shows a 72 dp wide list of function names above an anchor view, with AdapterOrderBubbleFuction
 * building the rows. Picking a row closes the popup and then forwards the click to the listener
 * given in the constructor. The popup's natural size is measured once at construction, and showUp
 * reuses it to place the popup.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterOrderBubbleFuction;
import com.jalrazo.drug.mall.ui.order.ActivityOrderDetail;

import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;

public class PopupOrder extends PopupWindow {

    private Activity activity;
    private List<String> fuctionList;
    private AdapterView.OnItemClickListener onItemClickListener;
    private int popupWidth;
    private int popupHeight;

    public PopupOrder(Activity context, List<String> fuctionList, AdapterView.OnItemClickListener onItemClickListener) {
        // Width is fixed at 72 dp converted to pixels, and the height follows the list.
        super(DensityUtil.dip2px(context, 72), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = context;
        this.fuctionList = fuctionList;
        this.onItemClickListener = onItemClickListener;
        initPopupWindow();
    }

    private void initPopupWindow() {

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_order, null);

        this.setContentView(view);
        // measure(0, 0) uses unspecified specs, so the stored sizes are the layout's natural size,
        // not the 72 dp window width.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        ListView lvFuction = (ListView) view.findViewById(R.id.lv_fuction);
        // The order detail screen gets the upward-pointing bubble background; other screens keep
        // the layout's own.
        if (activity instanceof ActivityOrderDetail) {
            lvFuction.setBackgroundResource(R.drawable.bg_bubble_up);
        }
        lvFuction.setAdapter(new AdapterOrderBubbleFuction(activity, fuctionList));
        lvFuction.setOnItemClickListener((adapterView, view1, i, l) -> {
            // The listener passed in must be non-null, since it is called without a check after
            // the dismiss.
            dismiss();
            onItemClickListener.onItemClick(adapterView, view1, i, l);
        });
        setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);


    }

    public void backgroundAlpha(final float bgAlpha) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        activity.runOnUiThread(() -> {
            // Exactly 1 clears the dim flag; any other alpha adds it before the params are
            // applied.
            if (bgAlpha == 1) {
                //不是透明状态
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                //透明状态
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(lp);
        });
    }

    public void showUp(View tv) {
        int[] location = new int[2];
        tv.getLocationOnScreen(location);
        // Coordinates are screen pixels: for example, an anchor at (500, 1200) with a measured 200
        // x 300 popup gives x = 500 - 100 + 60 = 460 and y = 1200 - 300 - 30 = 870, placing the
        // popup above the anchor.
        this.showAtLocation(tv, Gravity.NO_GRAVITY, location[0] - popupWidth / 2 + 60, location[1] - popupHeight - 30);
    }
}
