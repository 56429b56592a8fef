/*
 * Shows one combo package, fetched by the promotion id in the launching intent, and lets the user
 * add it to the cart or go straight to order settlement. onCreate reads the id, sets up the
 * listeners in initView and then sends a GET in getGoodsDetail. The success callback fills the
 * text views, the product grid and the button states, and stores the parsed PackBean in
 * packDetail. onClick reads packDetail for both purchase buttons and returns early while it is
 * still null, so taps made before the response arrives do nothing. An unsuccessful body or a
 * failed request shows a toast and closes the page.
 */
package com.jalrazo.drug.mall.ui.pack;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterPackGoods;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.CallCsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.dialog.PackGoodsDialog;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GoodsToOrder;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.MainActivity;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.order.ActivityOrderSettlement;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick switch serves the purchase buttons and the
 * bottom-bar links registered in initView.
 */
public class ActivityPackGoodsDetail extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.empty_goods_detail)
    EmptyLayout empty_goods_detail;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_pack_name)
    TextView tv_pack_name;
    @BindView(R.id.tv_pack_small_title)
    TextView tv_pack_small_title;
    @BindView(R.id.tv_pack_desc)
    TextView tv_pack_desc;
    @BindView(R.id.tv_renminbi)
    TextView tv_renminbi;
    @BindView(R.id.tv_pack_price)
    TextView tv_pack_price;
    @BindView(R.id.tv_pack_origin_price)
    TextView tv_pack_origin_price;
    @BindView(R.id.gv_pack_goods)
    GridView gv_pack_goods;
    @BindView(R.id.tv_limit_count)
    TextView tv_limit_count;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.ll_to_home)
    LinearLayout ll_to_home;
    @BindView(R.id.ll_contact_cs)
    LinearLayout ll_contact_cs;
    @BindView(R.id.ll_bottom_shoppingcart)
    LinearLayout ll_bottom_shoppingcart;
    /**
     * Read once in onCreate from the "promotion_id" extra and sent as the promotionId query
     * parameter.
     */
    private String promotionId;
    /**
     * Null until the detail request succeeds with a data object that can be parsed; every purchase
     * branch in onClick checks it before use.
     */
    private PackBean packDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        promotionId = getIntent().getStringExtra("promotion_id");
        initView();
        // The request starts only after initView has set the empty layout's first state, which the
        // success callback then replaces.
        getGoodsDetail();
    }

    private void initView() {
        // smallDialog is passed to UnitSociax.addCart by both purchase buttons.
        smallDialog = new LoadingDialog(this, false);
        // Sets the empty layout's first error type; the success callback switches it to type 4
        // once a successful body arrives.
        empty_goods_detail.setErrorType(2);
        tv_left_btn.setOnClickListener(this);
        tv_right_btn.setOnClickListener(this);
        ll_contact_cs.setOnClickListener(this);
        ll_bottom_shoppingcart.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
    }

    /**
     * 套餐详细
     */
    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("promotionId", promotionId);
        // Runs with the activity as context. The unsuccessful-body branch and onFailure both show
        // a toast and then finish the activity.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/promotion/combo/detail", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    empty_goods_detail.setErrorType(4);
                    packDetail = JsonUtil.getInstance().getDataObjectByName(response, "data", PackBean.class);
                    // If a success body's data cannot be parsed, the page stays open. The empty
                    // layout is already switched, the views stay unfilled and packDetail stays
                    // null, so the buttons do nothing.
                    if (packDetail == null) return;
                    // When becomeOrder is 1 only the right button is shown, and its confirm
                    // handler then goes to settlement instead of the cart.
                    tv_left_btn.setVisibility(packDetail.getBecomeOrder() == 1 ? View.GONE : View.VISIBLE);
                    // 图片
                    FrescoUtils.getInstance().setImageUri(iv_goods_img, packDetail.getImages(), R.drawable.default_image);
                    // Packages left overall. For example, comboTotal 50 and comboUsage 50 give 0,
                    // which disables and greys out both buttons below.
                    long surplus = packDetail.getComboTotal() - packDetail.getComboUsage();  // 剩余
                    tv_pack_name.setText(packDetail.getName());
                    tv_pack_desc.setText(packDetail.getDescription());
                    // 会员可见时不显示金额
                    tv_renminbi.setText(packDetail.getAuditUserStatus() == 0 ? "" : "¥");
                    String price = packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(packDetail.getComboPrice());
                    tv_pack_price.setText(price);
                    // OR-ing the strike-through flag into the existing paint flags keeps any flags
                    // already set.
                    tv_pack_origin_price.setPaintFlags(tv_pack_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_pack_origin_price.setText(packDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(packDetail.getComboOriginalPrice()));
                    // Builds the subtitle from each product's name, minimum order quantity and
                    // unit, joined by "+" with none after the last. For example, products A (2,
                    // box) and B (1, bottle) give the prefix followed by "A2box+B1bottle". An
                    // empty list leaves only the prefix.
                    StringBuilder sb = new StringBuilder();
                    sb.append("本套餐包含");
                    for (int i = 0; i < packDetail.getProductVOList().size(); i++) {
                        GoodsBean goods = packDetail.getProductVOList().get(i);
                        String split = i == packDetail.getProductVOList().size() - 1 ? "" : "+";
                        sb.append(goods.getName() + goods.getMinOrderNum() + goods.getUnit() + split);
                    }
                    tv_pack_small_title.setText(sb.toString());
                    tv_limit_count.setText("限购" + packDetail.getComboUserTotal() + "套");
                    // The grid's click listener captures this adapter and opens the tapped
                    // product's detail page with its id and recent-expiration flag.
                    AdapterPackGoods adapterPackGoods = new AdapterPackGoods(context, packDetail.getProductVOList());
                    gv_pack_goods.setAdapter(adapterPackGoods);
                    gv_pack_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GoodsBean goods = adapterPackGoods.getItem(position);
                            Intent intent = new Intent(context, ActivityGoodsDetail.class);
                            intent.putExtra("goods_id", goods.getId());
                            intent.putExtra("isRecentExpiration", goods.getIsRecentExpiration());
                            startActivity(intent);
                        }
                    });
                    // The buttons stay enabled while at least one package is left overall; the
                    // per-user limit is checked separately on tap in onClick.
                    if (surplus >= 1) {
                        tv_left_btn.setEnabled(true);
                        tv_right_btn.setEnabled(true);
                        tv_left_btn.setBackgroundColor(getResources().getColor(R.color.text_yellow));
                        tv_right_btn.setBackgroundColor(getResources().getColor(R.color.text_red));
                    } else {
                        tv_left_btn.setEnabled(false);
                        tv_right_btn.setEnabled(false);
                        tv_left_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        tv_right_btn.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    // Shows the message taken from the response body, then closes the page.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_contact_cs:    // 联系客服
                ToolUtil.showDialog(new CallCsDialog(context));
                break;
            case R.id.ll_to_home:   // 回首页
                Intent it = new Intent(context, MainActivity.class);
                // Both bottom-bar links open MainActivity and differ only in the "to" extra, 0
                // here and 3 for the cart link.
                it.putExtra("to", 0);
                startActivity(it);
                break;
            case R.id.ll_bottom_shoppingcart:   // 进入购物车
                Intent itCart = new Intent(context, MainActivity.class);
                itCart.putExtra("to", 3);
                startActivity(itCart);
                break;
            case R.id.tv_left_btn:  // 加入购物车
                // Ignores taps until the detail has loaded.
                if (packDetail == null) return;
                StoreBean curStore = MyApplication.getInstance().getCurStore();
                // Buying requires a current store whose audit status is the string "4"; a missing
                // store or any other status gets the not-audited toast.
                if (curStore != null && "4".equals(curStore.getAuditStatus())) {
                    // Stops when the user's remaining allowance, comboUserTotal minus userUsage,
                    // is 0. For example, a limit of 2 and a usage of 2 give 0.
                    if (packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0) {   // 用户限购
                        ToastUtil.showShort("已达到用户最大购买数量");
                        return;
                    }
                    PackGoodsDialog dialog = new PackGoodsDialog(this, packDetail);
                    ToolUtil.showDialog(dialog);
                    // The dialog returns the quantity as text, which is passed unchanged into
                    // CommitGoods. The current store is looked up again at confirm time, and the
                    // cart call is skipped if none is set.
                    dialog.setOnConfirmListener(countNum -> {
                        if (MyApplication.getInstance().getCurStore() != null) {
                            List<CommitGoods> listGoods = new ArrayList<>();
                            listGoods.add(new CommitGoods(1, 0, packDetail.getId(), countNum, MyApplication.getInstance().getCurStore().getId()));
                            UnitSociax.addCart(listGoods, context, smallDialog);
                        }
                    });
                } else {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                }
                break;
            case R.id.tv_right_btn:  // 直接结算或加入购物车
                if (packDetail == null) return;
                StoreBean store1 = MyApplication.getInstance().getCurStore();
                // Same store-audit and per-user-limit checks as the left button.
                if (store1 != null && "4".equals(store1.getAuditStatus())) {
                    if (packDetail.getComboUserTotal() - packDetail.getUserUsage() == 0) {   // 用户限购
                        ToastUtil.showShort("已达到用户最大购买数量");
                        return;
                    }
                    PackGoodsDialog packDialog = new PackGoodsDialog(this, packDetail);
                    ToolUtil.showDialog(packDialog);
                    packDialog.setOnConfirmListener(new PackGoodsDialog.OnConfirmListener() {
                        @Override
                        public void confirm(String countNum) {
                            // When becomeOrder is 1, builds a one-line GoodsToOrder with the combo
                            // price and the quantity and opens settlement. Otherwise it makes the
                            // same cart call as the left button.
                            if (packDetail.getBecomeOrder() == 1) {
                                List<GoodsToOrder.Details> mList = new ArrayList<>();
                                // The quantity text has to be an integer here, since
                                // Integer.parseInt throws otherwise; the cart branch does not
                                // parse it.
                                mList.add(new GoodsToOrder.Details(packDetail.getId(), packDetail.getComboPrice(), Integer.parseInt(countNum), 6, 0));
                                GoodsToOrder goodsToOrder = new GoodsToOrder(mList, packDetail.getId(), 5);
                                Intent intentPack = new Intent(context, ActivityOrderSettlement.class);
                                intentPack.putExtra("toOrderFrom", AppConstant.FROM_ACTIVITY_GOODS);
                                intentPack.putExtra("goodsToOrder", goodsToOrder);
                                startActivity(intentPack);
                            } else {    // 加入购物车
                                if (MyApplication.getInstance().getCurStore() != null) {
                                    List<CommitGoods> listGoods = new ArrayList<>();
                                    listGoods.add(new CommitGoods(1, 0, packDetail.getId(), countNum, MyApplication.getInstance().getCurStore().getId()));
                                    UnitSociax.addCart(listGoods, context, smallDialog);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showToastWithImg(this, "门店未审核无法下单", 30);
                }
                break;
        }
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_goods_detail;
    }
}
