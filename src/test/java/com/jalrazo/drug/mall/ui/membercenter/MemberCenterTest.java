/*
 * Drives the member-centre screen end to end. It stores a member level and a growth value and
 * gives canned coupon and growth-log answers. It then checks which level page opens first and that
 * each page's coupon request carries a level one above its page index. Last, the tip on the Lv3
 * page must lead to the growth list with its total and rows, and that list is started with the
 * very intent the tip click produced so its extras reach the screen.
 */
package com.jalrazo.drug.mall.ui.membercenter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MemberCenterTest extends JobTest {
    @Test
    public void levelPageCouponsAndGrowthHistory() throws Exception {
        signIn();
        PreferenceUtils.put("memberStoreLevel", "V3");
        PreferenceUtils.putInt("growthValue", 1200);
        answer("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCenter", ok("[{\"id\":\"m1\",\"viewStatus\":0,"
                + "\"canReceiveNum\":3,\"useCondition\":0,\"promotionMethod\":0,\"promotionValue\":\"20\"}]"));
        answer("/blade-user/usergrowthvalue/list", ok("{\"records\":[{\"type\":1,\"growthValue\":\"50\",\"createTime\":\"2026-12-01\"}]}"));
        MemberCenterActivity center = start(MemberCenterActivity.class);
        ViewPager pager = center.findViewById(R.id.mViewPager);
        // The stored level V3 opens page index 2, so the first page shown is the level minus one,
        // and the coupon request for that page asks for memberLevel 3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3", sent("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCenter").get(0)
                .getRequestUrl().queryParameter("memberLevel"));
        RecyclerView coupons = center.findViewById(R.id.recycler_view);
        assertEquals("还剩3张可领", ((TextView) coupons.findViewById(R.id.tv_get_coupon)).getText().toString());
        assertEquals("无门槛优惠券", ((TextView) coupons.findViewById(R.id.tv_full_amount)).getText().toString());

        // Moving to index 4 triggers another coupon request, and since memberLevel is the page
        // index plus one it asks for 5; the last recorded request is read because the earlier one
        // stays in the list.
        pager.setCurrentItem(4);
        settle();
        java.util.List<okhttp3.mockwebserver.RecordedRequest> coupon = sent("/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCenter");
        assertEquals("5", coupon.get(coupon.size() - 1).getRequestUrl().queryParameter("memberLevel"));

        // A ViewPager holds only some pages as children and not in page order, so the Lv3 page is
        // found by its grade label, and a later match overwrites an earlier one.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView grade = pager.getChildAt(i).findViewById(R.id.tv_grade);
            if ("Lv3".equals(grade.getText().toString())) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.tv_tip).performClick();
        Intent growth = nextStarted();
        assertEquals(ActivityGrowthValueList.class.getName(), growth.getComponent().getClassName());

        // Started with the captured intent rather than a fresh one so its extras carry over; the
        // total comes from the growthValue preference set above.
        ActivityGrowthValueList list = start(ActivityGrowthValueList.class, growth);
        assertEquals("当前成长值：1200", ((TextView) list.findViewById(R.id.tv_sum_growth_value)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Growth-log type 1 is shown as the order label, and the value 50 gains a plus sign.
        assertEquals("订单获取成长值", ((TextView) rows.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("+50", ((TextView) rows.findViewById(R.id.tv_value)).getText().toString());
    }
}
