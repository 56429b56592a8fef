/*
 * Walks the points exchange flow from the points home to the goods detail, the quantity dialog and
 * the settlement screen, and checks the cases where an exchange is refused. goods() builds one
 * item priced at 100 points plus 5 in money, with stock 3. Tests reuse it both as a stubbed reply
 * and, through settlementIntent(), as the ScoreGoods extra handed to settlement. Balances are set
 * through MyApplication before a screen starts, since the shown caps, tips and enabled states
 * depend on them.
 */
package com.jalrazo.drug.mall.ui.score;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ScoreGoods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScoreExchangeTest extends JobTest {
    /**
     * payType is the only varying field. 1 gives a points-only price and 2 adds the money part,
     * which changes the settlement price text.
     */
    static String goods(int payType) {
        return "{\"id\":\"sg1\",\"name\":\"保温杯\",\"pic\":\"http://img/c.png\",\"businessTypeName\":\"日用\",\"businessFlag\":true,"
                + "\"type\":1,\"payType\":" + payType + ",\"points\":100,\"money\":\"5\",\"stock\":3,\"sale\":7,\"minimumOrderQuantity\":1}";
    }

    @Test
    public void pointsHomeToGoodsToSettlement() throws Exception {
        signIn();
        MyApplication.getInstance().setUserScore(350);
        answer("/blade-business/pointsredeemproduct/list", ok("{\"records\":[" + goods(1) + "]}"));
        answer("/blade-user/userpoints/userPointsExpire", ok("{\"points\":20,\"expireData\":\"2020-12-31\"}"));
        answer("/blade-business/pointsredeemproduct/detail", ok(goods(1)));
        ActivityScoreDetail home = start(ActivityScoreDetail.class);
        assertEquals("350", ((TextView) home.findViewById(R.id.tv_score_balance)).getText().toString());
        // The expiry reply, 20 points with its date, fills the tip under the balance.
        assertEquals("您有20积分于2020-12-31即将过期\n请尽快使用！", ((TextView) home.findViewById(R.id.tv_score_tip)).getText().toString());
        RecyclerView list = home.findViewById(R.id.rv_goods_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).performClick();

        ActivityScoreGoodsDetail detail = start(ActivityScoreGoodsDetail.class, nextStarted());
        assertEquals("sg1", sent("/blade-business/pointsredeemproduct/detail").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("需要:100积分", ((TextView) detail.findViewById(R.id.tv_need_score)).getText().toString());
        assertEquals("剩余数量：3", ((TextView) detail.findViewById(R.id.tv_stock)).getText().toString());
        detail.findViewById(R.id.tv_exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cap shown is 3, where the stock is 3 and 350 points also cover three items at 100
        // each.
        assertEquals("最高可兑换数量为3", ((TextView) dialog.findViewById(R.id.tv_max_count)).getText().toString());
        // From the starting count of 1, two taps give 2 and 3. The third would need 400 points
        // against 350, so it is refused with the insufficient-points toast and the count stays at
        // 3.
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        dialog.findViewById(R.id.rl_plus).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent settlement = nextStarted();
        assertEquals(ActivityScoreOrderSettlement.class.getName(), settlement.getComponent().getClassName());
        // The chosen count reaches settlement as the string buyNum of the ScoreGoods extra.
        assertEquals("3", ((ScoreGoods) settlement.getSerializableExtra("scoreGoods")).getBuyNum());
    }

    @Test
    public void goodsStayWhenOnlyTheExpiryQueryFails() throws Exception {
        signIn();
        // Unlike the test above, userPointsExpire gets no stubbed reply here, yet the screen stays
        // open and still lists the goods.
        answer("/blade-business/pointsredeemproduct/list", ok("{\"records\":[" + goods(1) + "]}"));
        ActivityScoreDetail home = start(ActivityScoreDetail.class);
        assertEquals(false, home.isFinishing());
        RecyclerView list = home.findViewById(R.id.rv_goods_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("保温杯", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void settlementExchangesPointsOnlyGoods() throws Exception {
        signIn();
        answer("/blade-user/memberstoreaddress/list", ok("{\"records\":[{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"一路1号\"}]}"));
        answer("/blade-user/memberstoreaddress/getDefault", ok("{\"id\":\"a2\",\"name\":\"李四\",\"phone\":\"13900000000\",\"address\":\"二路2号\"}"));
        answer("/blade-order/pointsorder/submit", ok("{\"id\":\"po1\"}"));
        answer("/blade-order/pointsorder/pay", ok("null"));
        ActivityScoreOrderSettlement screen = start(ActivityScoreOrderSettlement.class, settlementIntent(1));
        // The price is count times unit points: 2 × 100 = 200 points, with no money part for
        // payType 1.
        assertEquals("200积分", ((TextView) screen.findViewById(R.id.tv_pay_score)).getText().toString());
        // The address from getDefault is shown, not the first entry of the address list.
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tv_receiver_name)).getText().toString());

        screen.findViewById(R.id.btn_summit_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否使用200积分兑换商品", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        String order = sent("/blade-order/pointsorder/submit").get(0).getBody().readUtf8();
        // goodsCount goes out as the string 2 with the default address, and the id returned by
        // submit, po1, is then posted to pay.
        assertTrue(order, order.contains("\"goodsCount\":\"2\"") && order.contains("二路2号"));
        assertTrue(sent("/blade-order/pointsorder/pay").get(0).getBody().readUtf8().contains("id=po1"));
        // After paying, the points order list opens and settlement closes.
        assertEquals(ActivityScoreOrder.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settlementWithMoneyNeedsAPaymentWay() throws Exception {
        signIn();
        answer("/blade-user/memberstoreaddress/list", ok("{\"records\":[{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"1\",\"address\":\"一路1号\"}]}"));
        answer("/blade-order/pointsorder/submit", ok("{\"id\":\"po1\"}"));
        ActivityScoreOrderSettlement screen = start(ActivityScoreOrderSettlement.class, settlementIntent(2));
        // With payType 2 the money part is added: 2 × 100 points and 2 × 5 = 10 in money.
        assertEquals("200积分+10元", ((TextView) screen.findViewById(R.id.tv_pay_score)).getText().toString());
        screen.findViewById(R.id.btn_summit_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Confirming before a payment way is chosen is refused with a toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("请选择支付方式", toast.getText().toString());
        dialog.findViewById(R.id.rl_ali_pay).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(1, sent("/blade-order/pointsorder/submit").size());
        // The order is submitted once, and the payment step then stops with a toast saying the
        // payment app is not installed.
        assertEquals("您尚未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsOutsideRangeOrBeyondPointsCannotBeExchanged() throws Exception {
        signIn();
        MyApplication.getInstance().setUserScore(150);
        // With businessFlag false, confirming in the dialog shows the bottom tip and starts no
        // settlement.
        answer("/blade-business/pointsredeemproduct/detail", ok(goods(1).replace("\"businessFlag\":true", "\"businessFlag\":false")));
        ActivityScoreGoodsDetail detail = start(ActivityScoreGoodsDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityScoreGoodsDetail.class).putExtra("goods_id", "sg1"));
        detail.findViewById(R.id.tv_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bottom_tip).getVisibility());
        assertEquals(null, nextStarted());

        // With 50 points, below the item's 100, the exchange button is disabled from the start and
        // the shortage tip shows.
        MyApplication.getInstance().setUserScore(50);
        detail = start(ActivityScoreGoodsDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityScoreGoodsDetail.class).putExtra("goods_id", "sg1"));
        assertEquals(false, detail.findViewById(R.id.tv_exchange).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shortage_tip).getVisibility());
    }

    private Intent settlementIntent(int payType) {
        // The item is parsed with Gson and given a buyNum of 2, so settlement prices twice the
        // unit cost.
        ScoreGoods goods = new Gson().fromJson(goods(payType), ScoreGoods.class);
        goods.setBuyNum("2");
        return new Intent(RuntimeEnvironment.getApplication(), ActivityScoreOrderSettlement.class).putExtra("scoreGoods", goods);
    }
}
