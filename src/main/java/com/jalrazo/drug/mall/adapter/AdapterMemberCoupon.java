/*
 * Binds member-centre coupon rows and lets the user claim coupons. viewStatus picks one of three
 * states: locked, claimable or already claimed and counting down to expiry. useCondition and
 * couponType choose the threshold wording, promotionMethod chooses between a cash and a discount
 * display, and couponType also picks the icon. Tapping claim calls getCoupon, which sends a
 * request and, on success inside MemberCenterActivity, reloads that screen's data.
 */
package com.jalrazo.drug.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.ActivityDescDialog;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.membercenter.MemberCenterActivity;
import com.jalrazo.drug.mall.util.BaseMyQuickAdapter;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class AdapterMemberCoupon extends BaseMyQuickAdapter<Coupon, BaseViewHolder> {
    public AdapterMemberCoupon(Activity context, List<Coupon> data) {
        super(context, R.layout.item_member_center_coupon, data, R.drawable.img_no_coupon, "暂无优惠券", "");
    }

    @Override
    protected void convert(BaseViewHolder helper, final Coupon item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_renminbi = helper.getView(R.id.tv_renminbi);
        TextView tv_coupon_amount = helper.getView(R.id.tv_coupon_amount);
        ImageView iv_coupon_type = helper.getView(R.id.iv_coupon_type);
        TextView tv_coupon_desc = helper.getView(R.id.tv_coupon_desc);
        TextView tv_full_amount = helper.getView(R.id.tv_full_amount);
        TextView tv_get_coupon = helper.getView(R.id.tv_get_coupon);
        ImageButton btn_lock = helper.getView(R.id.btn_lock);
        // A viewStatus of 2 shows the lock button instead of the claim text on a gray background.
        // A value other than 0, 1 or 2 makes the claim text visible but leaves its text, enabled
        // state and background as an earlier binding set them.
        if (item.getViewStatus() == 2) {
            btn_lock.setVisibility(View.VISIBLE);
            tv_get_coupon.setVisibility(View.GONE);
            ll_item.setBackgroundResource(R.drawable.bg_coupon_gray);
        } else {
            tv_get_coupon.setVisibility(View.VISIBLE);
            btn_lock.setVisibility(View.GONE);
            if (item.getViewStatus() == 0) {
                tv_get_coupon.setEnabled(true);
                // For example, canReceiveNum 3 shows 还剩3张可领, while 1 or 0 shows the plain claim
                // label.
                if (item.getCanReceiveNum() > 1) {
                    tv_get_coupon.setText("还剩" + item.getCanReceiveNum() + "张可领");
                } else {
                    tv_get_coupon.setText("立即领取");
                }
                ll_item.setBackgroundResource(R.drawable.bg_coupon_red);
                tv_get_coupon.setOnClickListener(v -> getCoupon(item));
            } else if (item.getViewStatus() == 1) {
                tv_get_coupon.setEnabled(false);
                ll_item.setBackgroundResource(R.drawable.bg_coupon_gray);
                tv_get_coupon.setText(item.getFailureTimeDays() + "天后失效");
            }
        }
        tv_coupon_desc.setOnClickListener(v -> ToolUtil.showDialog(new ActivityDescDialog(mContext, "优惠券说明", item.getCouponDescription())));
        // useCondition chooses the threshold line. Within each case, promotionMethod 0 shows the
        // value with the currency sign, and 1 appends 折 and hides the sign. Any other useCondition
        // leaves the amount and threshold text unchanged.
        if (item.getUseCondition() == 0) {//无门槛  //promotionMethod: 0  为现金优惠  1  为折扣优惠
            tv_full_amount.setText("无门槛优惠券");
            if (item.getPromotionMethod() == 0) {
                tv_coupon_amount.setText(item.getPromotionValue());
                tv_renminbi.setVisibility(View.VISIBLE);
            } else if (item.getPromotionMethod() == 1) {
                tv_coupon_amount.setText(item.getPromotionValue() + "折");
                tv_renminbi.setVisibility(View.GONE);
            }
        } else if (item.getUseCondition() == 1) {//消费金额达到 满减
            // Coupon type 4 states its threshold as a count of unpurchased goods even under the
            // amount condition.
            if (item.getCouponType() == 4) {
                tv_full_amount.setText("满" + item.getUseNumCondition() + "个未购商品可用");
            } else {
                tv_full_amount.setText("满" + item.getUseAmountCondition() + "元可用");
            }
            if (item.getPromotionMethod() == 0) {
                tv_renminbi.setVisibility(View.VISIBLE);
                tv_coupon_amount.setText(item.getPromotionValue());
            } else if (item.getPromotionMethod() == 1) {
                tv_renminbi.setVisibility(View.GONE);
                tv_coupon_amount.setText(item.getPromotionValue() + "折");
            }
        } else if (item.getUseCondition() == 2) {
            // Under condition 2, coupon types 0 and 1 match no branch, so the threshold text keeps
            // its earlier value.
            if (item.getCouponType() == 2) {//多品券，满N个SKU可用
                tv_full_amount.setText("满" + item.getUseNumCondition() + "SKU可用");
            } else if (item.getCouponType() == 3) {//品类券，满N种品类可用
                tv_full_amount.setText("满" + item.getUseNumCondition() + "种品类可用");
            } else if (item.getCouponType() == 4) {
                tv_full_amount.setText("满" + item.getUseNumCondition() + "个未购商品可用");
            }
            if (item.getPromotionMethod() == 0) {
                tv_renminbi.setVisibility(View.VISIBLE);
                tv_coupon_amount.setText(item.getPromotionValue());
            } else if (item.getPromotionMethod() == 1) {
                tv_renminbi.setVisibility(View.GONE);
                tv_coupon_amount.setText(item.getPromotionValue() + "折");
            }
        }
        // The icon is chosen by coupon type 0 to 4. Any other type leaves the earlier image in
        // place.
        if (item.getCouponType() == 0) {//全场券
            iv_coupon_type.setImageResource(R.drawable.icon_coupon_common);
        } else if (item.getCouponType() == 1) {//单品卷
            iv_coupon_type.setImageResource(R.drawable.icon_coupon_danpin);
        } else if (item.getCouponType() == 2) {//多品卷
            iv_coupon_type.setImageResource(R.drawable.icon_coupon_duopin);
        } else if (item.getCouponType() == 3) {//品类卷
            iv_coupon_type.setImageResource(R.drawable.icon_coupon_pinlei);
        } else if (item.getCouponType() == 4) {
            iv_coupon_type.setImageResource(R.drawable.icon_coupon_weigou);
        }
    }

    /**
     * Sends the coupon id to the receive endpoint through OKhttpUtils. If JsonUtil judges the
     * response successful, a success toast is shown, and when the host is MemberCenterActivity its
     * initData is called so the statuses refresh. Otherwise the server's message is shown, with an
     * empty string as the fallback, and transport failures show their error text.
     */
    private void getCoupon(final Coupon item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-coupon/coupon/baseInfo/receiveCoupon", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, "领取成功", 10);
                    if (activity instanceof MemberCenterActivity) {
                        ((MemberCenterActivity) activity).initData();
                    }
                } else {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }
}
