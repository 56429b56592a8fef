/*
 * Reuses ActivityIousApplying1's behaviour and swaps only the layout it inflates, giving the
 * under-review state its own screen.
 */
package com.jalrazo.drug.mall.ui.ious;

import com.jalrazo.drug.mall.R;

/**
 * <p>白条审核中</p>
 * Opened by MyFragment for isCan 0: the application is under review. Its button (tv_finish_info,
 * worded 查看进度) opens the same H5 page as ActivityIousApplying1, where the progress shows.
 */
public class ActivityIousApplying2 extends ActivityIousApplying1 {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ious_applying2;
    }
}
