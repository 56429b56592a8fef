/*
 * Loads the member gift list, checks the text of the first row, opens the tip dialog, then deletes
 * all gifts through a confirmation dialog and expects one delete request, a reload of the list and
 * a success toast.
 */
package com.jalrazo.drug.mall.ui.gift;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.GiftTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GiftTest extends JobTest {
    @Test
    public void giftsListedTipShownAndDeletedAfterConfirm() throws Exception {
        signIn();
        answer("/blade-promotion/promotionMemberCharge/memberGiftList", ok("[{\"productName\":\"口罩\",\"productImg\":\"http://img/m.png\","
                + "\"actualNum\":3,\"unit\":\"包\",\"validBeginDate\":\"2020-05-01 00:00:00\",\"validEndDate\":\"2020-05-31 00:00:00\",\"nextAmount\":\"200\"}]"));
        answer("/blade-promotion/promotionMemberCharge/memberDelGift", ok("null"));
        ActivityGift gift = start(ActivityGift.class);
        RecyclerView list = gift.findViewById(R.id.rv_gift_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getChildAt(0);
        // actualNum 3 is joined directly to the unit.
        assertEquals("3包", ((TextView) row.findViewById(R.id.tv_goods_num)).getText().toString());
        // nextAmount 200 is placed inside the condition sentence.
        assertEquals("须在有效期内下单金额满200元才可带走赠品", ((TextView) row.findViewById(R.id.tv_next_amount)).getText().toString());

        gift.findViewById(R.id.tv_gift_tip).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftTipDialog);
        ShadowDialog.getLatestDialog().dismiss();

        gift.findViewById(R.id.tv_delete_all).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Opening the confirmation alone sends no delete request.
        assertTrue(sent("/blade-promotion/promotionMemberCharge/memberDelGift").isEmpty());
        confirm.findViewById(R.id.positiveButton).performClick();
        settle();
        assertEquals(1, sent("/blade-promotion/promotionMemberCharge/memberDelGift").size());
        // One delete, then a second list request, because the list reloads after a successful
        // delete.
        assertEquals(2, sent("/blade-promotion/promotionMemberCharge/memberGiftList").size());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("删除成功", toast.getText().toString());
    }
}
