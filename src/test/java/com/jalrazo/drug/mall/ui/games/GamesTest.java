/*
 * Covers the prize draw screen and the draw-records screen against stubbed content endpoints. The
 * first test loads a game, checks the counters, makes a single draw, checks the prize dialog and
 * follows the record link. The second loads a prize log and claims a prize with the listed
 * address. In both, every reply is queued before the activity starts, because the loads run during
 * start.
 */
package com.jalrazo.drug.mall.ui.games;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.dialog.GamesDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesTest extends JobTest {
    @Test
    public void singleDrawShowsPrizeAndRecordsOpen() throws Exception {
        signIn();
        answer("/blade-content/gameactivity/getWinPriceHome", ok("{\"id\":\"ga1\",\"gameType\":1,\"winPriceNum\":10,"
                + "\"gameContent\":\"[{\\\"num\\\":\\\"1\\\",\\\"price\\\":\\\"100\\\"}]\",\"gameActivityPriceList\":[]}"));
        answer("/blade-content/gameactivitypriceloginfo/list", ok("[]"));
        answer("/blade-content/gameactivity/getHomeUserInfo", ok("{\"winPriceSumCount\":12,\"winPriceCount\":3,\"userPoints\":0}"));
        answer("/blade-content/gameactivityprice/winPrice", ok("[{\"priceName\":\"保温杯\",\"priceUrl\":\"http://img/c.png\"}]"));
        ActivityGames games = start(ActivityGames.class);
        // winPriceNum 10 is shown as the character for ten.
        assertEquals("十", ((TextView) games.findViewById(R.id.tv_multiple)).getText().toString());
        // The remaining count 12 is winPriceSumCount from the user-info reply.
        assertEquals("剩余12次，可抽1次", ((TextView) games.findViewById(R.id.tv_ten_time)).getText().toString());
        // The user-info request is keyed by the id from getWinPriceHome, so it can only be made
        // after that load.
        assertEquals("ga1", sent("/blade-content/gameactivity/getHomeUserInfo").get(0).getRequestUrl().queryParameter("gameActivityId"));

        games.findViewById(R.id.ll_single).performClick();
        // The main looper clock is advanced by 600 ms so that work the click posts with a delay
        // can run before settle() waits on the draw request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        String body = sent("/blade-content/gameactivityprice/winPrice").get(0).getBody().readUtf8();
        // A single draw posts winPriceNum=1 with the game id ga1 as form fields; the body is
        // passed as the failure message so a mismatch shows what was sent.
        assertTrue(body, body.contains("id=ga1") && body.contains("winPriceNum=1"));
        Dialog prize = ShadowDialog.getLatestDialog();
        assertTrue(prize instanceof GamesDialog);
        // The prize name comes from the first entry of the winPrice reply.
        assertEquals("保温杯", ((TextView) prize.findViewById(R.id.tv_games_good)).getText().toString());

        games.findViewById(R.id.fl_record).performClick();
        assertEquals(ActivityDrawRecords.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void prizeClaimedWithDefaultAddress() throws Exception {
        signIn();
        // getDefault answers an empty object, so the receiver shown comes from the first record of
        // this list reply.
        answer("/blade-user/memberstoreaddress/list", ok("{\"records\":[{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"138 0000 0000\",\"address\":\"一路1号\"}]}"));
        answer("/blade-user/memberstoreaddress/getDefault", ok("{}"));
        answer("/blade-content/gameactivitypricelog/getHomeGameActivityPriceLog", ok("{\"gameActivityPriceLogVOList\":[{\"id\":\"pl1\","
                + "\"priceName\":\"保温杯\",\"priceType\":\"2\",\"priceStatus\":\"2\",\"priceUrl\":\"http://img/c.png\",\"createTime\":\"2020-05-01 10:00:00\"}]}"));
        answer("/blade-content/gameactivitypricelog/submit", ok("null"));
        ActivityDrawRecords records = start(ActivityDrawRecords.class);
        assertEquals("张三", ((TextView) records.findViewById(R.id.tv_receiver_name)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // The same measure-then-layout step as in the other tests, so the list creates its first
        // row.
        list.layout(0, 0, 1000, 3000);
        View button = list.getChildAt(0).findViewById(R.id.btn_use_coupon);
        // A log entry with priceType and priceStatus both "2" shows the claim text on its button.
        assertEquals("马上领取", ((TextView) button).getText().toString());
        button.performClick();
        settle();
        String body = sent("/blade-content/gameactivitypricelog/submit").get(0).getBody().readUtf8();
        // The phone "138 0000 0000" is sent with its spaces removed, as the JSON number
        // 13800000000, together with the log id and the address.
        assertTrue(body, body.contains("\"id\":\"pl1\"") && body.contains("\"phone\":13800000000") && body.contains("一路1号"));
        // The toast uses a custom view, so its text is read from tv_toast_text and not from the
        // toast's plain text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals("领取成功", toast.getText().toString());
    }
}
