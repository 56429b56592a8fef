/*
 * Runs a prize-draw screen. On every resume, initData fetches the current activity and fills the
 * prize list and the time ranges, plus two area lists when the game type is 1. It then chains
 * getAdapter for the scrolling winners banner and getShowList for the user's draw counts. Those
 * counts are stored in gamesPrices, which gates the single and batch draw buttons: each click
 * plays a GIF for half a second, then deAnimationg checks the counts and calls getwinPrice. A
 * successful draw shows a result dialog and calls getShowList again, so the next check sees the
 * reduced count.
 */
package com.jalrazo.drug.mall.ui.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGames;
import com.jalrazo.drug.mall.adapter.AdapterGamesArea;
import com.jalrazo.drug.mall.adapter.VerticalAdsAdapter;
import com.jalrazo.drug.mall.dialog.GamesDialog;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.BaseResponse;
import com.jalrazo.drug.mall.entity.GamesBean;
import com.jalrazo.drug.mall.entity.GamesDataBean;
import com.jalrazo.drug.mall.entity.GamesPrices;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.MultipleUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.jalrazo.drug.mall.view.verticalbannerview.VerticalBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Description:    活动抽奖页
 */
public class ActivityGames extends BaseActivity {
    /**
     * Single-draw button; its click ends in a request for exactly one draw.
     */
    LinearLayout ll_single;
    //活动时间
    TextView tv_games_beginTime;
    //累计抽奖必得奖品
    TextView tv_count_info;
    /**
     * Set in getShowList: for type 2 it shows the points price of one exchange, otherwise the
     * remaining count as single draws.
     */
    TextView tv_price_time;
    //剩余次数，可抽次数
    TextView tv_ten_time;
    //抽奖规则
    RelativeLayout fl_rule;
    //抽奖记录
    FrameLayout fl_record;
    //我可抽奖的次数
    TextView tv_count;
    //当前参与时间
    TextView tv_index_start;
    //当前参与时间
    TextView tv_area_time;

    //奖品记录
    TextView tv_draw_record;
    //我可抽奖的次数 的单位
    TextView tv_unit;
    /**
     * Label of the batch-draw button, built from accrueWinPriceNum by MultipleUtils in initData.
     */
    TextView tv_multiple;
    /**
     * Batch-draw button; its click ends in a request for accrueWinPriceNum draws at once.
     */
    LinearLayout ll_multiple;
    /**
     * Visible only for game type 1 with area content; initData hides it in every other case.
     */
    RelativeLayout rl_area_layout;
    /**
     * Hidden by initData whenever the game type is not 1.
     */
    RelativeLayout rl_game_layout;

    /**
     * Horizontal prize list, filled from the activity's price list in initData.
     */
    private AdapterGames gamesAdapter;
    RecyclerView rv_flash_sale_list;

    /**
     * Vertical list of the parsed game content, fed through adapterGamesNumb.
     */
    RecyclerView rl_areaContent;

    /**
     * Vertical list of the parsed area content, fed through adapterGamesArea.
     */
    RecyclerView rv_area_list;

    /**
     * Both adapters are AdapterGamesArea: this one is built with mode 1, adapterGamesNumb with
     * mode 0, and only adapterGamesNumb later receives gamesPrices through setMoney.
     */
    private AdapterGamesArea adapterGamesArea;
    private AdapterGamesArea adapterGamesNumb;

    ImageView iv_back;

    /**
     * Empty until initData succeeds. getAdapter and getShowList are started only after it is set,
     * and getwinPrice is reached only once gamesPrices exists, so every request carries the
     * fetched id.
     */
    private String gameActivityId = "";
    /**
     * Set from the server in initData: 1 shows the area sections and any other value hides them;
     * in getShowList, 2 selects the points-based count display.
     */
    private int gametype = 0;

    /**
     * Shown only while a draw is pending; deAnimationg swaps it back for im_center_info.
     */
    GifImageView gifImageView;


    /**
     * Batch size of the multi-draw, taken from the server's winPriceNum; it is the divisor when
     * counting how many whole batches remain.
     */
    private int accrueWinPriceNum = 0;

    /**
     * Latest draw counts, null until getShowList first succeeds; while null, both draw buttons end
     * in the cannot-draw toast.
     */
    private GamesPrices gamesPrices;


    ImageView im_center_info;


    /**
     * Game content parsed in initData; for type 2, getShowList reads its first entry's full money,
     * so that path needs at least one entry.
     */
    List<AreaBean> gsonToList;

    /**
     * Scrolling list of recent winners, filled by getAdapter.
     */
    VerticalBannerView banner_vertical;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        // initView dereferences the view fields, so they must already be bound when it runs.
        initView();
        onclick();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the activity, winners and counts each
        // time the screen comes back to the front, for example after the records page.
        initData();
    }

    private void onclick() {

        iv_back.setOnClickListener(v -> finish());

        fl_record.setOnClickListener(v -> {
            startActivity(new Intent(context, ActivityDrawRecords.class));


        });
        fl_rule.setOnClickListener(v -> {
            //游戏规则
            Intent intent = new Intent(context, WebViewActivity.class);
            // The rules are shown as a web page, with the URL and the page title passed as extras.
            intent.putExtra("url", "https://html5.example/#/NewGameRule");
            intent.putExtra("title", "抽奖活动规则");

            startActivity(intent);

        });
    }


    /**
     * Sets up the three lists with empty adapters that initData fills later, and wires the two
     * draw buttons. Change animations are turned off on the prize list, so refreshed items are not
     * cross-faded.
     */
    public void initView() {
        ((SimpleItemAnimator) rv_flash_sale_list.getItemAnimator()).setSupportsChangeAnimations(false);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_flash_sale_list.setLayoutManager(linearLayoutManager);
        gamesAdapter = new AdapterGames(ActivityGames.this, new ArrayList<>());
        rv_flash_sale_list.setAdapter(gamesAdapter);


        WrapContentLinearLayoutManager linearLayoutManagerArea = new WrapContentLinearLayoutManager(this);
        linearLayoutManagerArea.setOrientation(LinearLayoutManager.VERTICAL);
        rl_areaContent.setLayoutManager(linearLayoutManagerArea);
        // Mode 0 adapter for the game content; getShowList later hands it gamesPrices and redraws
        // it.
        adapterGamesNumb = new AdapterGamesArea(ActivityGames.this, new ArrayList<>(), 0);
        rl_areaContent.addItemDecoration(new RecyclerViewDivider(this, 0, 1, getResources().getColor(R.color.color_line)));
        rl_areaContent.setAdapter(adapterGamesNumb);

        WrapContentLinearLayoutManager linearLayoutManagerAreaTh = new WrapContentLinearLayoutManager(this);
        linearLayoutManagerAreaTh.setOrientation(LinearLayoutManager.VERTICAL);
        rv_area_list.setLayoutManager(linearLayoutManagerAreaTh);
        adapterGamesArea = new AdapterGamesArea(ActivityGames.this, new ArrayList<>(), 1);
        rv_area_list.addItemDecoration(new RecyclerViewDivider(this, 0, 1, getResources().getColor(R.color.color_line)));
        rv_area_list.setAdapter(adapterGamesArea);


        // Hides the result image and shows the GIF before the delayed check; deAnimationg restores
        // both views whatever the outcome.
        ll_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动画帧界面&结果
                gifImageView.setVisibility(View.VISIBLE);
                im_center_info.setVisibility(View.INVISIBLE);
                deAnimationg(1);

            }
        });

        ll_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.setVisibility(View.VISIBLE);
                im_center_info.setVisibility(View.INVISIBLE);
                // Type 2 makes deAnimationg request a whole batch instead of a single draw.
                deAnimationg(2);

            }
        });


    }


    /**
     * 动画延时处理帧图片
     */
    public void deAnimationg(int type) {
        // A Handler with no arguments posts to the looper of the thread that creates it, here the
        // main thread of the click, so the Runnable can touch views after the 500 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Single draw: needs at least one remaining draw in the most recently fetched
                // counts.
                if (type == 1) {
                    gifImageView.setVisibility(View.GONE);
                    im_center_info.setVisibility(View.VISIBLE);

                    if (gamesPrices != null && gamesPrices.getWinPriceSumCount() >= 1) {
                        getwinPrice(1);
                    } else {
                        ToastUtil.showToastWithImg(context, "对不起，您已无法继续抽奖！", 30);
                    }

                } else if (type == 2) {
                    gifImageView.setVisibility(View.GONE);
                    im_center_info.setVisibility(View.VISIBLE);

                    if (gamesPrices != null && gamesPrices.getWinPriceSumCount() >= 1) {//剩余次数
                        // Counts whole batches left by dividing the remaining draws by the batch
                        // size at zero decimals. For example, 30 remaining with batches of 10
                        // gives 3, so getwinPrice asks for 10 draws.
                        Integer diecount = Integer.valueOf(Arith.div(gamesPrices.getWinPriceSumCount() + "",
                                accrueWinPriceNum + "", 0));
                        if (diecount >= 1) {
                            getwinPrice(accrueWinPriceNum);
                        } else {
                            ToastUtil.showToastWithImg(context, "对不起，您已无法继续抽奖！", 30);
                        }
                    } else {
                        ToastUtil.showToastWithImg(context, "对不起，您已无法继续抽奖！", 30);
                    }


                }
            }
        }, 500);
    }


    /**
     * 获取活动信息
     */
    public void initData() {
        OKhttpUtils.getInstance().doGet(this, "https://api.example/blade-content/gameactivity/getWinPriceHome", null,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            GamesDataBean bean = JsonUtil.getInstance().
                                    getDataObjectByName(response, "data", GamesDataBean.class);
                            // bean is used without a null check, so a successful response must
                            // carry a data object.
                            gameActivityId = bean.getId();
                            gametype = bean.getGameType();
                            LogUtil.print("活动数据=" + bean.getId() + "================" + gameActivityId);
                            accrueWinPriceNum = bean.getWinPriceNum();
                            tv_multiple.setText(MultipleUtils.getNumb(accrueWinPriceNum));


                            tv_games_beginTime.setText("活动时间：" + TimeHelper.gamgesStrToDateStr(bean.getGameBeginTime()) + " - " +
                                    TimeHelper.gamgesStrToDateStr(bean.getGameEndTime()));
                            tv_index_start.setText("参与时间：" + TimeHelper.gamgesStrToDateStr(bean.getBeginTime()) + " - " +
                                    TimeHelper.gamgesStrToDateStr(bean.getEndTime()));

                            // The same participation range goes to both tv_index_start and
                            // tv_area_time, one for each section of the layout.
                            tv_area_time.setText("参与时间：" + TimeHelper.gamgesStrToDateStr(bean.getBeginTime()) + " - " +
                                    TimeHelper.gamgesStrToDateStr(bean.getEndTime()));
                            //数据填充

                            if (!NullUtil.isListEmpty(bean.getGameActivityPriceList())) {
                                for (GamesBean gamesBean : bean.getGameActivityPriceList()) {
                                    // If several prizes are flagged 2, the last one in the list
                                    // decides the text.
                                    if (gamesBean.getIsAccrueWinPrice() == 2) {//==2是累计
                                        tv_count_info.setText("累计抽奖" + bean.getAccrueWinPriceNum() + "次，必得" + gamesBean.getPriceName());
                                    }

                                }

                                UnitSociax.dealAdapter(gamesAdapter, 1, bean.getGameActivityPriceList());

                            } else {
                                UnitSociax.dealEnd(gamesAdapter, 1);
                            }
                            // Parsed for every game type, because getShowList reads it for type 2
                            // even though the lists are shown only for type 1.
                            gsonToList = JsonUtil.GsonToList(bean.getGameContent(), AreaBean.class);


                            if (gametype == 1) {
                                // Missing or empty game content leaves adapterGamesNumb untouched:
                                // it is neither filled nor ended.
                                if (bean.getGameContent() != null && !bean.getGameContent().isEmpty()) {
                                    if (!NullUtil.isListEmpty(gsonToList)) {
                                        UnitSociax.dealAdapter(adapterGamesNumb, 1, gsonToList);
                                    } else {
                                        UnitSociax.dealEnd(adapterGamesNumb, 1);
                                    }
                                }

                                if (bean.getAreaContent() != null && !bean.getAreaContent().isEmpty()) {
                                    List<AreaBean> areaList = JsonUtil.GsonToList(bean.getAreaContent(), AreaBean.class);
                                    if (!NullUtil.isListEmpty(areaList)) {
                                        UnitSociax.dealAdapter(adapterGamesArea, 1, areaList);
                                    } else {
                                        UnitSociax.dealEnd(adapterGamesArea, 1);
                                    }
                                } else {
                                    // For type 1 without area content, only the area header and
                                    // list are hidden; the game content list stays.
                                    rl_area_layout.setVisibility(View.GONE);
                                    rv_area_list.setVisibility(View.GONE);
                                }
                            } else {
                                // Any other game type hides both sections and both lists.
                                rl_area_layout.setVisibility(View.GONE);
                                rl_game_layout.setVisibility(View.GONE);
                                rl_areaContent.setVisibility(View.GONE);
                                rv_area_list.setVisibility(View.GONE);
                            }


                            // Both follow-up requests send gameActivityId, so they are started
                            // only from here, after the id is known.
                            getAdapter();
                            getShowList();//次数需要展示
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });


    }

    /**
     * 中奖信息
     */
    public void getAdapter() {
        Map<String, String> itemNumMap = new HashMap<>();
        // The banner data depends only on the activity id.
        itemNumMap.put("gameActivityId", gameActivityId + "");
        OKhttpUtils.getInstance().doGet(this, "https://api.example/blade-content/gameactivitypriceloginfo/list", itemNumMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            BaseResponse<List<GamesBean>> manyGamesOBJ = JsonUtil.getInstance().getDataArray(response, GamesBean.class);
                            if (!NullUtil.isListEmpty(manyGamesOBJ.getData())) {

                                VerticalAdsAdapter verticalAdsAdapter = new VerticalAdsAdapter<>(ActivityGames.this, manyGamesOBJ.getData(), 2);
                                banner_vertical.setAdapter(verticalAdsAdapter);


                                // stop is called before start, so the banner is restarted with the
                                // new adapter on every refresh.
                                banner_vertical.stop();
                                banner_vertical.start();


                            }


                        } else {
                            // Server-side rejection: shows the server's message, or an empty
                            // string if there is none.
                            String msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                            ToastUtil.showToastWithImg(context, msg, 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });


    }


    /**
     * The parameter shadows the field: it carries the number of draws requested, 1 from the single
     * button or the batch size from the multi button, and is sent as winPriceNum together with the
     * activity id.
     */
    public void getwinPrice(int accrueWinPriceNum) {
        Map<String, String> itemNumMap = new HashMap<>();
        itemNumMap.put("id", gameActivityId + "");
        itemNumMap.put("winPriceNum", accrueWinPriceNum + "");

        OKhttpUtils.getInstance().doPost(this, "https://api.example/blade-content/gameactivityprice/winPrice", itemNumMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            BaseResponse<List<GamesDataBean>> manyGamesOBJ = JsonUtil.getInstance().getDataArray(response, GamesDataBean.class);
                            // The dialog receives every prize entry returned for this draw.
                            ToolUtil.showDialog(new GamesDialog(context, manyGamesOBJ.getData()));
                            // Re-reads the counts so that gamesPrices, which gates the next
                            // draw, reflects this draw.
                            getShowList();//这个修改，次数数据

                        } else {
                            String msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                            ToastUtil.showToastWithImg(context, msg, 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });


    }

    /**
     * 获取用户抽奖次数信息
     */
    private void getShowList() {

        // Called once after initData and again after each successful draw; the result goes into
        // gamesPrices, the value that deAnimationg checks.
        Map<String, String> itemNumMap = new HashMap<>();
        itemNumMap.put("gameActivityId", gameActivityId + "");

        OKhttpUtils.getInstance().doGet(this, "https://api.example/blade-content/gameactivity/getHomeUserInfo", itemNumMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            gamesPrices = JsonUtil.getInstance().getDataObjectByName(response, "data", GamesPrices.class);
                            // If the data cannot be read as GamesPrices, no label changes, and a
                            // null value blocks further draws.
                            if (gamesPrices != null) {
                                if (gametype == 2) {
                                    // Example: 25 remaining with a batch of 10 gives 2.5 at one
                                    // decimal, which is floored to 2 and shown as 剩余25次，可抽2次.
                                    String dieCount = Arith.div(gamesPrices.getWinPriceSumCount() + "", String.valueOf(accrueWinPriceNum), 1);
                                    int caches = (int) Math.floor(Double.valueOf(dieCount));
                                    // The first game-content entry's full money is shown as the
                                    // points price of one exchange.
                                    tv_price_time.setText(Arith.convertDoubleToString(gsonToList.get(0).getFullMoney()) + "积分可兑换一次");
                                    tv_ten_time.setText("剩余" + gamesPrices.getWinPriceSumCount() + "次，可抽" + caches + "次");

                                    int points = gamesPrices.getUserPoints();
                                    tv_count.setText("" + gamesPrices.getWinPriceCount());
                                    tv_unit.setText("次，剩余积分：" + points);


                                } else {
                                    // For types other than 2, tv_price_time counts single draws
                                    // and tv_ten_time counts whole batches.
                                    tv_unit.setText("次");
                                    tv_count.setText("" + gamesPrices.getWinPriceCount());
                                    if (gamesPrices.getWinPriceSumCount() > 0) {

                                        // Example: 7 remaining with a batch of 10 gives 0.7, which
                                        // floors to 0 batches while 7 single draws are still
                                        // shown.
                                        String dieCount = Arith.div(gamesPrices.getWinPriceSumCount() + "",
                                                accrueWinPriceNum + "", 1);
                                        int count = gamesPrices.getWinPriceSumCount();
                                        tv_price_time.setText("剩余" + gamesPrices.getWinPriceSumCount() + "次，可抽" + count + "次");
                                        int caches = (int) Math.floor(Double.valueOf(dieCount));
                                        tv_ten_time.setText("剩余" + gamesPrices.getWinPriceSumCount() + "次，可抽" + caches + "次");

                                    } else {
                                        // With no draws left, both lines show zero without
                                        // dividing.
                                        tv_ten_time.setText("剩余" + gamesPrices.getWinPriceSumCount() + "次，可抽" + 0 + "次");
                                        tv_price_time.setText("剩余" + gamesPrices.getWinPriceSumCount() + "次，可抽" + 0 + "次");
                                    }

                                    // Only activities of a type other than 2 pass the counts to
                                    // the game-content adapter and then redraw it.
                                    adapterGamesNumb.setMoney(gamesPrices);
                                    adapterGamesNumb.notifyDataSetChanged();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_games;
    }

    @Override
    public String getTitleCenter() {
        return "";

    }
}
