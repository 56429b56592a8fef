/*
 * Drives the home screen's promotion area and the new-arrivals flow end to end. Canned answers are
 * registered per endpoint path, then the test clicks through MainActivity, the new-arrivals page
 * it opens and the calendar page behind that. Each hop captures the Intent with nextStarted and
 * passes it to start, so the extras the earlier screen set reach the next one unchanged. A
 * screen's answers are registered before that screen is started, because its requests go out while
 * it is being created.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.group.ActivityGroupHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.jalrazo.drug.mall.ui.fragment.CategoryFragmentTest.clickItem;
import static com.jalrazo.drug.mall.ui.fragment.HomeFragmentTest.goods;
import static org.junit.Assert.assertEquals;

/** The home promotion entries, and the new-arrivals pages that the new-products entry opens. */
public class ActivityNewBookingTest extends JobTest {

    @Test
    public void homePromotionsOpenTheirZonesAndNewArrivals() throws Exception {
        // The single activityOperationVOS entry is what the iv_ads_image grid shows at position 0,
        // and the assertion below binds its click to the group-buy home; newProducts and its
        // background feed the other-activities list checked after that.
        answer("/blade-content/content/front/getActivityOperation", ok("{\"newProducts\":[" + goods("g1", "新品胶囊") + "],"
                + "\"newProductsBackGround\":\"http://img.example/new.png\",\"activityOperationVOS\":[{\"type\":0,\"activityType\":3,"
                + "\"target\":\"1\",\"img\":\"http://img.example/group.png\"}]}"));
        signIn();
        // The "to" extra picks the tab MainActivity opens on; with 0, the promotion views looked
        // up below are in the hierarchy.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("to", 0));

        GridView ads = main.findViewById(R.id.iv_ads_image);
        // performItemClick needs an item view, so the adapter's own view for position 0 is built
        // and passed in, together with position 0.
        ads.performItemClick(ads.getAdapter().getView(0, null, ads), 0, 0);
        assertEquals(ActivityGroupHome.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView others = main.findViewById(R.id.rv_other_activity);
        assertEquals(View.VISIBLE, others.getVisibility());
        clickItem(others, 0);
        View row = others.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新品上市", ((TextView) row.findViewById(R.id.tv_activity_name)).getText().toString());
        // Only the row's tv_more opens new arrivals; the Intent it starts is kept and later used
        // to start ActivityNewBooking, so its extras decide the tagName asserted below.
        row.findViewById(R.id.tv_more).performClick();
        Intent toNew = nextStarted();
        assertEquals(ActivityNewBooking.class.getName(), toNew.getComponent().getClassName());

        answer("/blade-content/content/front/getHomeBanners", ok("{\"newBanners\":[{\"img\":\"http://img.example/b.png\"}]}"));
        // All four endpoints the new-arrivals page calls are answered before it starts. The
        // replace puts a createTimeFromat field before every closing brace of the goods JSON,
        // which for a flat object is exactly one.
        answer("/blade-business/product/page", ok("{\"records\":[" + goods("g2", "新品颗粒").replace("}", ",\"createTimeFromat\":\"2024-05-01\"}") + "]}"));
        answer("/blade-content/content/front/getRecommendedProduct", ok("[" + goods("g3", "推荐片剂") + "]"));
        answer("/blade-business/product/newArrivalCalendar", ok("[{\"createTimeFromat\":\"2024-05-01\",\"productVOList\":[" + goods("g2", "新品颗粒") + "]}]"));
        ActivityNewBooking booking = start(ActivityNewBooking.class, toNew);
        // The first page request carries the same label the home row displayed as tagName, so the
        // list is filtered by that label.
        assertEquals("新品上市", sent("/blade-business/product/page").get(0).getRequestUrl().queryParameter("tagName"));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.cv_banner).getVisibility());
        RecyclerView arrivals = booking.findViewById(R.id.rv_header_goods);
        // rv_header_goods is filled from product/page and rv_goods from getRecommendedProduct; the
        // distinct goods g2 and g3 tell the two sources apart.
        assertEquals("新品颗粒", ((GoodsBean) ((BaseQuickAdapter) arrivals.getAdapter()).getData().get(0)).getName());
        RecyclerView recommended = booking.findViewById(R.id.rv_goods);
        assertEquals("推荐片剂", ((GoodsBean) ((BaseQuickAdapter) recommended.getAdapter()).getData().get(0)).getName());

        booking.findViewById(R.id.tv_more_new).performClick();
        // The calendar is started from the Intent that tv_more_new produced; its rows come from
        // newArrivalCalendar, one per date group, and each row shows that group's
        // createTimeFromat.
        ActivityNewCalendar calendar = start(ActivityNewCalendar.class, nextStarted());
        RecyclerView days = calendar.findViewById(R.id.rv_new_calendar);
        clickItem(days, 0);
        assertEquals("2024-05-01", ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date)).getText().toString());
    }
}
