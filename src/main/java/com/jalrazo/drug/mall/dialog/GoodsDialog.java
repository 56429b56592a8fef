/*
 * Presents one goods item for adding to the cart and collects a quantity, plus any ticked related
 * goods, before handing them to OnAddCartListener. onCreate fills in the stock, limit and price
 * views, and starts initData, which reveals the more-store link when the member has more than one
 * usable store. The user picks a quantity on one of two counters: a whole counter stepped by the
 * minimum order number, or a split counter stepped by partNum. The isCheckPart flag, set through
 * the two check icons and their labels, decides which counter is enabled and which value is
 * checked on confirm. The more-store path builds cart entries per store and adds them through
 * UnitSociax, without calling the listener.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AreaBean;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

public class GoodsDialog extends Dialog {
    private ImageView iv_check_num;
    private RelativeLayout rl_minus;
    private TextView tv_minus;
    private TextView v_plus_h;
    private TextView v_plus_v;
    private TextView tv_goods_num;
    private RelativeLayout rl_plus;
    private LinearLayout ll_part_num;
    private RelativeLayout rl_part_minus;
    private RelativeLayout rl_part_plus;
    private ImageView iv_check_part_num;
    private TextView tv_part_minus;
    private TextView v_part_plus_h;
    private TextView v_part_plus_v;
    private TextView tv_part_num;
    /**
     * Split step size, made of the digits picked out of the part specification; it is both the
     * lowest split value and the divisor checked on confirm, and it stays 0 when there is no part
     * specification.
     */
    private long partNum;
    private boolean isCheckPart;//true是选择拆分数，false是选择常规数
    private GoodsBean goods;
    /**
     * Selects which stock field is used in onCreate, and type 33 follows its own quantity rules in
     * the plus, edit and confirm handlers.
     */
    private int type;
    private Activity activity;
    private TextView tv_more_store;
    private OnAddCartListener onAddCartListener;
    /**
     * Related goods the user has ticked, handed to the listener on confirm; it holds the same
     * objects that are in allRelatedList.
     */
    private List<GoodsBean> resultList = new ArrayList<>();
    /**
     * A separate list filled from the constructor argument, so ticking rows changes the elements'
     * checked flags but not the caller's list structure; the argument must not be null, since
     * addAll throws on null.
     */
    private List<GoodsBean> allRelatedList = new ArrayList<>();
    private boolean morestore = false;
    public GoodsDialog(Activity activity, int type, GoodsBean goodsBean, List<GoodsBean> relatedList) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.type = type;
        this.goods = goodsBean;
        allRelatedList.addAll(relatedList);
    }

    /**
     * The listener is read only when confirm succeeds, so it can be set any time before then; if
     * it is unset, confirm just closes the dialog.
     */
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_goods_detail, null, false);
        setContentView(view);

        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        RelativeLayout rl_dialog_related = findViewById(R.id.rl_dialog_related);
        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_goods_img = findViewById(R.id.iv_goods_img);
        ListView lv_related_drug = findViewById(R.id.lv_related_drug);
        TextView tv_num_text = findViewById(R.id.tv_num_text);
        TextView tv_part_text = findViewById(R.id.tv_part_text);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        TextView tv_xg = findViewById(R.id.tv_xg);
        TextView tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_more_store = findViewById(R.id.tv_more_store);
        TextView tv_market_price = findViewById(R.id.tv_market_price);
        TextView tv_make_money_rate = findViewById(R.id.tv_make_money_rate);
        TextView tv_goods_storage = findViewById(R.id.tv_goods_storage);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        iv_check_num = findViewById(R.id.iv_check_num);
        rl_minus = findViewById(R.id.rl_minus);
        tv_minus = findViewById(R.id.tv_minus);
        v_plus_h = findViewById(R.id.v_plus_h);
        v_plus_v = findViewById(R.id.v_plus_v);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        rl_plus = findViewById(R.id.rl_plus);
        ll_part_num = findViewById(R.id.ll_part_num);
        rl_part_minus = findViewById(R.id.rl_part_minus);
        rl_part_plus = findViewById(R.id.rl_part_plus);
        iv_check_part_num = findViewById(R.id.iv_check_part_num);
        tv_part_minus = findViewById(R.id.tv_part_minus);
        v_part_plus_h = findViewById(R.id.v_part_plus_h);
        v_part_plus_v = findViewById(R.id.v_part_plus_v);
        tv_part_num = findViewById(R.id.tv_part_num);

        // The loading dialog must exist before initData runs, because every callback branch there
        // dismisses it; tv_more_store is also bound above for the same reason.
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
        // With no goods only the close button is wired; every other view keeps its layout defaults
        // and no mode is selected.
        if (goods == null) {
            return;
        }
        // Stock comes from a different field per type; e.g. type 33 with presell total 100 and
        // usage 30 gives 70. This value is the upper bound for both counters.
        long stock = 0;
        if (type == 22 || type == 44) {
            stock = goods.getNoExpirationStock();
        } else if (type == 33 ) {
            stock = goods.getPresellTotal() - goods.getPresellUsage();
        }else if (type == 55) {
            stock = goods.getFpQuantity();
        }else {
            stock = goods.getQuantity();
        }
        // Zero or negative stock hides the label; above 999 the count is replaced by a text,
        // otherwise count and unit are joined, e.g. 12 and unit 盒 give 12盒.
        if (stock > 0) {
            tv_goods_storage.setVisibility(View.VISIBLE);
            if (stock > 999) {
                tv_goods_storage.setText("库存充足");
            } else {
                tv_goods_storage.setText(stock + goods.getUnit());
            }
        } else {
            tv_goods_storage.setVisibility(View.GONE);
        }
        // isLimit 0 hides the limit note; 1 shows it with the deadline and cap, and also hides the
        // split row and greys its label. Any other value shows the note without setting its text
        // here.
        tv_xg.setVisibility(goods.getIsLimit() == 0 ? View.GONE : View.VISIBLE);
        if (goods.getIsLimit() == 1) {
            ll_part_num.setVisibility(View.GONE);
            tv_part_text.setTextColor(activity.getResources().getColor(R.color.color_ccc));
            tv_xg.setText("*截止" + TimeHelper.strToTimeStr(goods.getPurchaseLimitationEndTime())+"之前，您可以购买"+goods.getPurchaseLimitationNum()+"盒");
        }
        // Both the minus and plus buttons step by the minimum order number, so the counter starts
        // there.
        tv_goods_num.setText(String.valueOf(goods.getMinOrderNum()));
        FrescoUtils.getInstance().setImageUri(iv_goods_img, goods.getPic() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        tv_goods_name.setText(goods.getName());
        // With tiered prices, the price of the last tier in the parsed list is shown followed by
        // 起; otherwise the single price is shown.
        if (goods.getNumPrice() != null && !goods.getNumPrice().isEmpty()) {
            List<AreaBean> numPriceList = JsonUtil.GsonToList(goods.getNumPrice(), AreaBean.class);
            tv_goods_price.setText(PriceUtils.parsePriceSign(String.valueOf(numPriceList.get(numPriceList.size() - 1).getPrice())) + "起");
        } else {
            tv_goods_price.setText(PriceUtils.parsePriceSign(goods.getPrice()));
        }
        tv_market_price.setText("指导零售价：¥" + goods.getOriginalPrice());
        tv_make_money_rate.setText("净赚：¥" + goods.getEarnings() + "\t\t毛利率：" + goods.getGrossProfitMargin() + "%");

        if (!NullUtil.isListEmpty(allRelatedList)) {
            rl_dialog_related.setVisibility(View.VISIBLE);
            AdapterRelatedDrugWithCheck adapterDrug = new AdapterRelatedDrugWithCheck(getContext(), allRelatedList);
            lv_related_drug.setAdapter(adapterDrug);
            lv_related_drug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id is used as the index into allRelatedList. Tapping a row toggles
                    // it: if it is in resultList it is unticked and removed, otherwise it is
                    // ticked and added. The adapter is then told to redraw the check marks.
                    GoodsBean curGoods = allRelatedList.get((int) id);
                    if (null != curGoods) {
                        if (resultList.contains(curGoods)) {
                            // indexOf uses equals and finds the first matching element, so the
                            // checked flag is set on that element.
                            allRelatedList.get(allRelatedList.indexOf(curGoods)).setChecked(false);
                            resultList.remove(curGoods);
                        } else {
                            allRelatedList.get(allRelatedList.indexOf(curGoods)).setChecked(true);
                            resultList.add(curGoods);
                        }
                        adapterDrug.notifyDataSetChanged();
                    }
                }
            });
        } else {
            rl_dialog_related.setVisibility(View.GONE);
        }
        // Steps down by the minimum order number but never below it; e.g. with a minimum of 5, 15
        // becomes 10, while 5 stays 5.
        rl_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long goodsNum = Long.parseLong(tv_goods_num.getText().toString().trim());
                if (goodsNum > goods.getMinOrderNum()) {
                    goodsNum = goodsNum - goods.getMinOrderNum();
                }
                tv_goods_num.setText(String.valueOf(goodsNum));
            }
        });
        // stock is reassigned above, so an effectively final copy is needed for the lambdas and
        // inner classes below to capture it.
        long finalStock = stock;
        // Each store returned from the picker, with its own quantity, becomes one CommitGoods for
        // this goods item. The cart add goes straight through UnitSociax with the shared loading
        // dialog, and this dialog closes; an empty result keeps it open.
        tv_more_store.setOnClickListener(v -> {
            MoreStoreDialog moreStoreDialog = new MoreStoreDialog(activity, goods);
            moreStoreDialog.setOnAddCartListener(list -> {
                if (!NullUtil.isListEmpty(list)) {
                    List<CommitGoods> commitList = new ArrayList<>();
                    for (StoreBean storeBean : list) {
                        CommitGoods goodsCommit = new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), String.valueOf(storeBean.getQuantity()), goods.getGoodNum(), storeBean.getId());
                        commitList.add(goodsCommit);
                    }
                    UnitSociax.addCart(commitList, activity, loadingDialog);
                    dismiss();
                }

            });
            ToolUtil.showDialog(moreStoreDialog);
        });
        // Typing a number opens an edit dialog bounded by the minimum and the stock. The result is
        // checked with the same rules as the plus button, so the counter changes only when the
        // number passes.
        tv_goods_num.setOnClickListener(v -> {
            UpdateNumDialog updateNumDialog = new UpdateNumDialog(activity, goods.getMinOrderNum(), finalStock);
            updateNumDialog.setOnEditGoodsNumListener(numByEdit -> {
                // For type 33, a count restriction of zero or less means no per-user cap, and a
                // presell total above 0 adds the stock cap. E.g. with a cap of 10 and stock 8,
                // entering 9 fails the first test, passes the cap test and shows the stock
                // message.
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (numByEdit <= finalStock) {
                                tv_goods_num.setText(String.valueOf(numByEdit));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            tv_goods_num.setText(String.valueOf(numByEdit));
                        }
                    } else {//有限购
                        if (goods.getPresellTotal() > 0) {
                            if (numByEdit <= goods.getCountRestrict() && numByEdit <= finalStock) {
                                tv_goods_num.setText(String.valueOf(numByEdit));
                            } else if (numByEdit > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (numByEdit > finalStock) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (numByEdit <= goods.getCountRestrict()) {
                                tv_goods_num.setText(String.valueOf(numByEdit));
                            } else if (numByEdit > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else {//正常商品
                    // For other types, a limited item must fit both the stock and the purchase
                    // limit; a number that fails leaves the counter unchanged and shows no
                    // message.
                    if (goods.getIsLimit() == 1) {//限购商品
                        if (numByEdit <= finalStock&&numByEdit <= goods.getPurchaseLimitationNum()) {
                            tv_goods_num.setText(String.valueOf(numByEdit));
                        }
                    } else {//非限购商品
                        if (numByEdit <= finalStock) {
                            tv_goods_num.setText(String.valueOf(numByEdit));
                        }
                    }
                }
            });
            ToolUtil.showDialog(updateNumDialog);
        });
        // Runs on every setText of the whole counter, including from minus, plus and the edit
        // dialog, and greys the plus sign while the count equals the purchase limit number.
        tv_goods_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim() != null) {
                    // Parsed as an int and widened to long before the comparison.
                    long goodsNum = Integer.valueOf(s.toString().trim());
                    if(goodsNum==goods.getPurchaseLimitationNum()){
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.color_ccc));
                    }else {
                        v_plus_v.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                        v_plus_h.setBackgroundColor(activity.getResources().getColor(R.color.text_666));
                    }

                }
            }
        });
        // Adds one minimum-order step and then applies the same limits as the edit dialog. E.g.
        // with a minimum of 2, a value of 8 and stock 9, the result 10 is ignored without a
        // message for normal types; type 33 with a presell total shows the stock message.
        rl_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long goodsNum = Long.parseLong(tv_goods_num.getText().toString().trim());
                goodsNum = goodsNum + goods.getMinOrderNum();
                long finalGoodsNum = goodsNum;
                if (type == 33) {
                    if (goods.getCountRestrict() <= 0) {
                        if (goods.getPresellTotal() > 0) {
                            if (finalGoodsNum <= finalStock) {
                                tv_goods_num.setText(String.valueOf(finalGoodsNum));
                            } else {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            tv_goods_num.setText(String.valueOf(finalGoodsNum));
                        }
                    } else {//有限购
                        if (goods.getPresellTotal() > 0) {
                            if (finalGoodsNum <= goods.getCountRestrict() && finalGoodsNum <= finalStock) {
                                tv_goods_num.setText(String.valueOf(finalGoodsNum));
                            } else if (finalGoodsNum > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            } else if (finalGoodsNum > finalStock) {
                                ToastUtil.showShort("超出商品库存");
                            }
                        } else {
                            if (finalGoodsNum <= goods.getCountRestrict()) {
                                tv_goods_num.setText(String.valueOf(finalGoodsNum));
                            } else if (finalGoodsNum > goods.getCountRestrict()) {
                                ToastUtil.showShort("超出用户单次限购数量");
                            }
                        }
                    }
                } else {//正常商品
                    if (goods.getIsLimit() == 1) {//限购商品
                        if (finalGoodsNum <= finalStock&&finalGoodsNum <= goods.getPurchaseLimitationNum()) {
                            tv_goods_num.setText(String.valueOf(finalGoodsNum));
                        }
                    } else {//非限购商品
                        if (finalGoodsNum <= finalStock) {
                            tv_goods_num.setText(String.valueOf(finalGoodsNum));
                        }
                    }
                }
            }
        });
        // The split row is shown only for types 11 and 55, and never for limited items, which were
        // already hidden above. partNum is set only in this branch, which also sets the split
        // counter to one step.
        if (!NullUtil.isStringEmpty(goods.getPartSpecification())) {
            if(goods.getIsLimit()!=1) {
                ll_part_num.setVisibility(type == 11||type==55 ? View.VISIBLE : View.GONE);
            }
            //拆分数
            String partNumStr = ToolUtil.pickUpNum(goods.getPartSpecification());
            partNum = Long.parseLong(partNumStr);
            tv_part_num.setText(partNumStr);
            // Steps the split counter down by partNum but not below one step; e.g. with a step of
            // 10, 30 becomes 20 and 10 stays 10.
            rl_part_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long partNum = Long.parseLong(tv_part_num.getText().toString().trim());
                    if (partNum > GoodsDialog.this.partNum) {
                        partNum = partNum - GoodsDialog.this.partNum;
                    }
                    tv_part_num.setText(String.valueOf(partNum));
                }
            });
            // Steps up by partNum only while the result stays within the captured stock; otherwise
            // it does nothing and shows no message.
            rl_part_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long partNum = Long.parseLong(tv_part_num.getText().toString().trim());
                    partNum = partNum + GoodsDialog.this.partNum;
                    if (partNum <= finalStock) {
                        tv_part_num.setText(String.valueOf(partNum));
                    }
                }
            });
        } else {
            ll_part_num.setVisibility(View.GONE);
        }


        // Validates whichever counter is active. The checks run in order: stock (not for type 33),
        // then a positive count, then the step multiple.
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TextView numTv = null;
                if (isCheckPart) {
                    numTv = tv_part_num;
                } else {
                    numTv = tv_goods_num;
                }
                if (NullUtil.isTextEmpty(numTv)) {
                    ToastUtil.showShort("请输入商品数量");
                    return;
                }
                long selectedNum = Long.parseLong(numTv.getText().toString().trim());
                // Only the first failing check shows its message, and the dialog stays open.
                if (type != 33 && selectedNum > finalStock) {
                    ToastUtil.showShort("超出商品库存");
                } else if (selectedNum <= 0) {
                    ToastUtil.showShort("商品数量必须大于0");
                } else if (type != 33 && !isCheckPart ? (selectedNum % goods.getMinOrderNum() != 0) : (isCheckPart ? (selectedNum % partNum != 0) : false)) {
                    ToastUtil.showShort("商品数量必须为" + (!isCheckPart ? goods.getMinOrderNum() : partNum) + "的倍数");
                } else {
                    // The dialog closes before the callback, which receives the trimmed counter
                    // text rather than the parsed number, together with the ticked related goods
                    // (possibly empty).
                    dismiss();
                    KeyboardUtil.hideSoftKeyboard(activity);
                    if (onAddCartListener != null) {
                        onAddCartListener.confirmAdd(numTv.getText().toString().trim(), resultList);
                    }
                }
            }
        });
        // The icon and its label both switch to the whole counter.
        iv_check_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckPart = false;
                setViewUI();
            }
        });
        tv_num_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckPart = false;
                setViewUI();
            }
        });

        // The split counter can be chosen only while its row is visible, so items without a split
        // row stay on the whole counter.
        iv_check_part_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_part_num.getVisibility() != View.VISIBLE) {
                    return;
                }
                isCheckPart = true;
                setViewUI();
            }
        });
        tv_part_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_part_num.getVisibility() != View.VISIBLE) {
                    return;
                }
                isCheckPart = true;
                setViewUI();
            }


        });
        // Sets the starting mode to the whole counter and applies its colours and enabled states
        // through setViewUI.
        iv_check_num.performClick();
    }

    /**
     * Enables the buttons and number view of the active counter only, and swaps the check icon,
     * sign colours and number colours between dark and grey. The inactive counter keeps its value,
     * so switching back restores it.
     */
    private void setViewUI() {
        rl_part_minus.setEnabled(isCheckPart);
        rl_part_plus.setEnabled(isCheckPart);
        rl_minus.setEnabled(!isCheckPart);
        rl_plus.setEnabled(!isCheckPart);
        iv_check_part_num.setImageResource(isCheckPart ? R.drawable.ic_check : R.drawable.circle_border_gray);
        iv_check_num.setImageResource(isCheckPart ? R.drawable.circle_border_gray : R.drawable.ic_check);
        tv_part_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.text_666 : R.color.color_ccc));
        v_part_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.text_666 : R.color.color_ccc));
        v_part_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.text_666 : R.color.color_ccc));
        tv_minus.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        v_plus_h.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        v_plus_v.setBackgroundColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        tv_goods_num.setTextColor(activity.getResources().getColor(isCheckPart ? R.color.color_ccc : R.color.text_666));
        tv_part_num.setTextColor(activity.getResources().getColor(!isCheckPart ? R.color.color_ccc : R.color.text_666));
        tv_goods_num.setEnabled(!isCheckPart);
        tv_part_num.setEnabled(isCheckPart);
    }

    /**
     * Requests the member's stores and counts those whose disable status is not 1 and whose audit
     * status string equals "4". The link is shown only when more than one store qualifies; the
     * list itself is not kept, since the more-store picker receives only the goods item.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        OKhttpUtils.getInstance().doGet(activity, "https://api.shop.example/blade-user/memberstore/getMemberStore", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                List<StoreBean> list = new ArrayList<>();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The loading dialog is dismissed on both success and error responses, and in
                    // onFailure.
                    loadingDialog.dismiss();
                    for (StoreBean storeBean : JsonUtil.getInstance().getDataArray(response, StoreBean.class).getData()) {
                        if (storeBean.getDisableStatus() != 1) {
                            if (storeBean.getAuditStatus().equals("4")) {
                                list.add(storeBean);
                            }
                        }
                    }
                    if (list.size() > 1) {
                        tv_more_store.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                loadingDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

    /**
     * Shared by initData and the more-store cart add.
     */
    LoadingDialog loadingDialog;

    /**
     * Receives the confirmed quantity as text and the related goods ticked in the list.
     */
    public interface OnAddCartListener {
        void confirmAdd(String num, List<GoodsBean> relatedDrugs);
    }
}
