/*
 * Follows an exchanged video item from the exchanged-goods list into its player, then checks both
 * player activities. The list reply is a type 3 item with a videoUrl. Tapping its cell starts an
 * intent carrying that URL as video_url. Each player holds its own video view class and closes
 * from grid_left_img.
 */
package com.jalrazo.drug.mall.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrazo.drug.mall.JobTest;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.score.ActivityExchangedGoods;
import com.jalrazo.drug.mall.view.JCPlayerFull;
import com.jalrazo.drug.mall.view.jzvideo.JzvdCommon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoTest extends JobTest {
    @Test
    public void exchangedVideoGoodsOpensPlayer() throws Exception {
        signIn();
        answer("/blade-business/pointsredeemproduct/conversionList", ok("{\"records\":[{\"id\":\"s1\",\"name\":\"讲座\",\"pic\":\"http://img/v.png\","
                + "\"type\":3,\"videoUrl\":\"http://v/a.mp4\",\"payType\":1,\"points\":50,\"stock\":9,\"sale\":3,\"minimumOrderQuantity\":1}]}"));
        ActivityExchangedGoods goods = start(ActivityExchangedGoods.class);
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // RecyclerView adds no child views until it is measured and laid out, so it gets a 1000 by
        // 3000 box before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View cell = list.getChildAt(0);
        // sale 3 is shown as 已兑3.
        assertEquals("已兑3", ((TextView) cell.findViewById(R.id.tv_yidui_num)).getText().toString());
        cell.performClick();
        Intent video = nextStarted();
        assertEquals("http://v/a.mp4", video.getStringExtra("video_url"));

        // The intent the list started is reused to launch the player, so the player reads exactly
        // the extras the list put in.
        ActivityVideoBiLi player = start(ActivityVideoBiLi.class, video);
        assertTrue(player.findViewById(R.id.player_list_video) instanceof JzvdCommon);
        player.findViewById(R.id.grid_left_img).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void secondPlayerOpensByItsIntent() {
        // Started directly with only video_url, which shows that this extra alone is enough to
        // open it.
        ActivityVideoBiLi2 player = start(ActivityVideoBiLi2.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityVideoBiLi2.class).putExtra("video_url", "http://v/a.mp4"));
        assertTrue(player.findViewById(R.id.player_list_video) instanceof JCPlayerFull);
        player.findViewById(R.id.grid_left_img).performClick();
        assertTrue(player.isFinishing());
    }
}
