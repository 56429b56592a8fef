/*
 * Shows one group-buy package passed in the launching intent: its image, name, group price,
 * struck-through original price, a summary of group orders and quantity, and a list of existing
 * group orders. All display work happens in onCreate from the serialized PackBean, and the list
 * adapter is fed the same order-message list the summary counts. initData can fetch further pages
 * of order messages by promotionId into that adapter, advancing mPage after each non-empty page. A
 * failed or unsuccessful first page closes the screen.
 */
package com.jalrazo.drug.mall.ui.newgroup;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGroupInfoList;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.GroupInfo;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.PriceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAllNewGroup extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_goods_img)
    SimpleDraweeView iv_goods_img;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_group_info)
    TextView tv_group_info;
    @BindView(R.id.rv_group_list)
    RecyclerView rv_group_list;

    /**
     * Page number of the next request. It starts at 1 and is incremented only after a non-empty
     * page, so an empty or failed page leaves it unchanged.
     */
    private int mPage = 1;
    /**
     * Read from the "promotionId" intent extra and used only as the request parameter in initData.
     */
    private String promotionId;
    private PackBean groupDetail;
    private AdapterGroupInfoList mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        promotionId = getIntent().getStringExtra("promotionId");
        groupDetail = (PackBean) getIntent().getSerializableExtra("groupDetail");
        // Without the package extra nothing is shown, and returning here also skips wiring the
        // back arrow at the end of this method. The same holds when the product relation below is
        // null.
        if (groupDetail == null) {
            return;
        }
        GoodsBean promotionProductRelationVO = groupDetail.getPromotionProductRelationVO();
        if (promotionProductRelationVO == null) {
            return;
        }

        //商品图片
        FrescoUtils.getInstance().setImageUri(iv_goods_img, groupDetail.getImages() + MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
        //组名称
        tv_goods_name.setText(groupDetail.getName());
        //团购价
        String priceGroup = groupDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePrice(promotionProductRelationVO.getPrice());
        // An audit status of 0 shows a fixed label instead of a number, for both prices. Any other
        // status formats the real values: the group price through parsePrice, and the original
        // price below through parsePriceSign.
        tv_group_price.setText(priceGroup);
        //原价
        tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through flag is ORed into the existing paint flags, so flags already on the
        // view are kept.
        String priceOri = groupDetail.getAuditUserStatus() == 0 ? "会员可见" : PriceUtils.parsePriceSign(promotionProductRelationVO.getOriginalPrice());
        tv_origin_price.setText(priceOri);
        //团数量
        tv_group_info.setText(Html.fromHtml(getString(R.string.text_grouped_info,promotionProductRelationVO.getOrderPromotionMsg().size(), promotionProductRelationVO.getRealQuantity())));

        //初始化下单列表
        rv_group_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Each row gets a divider drawn from the left-indented drawable.
        rv_group_list.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_marginleft_12));
        // Rows come from the same order-message list whose size the summary line above reports, so
        // the count and the rows match when shown.
        mAdapter = new AdapterGroupInfoList(context, promotionProductRelationVO.getOrderPromotionMsg());
        rv_group_list.setAdapter(mAdapter);

        //返回监听
        iv_back.setOnClickListener(view -> finish());
    }

    /**
     * Requests the promotion's order messages and parses "records" under "data" into GroupInfo
     * items. A non-empty page is handed to the adapter with the current page number, and then
     * mPage advances; an empty page is reported to the adapter as the end.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("promotionId", promotionId);

        String url = "https://api.mall.example/blade-order/order/selectOrderPromotionMessage";
        OKhttpUtils.getInstance().doGet(this, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {//成功
                    try {
                        //数据
                        List<GroupInfo> dataArrayByName = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", GroupInfo.class);
                        //处理数据
                        if (!NullUtil.isListEmpty(dataArrayByName)) {
                            UnitSociax.dealAdapter(mAdapter, mPage, dataArrayByName);
                            mPage++;
                        } else {
                            UnitSociax.dealEnd(mAdapter, mPage);
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed and mPage is not advanced, so the next
                        // call asks for the same page again.
                        e.printStackTrace();
                    }
                } else {
                    // Shows the server's message, with "" as the fallback. Only a first-page
                    // failure closes the activity; later pages just show the toast.
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                    if (mPage == 1) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
                if (mPage == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Returns the status bar instance inherited from BaseActivity.
        return mImmersionBar;
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected CustomTitle setCustomTitle() {
       // The title bar shows only the back image, with this activity as its context.
       return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_group;
    }
}
