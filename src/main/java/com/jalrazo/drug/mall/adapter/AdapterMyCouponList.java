/*
 * Binds coupon rows in two modes chosen by the from value given at construction. In mode 1 each
 * row shows a claim or use button styled by the coupon's viewStatus. In mode 2 the button is
 * hidden and the validity period is shown instead. UnitSociax.showCouponInfo fills the amount,
 * threshold, type and currency views, and the amount's font size is then set from the text those
 * views hold. Each row's arrow toggles a description panel, and a claim tap runs getCoupon, which
 * sends a GET request and, on success, asks a hosting ActivityAllCoupon to reload.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.my.ActivityAllCoupon;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的优惠券列表
 */

public class AdapterMyCouponList extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {
    private int from;//1：未领取；2：已领取
    public AdapterMyCouponList(Activity activity, List<Coupon> data,int from) {
        // The last string passed to the base adapter is "去领券" only when from is 2, and empty for
        // any other value.
        super(activity, R.layout.item_order_select_coupon, data,R.drawable.img_no_coupon,"暂无优惠券",from==2?"去领券":"");
        this.from=from;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Coupon coupon) {
        final TextView tv_renminbi = helper.getView(R.id.tv_renminbi);
        final TextView tv_coupon_amount = helper.getView(R.id.tv_coupon_amount);
        final TextView tv_full_amount = helper.getView(R.id.tv_full_amount);
        final TextView tv_coupon_name = helper.getView(R.id.tv_coupon_name);
        final TextView tv_coupon_type = helper.getView(R.id.tv_coupon_type);
        final TextView tv_coupon_date = helper.getView(R.id.tv_coupon_date);
        final TextView tv_coupon_sn = helper.getView(R.id.tv_coupon_sn);
        final TextView tv_coupon_desc = helper.getView(R.id.tv_coupon_desc);
        final LinearLayout ll_coupon_desc = helper.getView(R.id.ll_coupon_desc);
        final LinearLayout ll_coupon_right = helper.getView(R.id.ll_coupon_right);
        final RelativeLayout rl_arrow = helper.getView(R.id.rl_arrow);
        final ImageView arrow = helper.getView(R.id.arrow);
        final View dash_line = helper.getView(R.id.dash_line);
        Button btn_use_coupon = helper.getView(R.id.btn_use_coupon);

        // Mode 1 first resets colors, backgrounds and the button drawable to the normal look,
        // because a recycled row may still carry the gray sold-out styling from an earlier coupon;
        // the viewStatus branches then override only what differs.
        if (from==1){
            btn_use_coupon.setVisibility(View.VISIBLE);
            ll_coupon_right.setBackground(null);
            tv_coupon_type.setBackground(null);
            tv_coupon_amount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_full_amount.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_coupon_type.setTextColor(mContext.getResources().getColor(R.color.text_333));
            tv_renminbi.setTextColor(mContext.getResources().getColor(R.color.text_333));
            btn_use_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.layout_btn_bg));
            if (coupon.getViewStatus()==0){
                //已领完
                ll_coupon_right.setBackground(mContext.getResources().getDrawable(R.drawable.round4dp_gradient_gray));
                tv_coupon_type.setBackground(mContext.getResources().getDrawable(R.drawable.round2dp_light_gray));
                tv_coupon_amount.setTextColor(mContext.getResources().getColor(R.color.color_777));
                tv_full_amount.setTextColor(mContext.getResources().getColor(R.color.color_777));
                btn_use_coupon.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_coupon_type.setTextColor(mContext.getResources().getColor(R.color.color_777));
                btn_use_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.round35dp_gray_ccc));
                btn_use_coupon.setText("已抢完");
                // Clears any click listener the reused button may still hold from a status 1 or 2
                // binding, so a sold-out coupon does nothing when tapped.
                btn_use_coupon.setOnClickListener(null);
                tv_renminbi.setTextColor(mContext.getResources().getColor(R.color.color_777));
            }else if (coupon.getViewStatus()==1){
                //领取按钮
                btn_use_coupon.setText("立即领取");
                btn_use_coupon.setOnClickListener(v -> getCoupon(coupon));
            }else if (coupon.getViewStatus()==2){
                btn_use_coupon.setText("去使用");
                // Opens MainActivity with the extra "to" set to 1 and finishes the current
                // activity, so pressing back does not return to this list.
                btn_use_coupon.setOnClickListener(v -> {
                    Intent intent =  new Intent(activity,MainActivity.class);
                    intent.putExtra("to", 1);
                    activity.startActivity(intent);
                    activity.finish();
                });
            }
        }else {
            btn_use_coupon.setVisibility(View.GONE);
        }
        UnitSociax.showCouponInfo(coupon,tv_full_amount,tv_coupon_amount,tv_coupon_type,tv_renminbi);
        // Example: an amount text "50" (length 2) gets 30sp, while "1000.00" (length 7) gets 22sp;
        // the length is read after showCouponInfo has run.
        tv_coupon_amount.setTextSize(tv_coupon_amount.getText().length() >= 6 ? 22f : 30f);//优惠券面额太长变小字体
        tv_coupon_name.setText(coupon.getCouponName());

        //是否显示详请
        rl_arrow.setOnClickListener(v -> {
            if (ll_coupon_desc.getVisibility() == View.VISIBLE) {
                ll_coupon_desc.setVisibility(View.GONE);
                dash_line.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.arrow_down_gray2);
            } else {
                ll_coupon_desc.setVisibility(View.VISIBLE);
                dash_line.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.arrow_up_gray);
                if(from==1){
                    tv_coupon_sn.setText("券编号："+coupon.getId());
                } else if(from==2){
                    tv_coupon_sn.setText("券编号："+coupon.getCouponId());
                }
                tv_coupon_desc.setText("说明：" + coupon.getCouponDescription());
            }
        });
        //有效期格式
        if (from==2){
            // A flag of -1 ends the shown range at validEndTime; any other flag value ends it at
            // failureTime instead.
            if (coupon.getValidEndTimeFlag()==-1){//显示有效结束时间
                tv_coupon_date.setText("使用时间：" + TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getValidEndTime()));
            }else {
                tv_coupon_date.setText("使用时间：" + TimeHelper.getYYYYMMddTime(coupon.getValidStartTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getFailureTime()));
            }
        }else if (from==1){
            //未领
            tv_coupon_date.setText("领取时间：" + TimeHelper.getYYYYMMddTime(coupon.getStartProvideTime()) + "-" + TimeHelper.getYYYYMMddTime(coupon.getEndProvideTime()));
        }
    }
    /**
     * 领取优惠券
     * @param coupon
     */
    private void getCoupon(final Coupon coupon) {
        Map<String, String> map =new HashMap<>();
        // The coupon id is the only parameter and goes into the GET request's query map.
        map.put("id", coupon.getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.mall.example/blade-coupon/coupon/baseInfo/receiveCoupon", map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, "领取成功", 10);
                    // Only a host of type ActivityAllCoupon is reloaded through initData; in any
                    // other host only the toast appears.
                    if(activity instanceof ActivityAllCoupon){
                        ((ActivityAllCoupon)activity).initData();
                    }
                } else {
                    // A response without the success flag shows the server's message, with an
                    // empty string passed as the fallback to getMsgFromResponse.
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Request failures show the error message handed to the handler, unchanged.
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }
}
