/*
 * Drives the AB combination-purchase home screen against canned server answers and checks what it
 * requests and what it shows. The first test checks that the product page is requested for two
 * sort orders with an empty category. It also checks that tapping the price tab moves the pager,
 * and that tapping a goods cell starts a screen carrying the promotion id and type 22. The second
 * test loads two categories into the strip and checks that tapping the second one moves the
 * category pager and requests that category's products.
 */
package com.jalrazo.drug.mall.ui.ab;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ABTest extends JobTest {
    @Test
    public void homeListsGoodsBySalesAndPriceAndOpensGoods() throws Exception {
        signIn();
        answer("/blade-promotion/front/ab/select-promotion-product-page", ok("{\"records\":[{\"id\":\"g1\",\"promotionId\":\"ab1\","
                + "\"name\":\"感冒灵\",\"pic\":\"http://img/g.png\",\"sales\":12,\"price\":\"9\",\"originalPrice\":\"12\"}]}"));
        ActivityABHome home = start(ActivityABHome.class);
        // The home screen sends one product-page request per sort tab in no fixed order, so their
        // order values go into a set that ignores order and repeats.
        java.util.Set<String> orders = new java.util.HashSet<>();
        for (okhttp3.mockwebserver.RecordedRequest r : sent("/blade-promotion/front/ab/select-promotion-product-page")) {
            assertEquals("", r.getRequestUrl().queryParameter("categoryId"));
            orders.add(r.getRequestUrl().queryParameter("order"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1", "2")), orders);

        home.findViewById(R.id.ll_price).performClick();
        ViewPager pager = home.findViewById(R.id.vp_list);
        assertEquals(1, pager.getCurrentItem());
        // Walks to the first child fragment of the first fragment, which holds the goods list
        // being checked.
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_goods_list);
        // Measuring and laying out by hand makes the RecyclerView create its child views, so
        // getChildAt(0) returns the first goods cell.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View cell = list.getChildAt(0);
        // The sales value 12 from the answer is placed inside the cell's sales label.
        assertEquals("已有12人组合购", ((TextView) cell.findViewById(R.id.tv_goods_sales)).getText().toString());
        cell.performClick();
        Intent goods = nextStarted();
        assertEquals("ab1", goods.getStringExtra("promotion_id"));
        assertEquals(22, goods.getIntExtra("type", 0));
    }

    @Test
    public void categoryStripOpensTheTappedCategoryPage() throws Exception {
        signIn();
        answer("/blade-promotion/front/ab/select-categorty-list", ok("[{\"id\":\"c1\",\"categoryName\":\"感冒\"},{\"id\":\"c2\",\"categoryName\":\"肠胃\"}]"));
        ActivityABHome home = start(ActivityABHome.class);
        RecyclerView strip = home.findViewById(R.id.rv_category);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The first category cell's underline starts hidden, not gone, so the cell keeps its size.
        assertEquals(View.INVISIBLE, strip.getChildAt(0).findViewById(R.id.v_line).getVisibility());
        strip.getChildAt(1).performClick();
        settle();
        ViewPager pager = home.findViewById(R.id.vp_ab_list);
        // The pager runs one ahead of the strip here: tapping strip cell 1 selects page 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(sent("/blade-promotion/front/ab/select-promotion-product-page").stream()
                .anyMatch(r -> "c2".equals(r.getRequestUrl().queryParameter("categoryId"))));
    }
}
