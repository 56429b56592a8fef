/*
 * Binds the views of the flash-sale goods detail screen to the activity's fields, and later
 * releases them. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor accepts any root view, looks up each view by resource id, checks its
 * type and stores it in the matching field. unbind() works only once: it drops the stored activity
 * first and then nulls every bound field, so a second call throws.
 */
package com.jalrazo.drug.mall.ui.flashsale;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityFlashSaleGoodsDetail_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it stays set until unbind(), and null afterwards marks
     * the bindings as cleared.
     */
    private ActivityFlashSaleGoodsDetail target;

    public ActivityFlashSaleGoodsDetail_ViewBinding(ActivityFlashSaleGoodsDetail target) {
        // The decor view is the window's root, so ids in the activity's content layout can be
        // found under it; the layout must already be set, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityFlashSaleGoodsDetail_ViewBinding(ActivityFlashSaleGoodsDetail target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // is not of the given class, and the quoted field description appears in that message.
        target.empty_goods_detail = Utils.findRequiredViewAsType(source, R.id.empty_goods_detail, "field 'empty_goods_detail'", EmptyLayout.class);
        target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
        target.rl_step_price = Utils.findRequiredViewAsType(source, R.id.rl_step_price, "field 'rl_step_price'", RelativeLayout.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", SimpleDraweeView.class);
        target.tv_flash_sale_name = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_name, "field 'tv_flash_sale_name'", TextView.class);
        target.tv_flash_sale_desc = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_desc, "field 'tv_flash_sale_desc'", TextView.class);
        target.tv_renminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tv_renminbi'", TextView.class);
        target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
        target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
        target.tv_step_price = Utils.findRequiredViewAsType(source, R.id.tv_step_price, "field 'tv_step_price'", TextView.class);
        target.tv_limit_count = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tv_limit_count'", TextView.class);
        target.tv_stock_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_count, "field 'tv_stock_count'", TextView.class);
        target.tv_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tv_time_tip'", TextView.class);
        target.tv_left_day = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tv_left_day'", TextView.class);
        target.ll_count_timer = Utils.findRequiredViewAsType(source, R.id.ll_count_timer, "field 'll_count_timer'", LinearLayout.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_go_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
        target.ll_spec_title = Utils.findRequiredViewAsType(source, R.id.ll_spec_title, "field 'll_spec_title'", LinearLayout.class);
        // Assigns the list view as found; no adapter is attached to it here.
        target.lv_goods_content = Utils.findRequiredViewAsType(source, R.id.lv_goods_content, "field 'lv_goods_content'", ListView.class);
        target.ll_to_home = Utils.findRequiredViewAsType(source, R.id.ll_to_home, "field 'll_to_home'", LinearLayout.class);
        target.ll_contact_cs = Utils.findRequiredViewAsType(source, R.id.ll_contact_cs, "field 'll_contact_cs'", LinearLayout.class);
        target.ll_bottom_shoppingcart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_shoppingcart, "field 'll_bottom_shoppingcart'", LinearLayout.class);
        // The WebView is bound like the others; it is not configured or loaded here.
        target.wv_imgs = Utils.findRequiredViewAsType(source, R.id.wv_imgs, "field 'wv_imgs'", WebView.class);
    }

    @Override
    public void unbind() {
        ActivityFlashSaleGoodsDetail target = this.target;
        // Guards against a repeated unbind, which would otherwise silently null already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the activity, whatever
        // happens afterwards.
        this.target = null;

        // Nulling each field lets the views be freed once the activity drops them; this list must
        // match the constructor's, so any view bound there has to be cleared here too.
        target.empty_goods_detail = null;
        target.ll_sales = null;
        target.rl_step_price = null;
        target.iv_goods_img = null;
        target.tv_flash_sale_name = null;
        target.tv_flash_sale_desc = null;
        target.tv_renminbi = null;
        target.tv_activity_price = null;
        target.tv_origin_price = null;
        target.tv_step_price = null;
        target.tv_limit_count = null;
        target.tv_stock_count = null;
        target.tv_time_tip = null;
        target.tv_left_day = null;
        target.ll_count_timer = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tv_go_buy = null;
        target.ll_spec_title = null;
        target.lv_goods_content = null;
        target.ll_to_home = null;
        target.ll_contact_cs = null;
        target.ll_bottom_shoppingcart = null;
        target.wv_imgs = null;
    }
}
