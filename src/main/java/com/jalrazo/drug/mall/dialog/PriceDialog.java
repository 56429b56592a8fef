/*
 * Purchase dialog for a single product. It shows the product's image, name, struck-through member
 * price, stock, tiered prices and a checkable list of related goods, and lets the user pick a
 * quantity before confirming. Every quantity change, whether from the minus or plus buttons, a
 * tier click or the number popup, goes through UiChangeAndList. That method first matches a price
 * tier into index and price, then redraws the total, the savings and the shipping tip. Confirm
 * hands the quantity text and the checked related goods to OnAddCartListener. A store lookup
 * started in onCreate decides whether the multi-store path, which adds to the cart itself, is
 * offered.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterRelatedDrugWithCheck;
import com.jalrazo.drug.mall.adapter.AdapterSpecialPrice;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.Arith;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class PriceDialog extends Dialog {
    /**
     * Related goods the user has ticked, toggled by the related-list click handler and passed
     * unchanged to confirmAdd.
     */
    private List<GoodsBean> resultList = new ArrayList<>();
    /**
     * This dialog's own list of related goods; the checked flag on its items is what the
     * related-drug adapter displays.
     */
    private List<GoodsBean> allRelatedList = new ArrayList<>();
    /**
     * Price tiers copied from the caller and reversed in onCreate. selectListNum takes the first
     * entry whose num is at or below the quantity, so the order after reversal decides which tier
     * wins. Entry 0 is also shown as the starting price.
     */
    private List<AreaBean> gsonToList = new ArrayList<>();
    private OnAddCartListener onAddCartListener;
    private Activity activity;
    private GoodsBean goods;
    private int type;
    /**
     * openedFrom controls the shipping tip and the purchase-limit label. type chooses the stock source
     * and presale rules, with 33 meaning presale.
     */
    private int openedFrom;
    AdapterSpecialPrice specialPrice;
    /**
     * Position in gsonToList of the tier last matched by selectListNum; it stays 0 when nothing
     * matched.
     */
    private int index = 0;
    /**
     * Unit price of the matched tier, as text; the empty string marks "no tier matched", which is
     * the case UiChage branches on.
     */
    private String price = "";
    TextView tv_subtractable, tv_goods_price, tv_more_store, tv_num, tv_pre_tip, tv_limited_numb;
    LinearLayout ll_subtractable;
    private RelativeLayout rl_minus, rl_plus, rl_part_plus, rl_part_minus;
    private TextView tv_goods_num, tv_minus, v_plus_h, tv_part_num, tv_part_minus, v_plus_v;
    private ImageView iv_check_part_num;
    /**
     * When true, confirm reads tv_part_num instead of tv_goods_num and requires a multiple of
     * partNum; setViewUI enables whichever counter this selects.
     */
    private boolean isCheckPart;
    private long partNum;
    /**
     * Shown in onCreate while the store request runs and dismissed in both of its callbacks.
     */
    LoadingDialog loadingDialog;

    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    /**
     * The lists are copied into this dialog's own lists, so reversing gsonToList or toggling
     * resultList does not reorder the caller's lists. The element objects are shared, though, so
     * their select and checked flags change for the caller too.
     */
    public PriceDialog(Activity activity, int type, GoodsBean mCurGoods, List<GoodsBean> mGoodsList, List<AreaBean> gsonToList, int openedFrom) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.type = type;
        this.openedFrom = openedFrom;
        goods = mCurGoods;
        allRelatedList.addAll(mGoodsList);
        this.gsonToList.clear();
        this.gsonToList.addAll(gsonToList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_detail, null, false));

        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        RelativeLayout rl_dialog_related = findViewById(R.id.rl_dialog_related);
        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        ListView lv_related_drug = findViewById(R.id.lv_related_drug);
        TextView tv_name = findViewById(R.id.tv_num_text);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_subtractable = findViewById(R.id.tv_subtractable);
        ll_subtractable = findViewById(R.id.ll_subtractable);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_market_price = findViewById(R.id.tv_market_price);
        TextView tv_make_money_rate = findViewById(R.id.tv_make_money_rate);
        TextView tv_display_storage = findViewById(R.id.tv_goods_storage);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_more_store = findViewById(R.id.tv_more_store);
        tv_num = findViewById(R.id.tv_num);
        tv_pre_tip = findViewById(R.id.tv_pre_tip);
        RecyclerView rv_def_price = findViewById(R.id.rv_def_price);

        rl_minus = findViewById(R.id.rl_minus);
        tv_minus = findViewById(R.id.tv_minus);
        v_plus_h = findViewById(R.id.v_plus_h);
        v_plus_v = findViewById(R.id.v_plus_v);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        rl_plus = findViewById(R.id.rl_plus);
        tv_limited_numb = findViewById(R.id.tv_limited_numb);

        rl_part_minus = findViewById(R.id.rl_part_minus);
        rl_part_plus = findViewById(R.id.rl_part_plus);
        iv_check_part_num = findViewById(R.id.iv_check_part_num);
        tv_part_minus = findViewById(R.id.tv_part_minus);
        tv_part_num = findViewById(R.id.tv_part_num);


        // openedFrom 1 shows neither the shipping tip nor the limit label.
        if (openedFrom == 1) {
            tv_pre_tip.setVisibility(View.GONE);
            tv_limited_numb.setVisibility(View.GONE);
        } else {

            // A times value of -1 shows only the per-order limit with a fixed box unit; otherwise
            // the label adds the goods' own unit and how many times the product may be bought.
            if (this.goods.getTimes() != -1) {
                tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + goods.getUnit() + "商品限购" + goods.getTimes() + "次");
            } else {
                tv_limited_numb.setText("单次限购" + goods.getCountRestrict() + "盒");
            }
        }

        // The loading dialog is shown before initData starts the request, because only the request
        // callbacks dismiss it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        initData();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
            }
        });
        // Without goods, only the close button is wired; stock, pricing and every counter listener
        // below are skipped.
        if (goods == null) {
            return;
        }
        // The stock source depends on type: 22 and 44 use non-expiration stock, 33 uses remaining
        // presale (for example total 100 minus usage 40 gives 60), 55 uses the fp quantity, and
        // anything else uses plain quantity.
        long stock;
        if (type == 22 || type == 44) {
            stock = goods.getNoExpirationStock();
        } else if (type == 33) {
            stock = goods.getPresellTotal() - goods.getPresellUsage();
        } else if (type == 55) {
            stock = goods.getFpQuantity();
        } else {
            stock = goods.getQuantity();
        }
        // Stock above 999 shows a generic "plenty in stock" text instead of the number. For
        // example, 1200 shows that text, while 15 shows "15" plus the unit; zero or negative stock
        // hides the label.
        if (stock > 0) {
            tv_display_storage.setVisibility(View.VISIBLE);
            if (stock > 999) {
                tv_display_storage.setText("库存充足");
            } else {
                tv_display_storage.setText(stock + goods.getUnit());
            }
        } else {
            tv_display_storage.setVisibility(View.GONE);
        }
        // The counter starts at the minimum order number, which is also the step used by the minus
        // and plus buttons.
        tv_goods_num.setText(String.valueOf(goods.getMinOrderNum()));
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(goods.getName());
        tv_market_price.setText("¥" + goods.getMemberPrice());
        tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Collections.reverse(gsonToList);
        if (!NullUtil.isListEmpty(gsonToList)) {
            // Before any quantity is matched, the price label shows tier 0, which is the first
            // tier after the reversal.
            tv_goods_price.setText(PriceUtils.parsePriceSign(String.valueOf(gsonToList.get(0).getPrice())));
            // All item animations are turned off so that the full-list notifyDataSetChanged calls
            // in UiChage redraw the selection at once instead of animating each refresh.
            rv_def_price.getItemAnimator().setAddDuration(0);
            rv_def_price.getItemAnimator().setChangeDuration(0);
            rv_def_price.getItemAnimator().setMoveDuration(0);
            rv_def_price.getItemAnimator().setRemoveDuration(0);
            rv_def_price.setHasFixedSize(true);
            ((SimpleItemAnimator) rv_def_price.getItemAnimator()).setSupportsChangeAnimations(false);
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_def_price.setLayoutManager(linearLayoutManager);

            specialPrice = new AdapterSpecialPrice(activity, gsonToList);
            rv_def_price.setAdapter(specialPrice);

            // Runs the tier match for the starting quantity so that the total and tip are filled
            // before the user touches anything.
            UiChangeAndList(String.valueOf(goods.getMinOrderNum()));
            specialPrice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking a tier sets the quantity to that tier's threshold. Re-matching then
                    // selects that tier, or an earlier entry with the same threshold.
                    tv_goods_num.setText(gsonToList.get(position).getNum());

                    UiChangeAndList(gsonToList.get(position).getNum());

                }
            });
        } else {
            // With no tiers, specialPrice stays null; UiChage's no-match branch checks for that
            // before touching the adapter.
            tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getMemberPrice()));
        }
        if (!NullUtil.isListEmpty(allRelatedList)) {
            rl_dialog_related.setVisibility(View.VISIBLE);
            AdapterRelatedDrugWithCheck adapterDrug = new AdapterRelatedDrugWithCheck(getContext(), allRelatedList);
            lv_related_drug.setAdapter(adapterDrug);
            lv_related_drug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The row id is used as the index into allRelatedList. contains, indexOf and
                    // remove all rely on GoodsBean equality, so the first equal item is the one
                    // whose checked flag flips.
                    GoodsBean goodsBean = allRelatedList.get((int) id);
                    if (goodsBean != null) {
                        if (resultList.contains(goodsBean)) {
                            allRelatedList.get(allRelatedList.indexOf(goodsBean)).setChecked(false);
                            resultList.remove(goodsBean);
                        } else {
                            allRelatedList.get(allRelatedList.indexOf(goodsBean)).setChecked(true);
                            resultList.add(goodsBean);
                        }
                        adapterDrug.notifyDataSetChanged();
                    }
                }
            });
        } else {
            rl_dialog_related.setVisibility(View.GONE);
        }

        // Minus subtracts one minimum-order step only while the quantity is above the minimum, so
        // it never goes below it. With a minimum of 10, 30 becomes 20, while 10 stays 10 and is
        // redrawn unchanged.
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long buyNum;
                buyNum = Long.parseLong(tv_goods_num.getText().toString().trim());
                if (buyNum > goods.getMinOrderNum()) {
                    buyNum = buyNum - goods.getMinOrderNum();
                }
                UiChangeAndList(String.valueOf(buyNum));
                tv_goods_num.setText(String.valueOf(buyNum));
            }
        });
        // Copied into an effectively final local so the lambdas and anonymous listeners below can
        // capture the stock value.
        long finalStock = stock;
        tv_goods_num.setOnClickListener(v -> {
            UpdateNumDialog xpopupList = new UpdateNumDialog(activity, goods.getMinOrderNum(), finalStock);
            xpopupList.setOnEditGoodsNumListener(num -> {
                // Presale limits are applied as follows. With both a per-order restriction and a
                // presale total, num must stay within both; with only the restriction, only it
                // applies; with only a presale total, only stock applies; with neither, any num is
                // accepted. For example, restriction 5, stock 3 and num 4 passes the restriction
                // but fails stock, so the stock toast appears and the counter is left unchanged.
                if (type == 33) {//预售
                    if (goods.getCountRestrict() > 0) {//限购
                        if (goods.getPresellTotal() > 0) {
                            if (num <= goods.getCountRestrict() && num <= finalStock) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else {
                                if (num > goods.getCountRestrict()) {
                                    ToastUtil.showShort("超出用户单次限购数量");
                                    return;
                                } else if (num > finalStock) {
                                    ToastUtil.showShort("超出商品库存");
                                    return;
                                }
                            }
                        } else {
                            if (num <= goods.getCountRestrict()) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else if (num > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                                return;
                            }
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            if (num <= finalStock) {
                                UiChangeAndList(String.valueOf(num));
                                tv_goods_num.setText(String.valueOf(num));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                                return;
                            }
                        } else {
                            UiChangeAndList(String.valueOf(num));
                            tv_goods_num.setText(String.valueOf(num));
                        }
                    }
                } else {
                    // Outside presale, a number above stock is dropped without any message, and
                    // the counter keeps its old value.
                    if (num <= finalStock) {
                        UiChangeAndList(String.valueOf(num));
                        tv_goods_num.setText(String.valueOf(num));
                    }
                }

            });
            ToolUtil.showDialog(xpopupList);
        });


        // Plus adds one minimum-order step and then applies the same limits as the number popup.
        // For example, in presale with a minimum of 10 and a restriction of 25, going from 20 to
        // 30 shows the restriction toast and stays at 20.
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long buyNum;
                buyNum = Long.parseLong(tv_goods_num.getText().toString().trim());
                buyNum = buyNum + goods.getMinOrderNum();
                if (type == 33) {//预售
                    if (goods.getCountRestrict() > 0) {//限购
                        if (goods.getPresellTotal() > 0) {
                            if (buyNum <= goods.getCountRestrict() && buyNum <= finalStock) {
                                UiChangeAndList(String.valueOf(buyNum));
                                tv_goods_num.setText(String.valueOf(buyNum));
                            } else {
                                if (buyNum > goods.getCountRestrict()) {
                                    ToastUtil.showShort("超出用户单次限购数量");
                                    return;
                                } else if (buyNum > finalStock) {
                                    ToastUtil.showShort("超出商品库存");
                                    return;
                                }
                            }
                        } else {
                            if (buyNum <= goods.getCountRestrict()) {
                                UiChangeAndList(String.valueOf(buyNum));
                                tv_goods_num.setText(String.valueOf(buyNum));
                            } else if (buyNum > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                                return;
                            }
                        }
                    } else {
                        if (goods.getPresellTotal() > 0) {
                            if (buyNum <= finalStock) {
                                UiChangeAndList(String.valueOf(buyNum));
                                tv_goods_num.setText(String.valueOf(buyNum));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                                return;
                            }
                        } else {
                            UiChangeAndList(String.valueOf(buyNum));
                            tv_goods_num.setText(String.valueOf(buyNum));
                        }
                    }
                } else {
                    if (buyNum <= finalStock) {
                        UiChangeAndList(String.valueOf(buyNum));
                        tv_goods_num.setText(String.valueOf(buyNum));
                    }
                }
            }
        });
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The counter read here is the part counter when isCheckPart is set, otherwise the
                // whole-unit counter.
                TextView targetNum;
                if (isCheckPart) {
                    targetNum = tv_part_num;
                } else {
                    targetNum = tv_goods_num;
                }
                if (NullUtil.isTextEmpty(targetNum)) {
                    ToastUtil.showShort("请输入商品数量");
                    return;
                }
                long buyNumStr = Long.parseLong(targetNum.getText().toString().trim());
                // Presale checks only that the count is positive and, in part mode, a multiple of
                // partNum. Stock and the minimum-order multiple are not checked here, because the
                // popup and plus button already enforced them.
                if (type == 33) {//预售
                    if (buyNumStr <= 0) {
                        ToastUtil.showShort("商品数量必须大于0");
                        return;
                    }
                    if (isCheckPart && buyNumStr % partNum != 0) {//拆零
                        ToastUtil.showShort("商品数量必须为" + partNum + "的倍数");
                        return;
                    }
                } else {//非预售
                    // Non-presale checks run in order: stock, then a positive count, then the
                    // multiple. For example, with a minimum of 10 and stock 100, entering 120
                    // fails on stock, while 25 fails the multiple-of-10 rule.
                    if (buyNumStr > finalStock) {
                        ToastUtil.showShort("超出商品库存");
                        return;
                    }
                    if (buyNumStr <= 0) {
                        ToastUtil.showShort("商品数量必须大于0");
                        return;
                    }
                    if (!isCheckPart) {//整件
                        if (buyNumStr % goods.getMinOrderNum() != 0) {
                            ToastUtil.showShort("商品数量必须为" + goods.getMinOrderNum() + "的倍数");
                            return;
                        }
                    } else {//拆零
                        if (buyNumStr % partNum != 0) {
                            ToastUtil.showShort("商品数量必须为" + partNum + "的倍数");
                            return;
                        }
                    }
                }

                // The dialog is dismissed before the callback. The callback receives the raw
                // quantity text and the live resultList, not a copy.
                dismiss();
                KeyboardUtil.hideSoftKeyboard(activity);
                if (onAddCartListener != null) {
                    onAddCartListener.confirmAdd(targetNum.getText().toString().trim(), resultList);
                }
            }
        });


        // The multi-store path bypasses confirm. Each store the user chose becomes one CommitGoods
        // with that store's quantity and id, all of them go to UnitSociax.addCart, and this dialog
        // closes. An empty selection does nothing.
        tv_more_store.setOnClickListener(v -> {
            MoreStoreDialog moreStoreDialog = new MoreStoreDialog(activity, goods);
              moreStoreDialog.setOnAddCartListener(storeBeans -> {
                  if (!NullUtil.isListEmpty(storeBeans)) {
                      // This local loading dialog shadows the field and is handed to addCart,
                      // which is given it along with the goods to add.
                      LoadingDialog loadingDialog = new LoadingDialog(activity);
                      loadingDialog.show();
                      List<CommitGoods> commitGoods = new ArrayList<>();
                      for (StoreBean storeBean : storeBeans) {
                          commitGoods.add(new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), String.valueOf(storeBean.getQuantity()), goods.getGoodNum(), storeBean.getId()));
                      }
                      UnitSociax.addCart(commitGoods, activity, loadingDialog);
                      dismiss();
                  }
              });
            ToolUtil.showDialog(moreStoreDialog);

        });
        // Tapping this label returns to whole-unit mode, and setViewUI re-enables the main
        // counter.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckPart = false;
                setViewUI();
            }
        });
    }

    /**
     * 设置UI
     */
    private void setViewUI() {
        // One counter set is enabled and drawn in the darker text_666 colour, while the other is
        // disabled and greyed with color_ccc, according to isCheckPart.
        rl_part_minus.setEnabled(isCheckPart);
        rl_part_plus.setEnabled(isCheckPart);
        rl_minus.setEnabled(!isCheckPart);
        rl_plus.setEnabled(!isCheckPart);
        tv_part_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.text_666 : R.color.color_ccc));
        tv_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        v_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        v_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        tv_goods_num.setTextColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        tv_part_num.setTextColor(activity.getResources().getColor(isCheckPart ? R.color.text_666 : R.color.color_ccc));
        tv_goods_num.setEnabled(!isCheckPart);
        tv_part_num.setEnabled(isCheckPart);
    }

    /**
     * selectListNum must run first, because UiChage reads the index and price it leaves behind.
     */
    public void UiChangeAndList(String number) {
        selectListNum(number);
        UiChage(number);
    }

    /**
     * Clears every tier flag and resets index and price, then stops at the first tier whose num is
     * at or below number. For example, with tiers [50 at 8, 10 at 9], a quantity of 30 skips 50
     * and matches 10, giving index 1 and price 9. A quantity of 5 matches nothing and leaves price
     * empty. Both values are parsed with Integer.valueOf, so they must be integer text.
     */
    public void selectListNum(String number) {
        index = 0;
        price = "";
        for (AreaBean areaBean : gsonToList) {
            areaBean.setSelect(false);
        }
        for (int i = 0; i < gsonToList.size(); i++) {
            if (Integer.valueOf(number) >= Integer.valueOf(gsonToList.get(i).getNum())) {
                index = i;
                price = gsonToList.get(index).getPrice();
                return;
            }
        }

    }


    /**
     * With a matched tier, the total is price times number. The savings are the member price minus
     * the tier price, times number, and the tip shows what is left to 300. For example, price 9
     * and quantity 30 give a total of 270 and a tip of 30 short; quantity 40 gives 360, a negative
     * remainder, and free shipping.
     */
    public void UiChage(String number) {
        Log.e("222222", goods.toString());
        if (!price.equals("")) {
            tv_num.setText(PriceUtils.parsePriceSign(Arith.mul(price, number)));
            // openedFrom 2 with no postage is always free shipping, whatever the total.
            if (openedFrom == 2 && goods.getPostage() <= 0) {
                tv_pre_tip.setVisibility(View.VISIBLE);
                tv_pre_tip.setText("免运费");
            } else if (openedFrom != 1) {
                String overMoney = Arith.sub("300", Arith.mul(price, number));
                if (Double.valueOf(overMoney) > 0) {
                    tv_pre_tip.setVisibility(View.VISIBLE);
                    tv_pre_tip.setText("距满300.00元包邮还差" + overMoney + "元");
                } else {
                    tv_pre_tip.setText("免运费");
                }
            }
            tv_goods_price.setText(PriceUtils.parsePriceSign(price));
            ll_subtractable.setVisibility(View.VISIBLE);

            tv_subtractable.setText(Arith.sub(Arith.mul(goods.getMemberPrice(), number), Arith.mul(price, number)));
            // Marks the matched tier in the adapter's data by the index that selectListNum found.
            specialPrice.getData().get(index).setSelect(true);

            specialPrice.notifyDataSetChanged();
        } else {
            // In the no-match case, the adapter may be null when there are no tiers, so every tier
            // flag is cleared only when an adapter exists.
            if (specialPrice != null) {
                for (AreaBean areaBean : specialPrice.getData()) {
                    areaBean.setSelect(false);
                }
                specialPrice.notifyDataSetChanged();
            }
            // The total and the 300 free-shipping remainder fall back to the member price, and the
            // savings row is hidden because there is no discount.
            tv_num.setText(PriceUtils.parsePriceSign(Arith.mul(goods.getMemberPrice(), number)));
            if (openedFrom == 2 && goods.getPostage() <= 0) {
                tv_pre_tip.setVisibility(View.VISIBLE);
                tv_pre_tip.setText("免运费");
            } else if (openedFrom != 1) {
                String overMoney = Arith.sub("300", Arith.mul(goods.getMemberPrice(), number));
                if (Double.valueOf(overMoney) > 0) {
                    tv_pre_tip.setVisibility(View.VISIBLE);
                    tv_pre_tip.setText("距满300.00元包邮还差" + overMoney + "元");
                } else {
                    tv_pre_tip.setText("免运费");
                }
            }
            ll_subtractable.setVisibility(View.GONE);
            if (!NullUtil.isListEmpty(gsonToList)) {
                // The tier-0 price is shown with a "from" suffix to mark it as the lowest starting
                // price rather than the applied one.
                tv_goods_price.setText(PriceUtils.parsePriceSign(String.valueOf(gsonToList.get(0).getPrice())) + "起");
            }
        }

    }

    /**
     * Called once on a successful confirm with the trimmed quantity text and the list of checked
     * related goods.
     */
    public interface OnAddCartListener {
        void confirmAdd(String number, List<GoodsBean> relatedList);
    }

    /**
     * Sends a GET with no parameters for the member's stores. Only stores whose disable status is
     * not 1 and whose audit status is "4" are counted, and the more-store button appears only when
     * more than one qualifies. Every path dismisses the loading dialog; an error response or a
     * network failure shows its message as a toast.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        String url = "https://api.shop.example/blade-user/memberstore/getMemberStore";
        OKhttpUtils.getInstance().doGet(activity, url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                List<StoreBean> storeBeans = new ArrayList<>();
                loadingDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    loadingDialog.dismiss();
                    for (StoreBean temp : JsonUtil.getInstance().getDataArray(response, StoreBean.class).getData()) {
                        if (temp.getDisableStatus() != 1 && temp.getAuditStatus().equals("4")) {
                            storeBeans.add(temp);
                        }
                    }
                    if (storeBeans.size() > 1) {
                        tv_more_store.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingDialog.dismiss();
                    String error_msg = JsonUtil.getInstance().getMsgFromResponse(response, "");
                    ToastUtil.showShort(error_msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadingDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }
}
