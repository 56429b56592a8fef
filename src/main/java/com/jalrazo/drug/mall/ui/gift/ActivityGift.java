/*
 * Shows the member's gift list and lets the user delete all gifts. onCreate builds the list and
 * click handlers in initView, then initData fetches the gifts once and hands them to the adapter
 * through UnitSociax. The delete-all button asks for confirmation, then calls deleteAllGift, which
 * reloads through initData on success. Any failed or unsuccessful response to either request
 * closes the screen.
 */
package com.jalrazo.drug.mall.ui.gift;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterGiftGoods;
import com.jalrazo.drug.mall.dialog.GiftTipDialog;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.GiftBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.RecyclerViewDivider;
import com.jalrazo.drug.mall.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONObject;

/*
 *  赠品
 */
public class ActivityGift extends BaseActivity{

    /**
     * Assigned by ActivityGift_ViewBinding. initView dereferences all four, so they must be set
     * before it runs.
     */
    ImageView iv_back;
    TextView tv_gift_tip;
    TextView tv_delete_all;
    RecyclerView rv_gift_list;

    private AdapterGiftGoods mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        initView();
        initData();
    }

    private void initView(){

        // Starts empty. Rows arrive only through the UnitSociax calls in initData.
        mAdapter = new AdapterGiftGoods(this,new ArrayList<>());

        ((SimpleItemAnimator)rv_gift_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_gift_list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The divider is 12 dp converted to pixels for this device's density and is drawn in the
        // bg_ios colour.
        rv_gift_list.addItemDecoration(new RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 12), getResources().getColor(R.color.bg_ios)));
        rv_gift_list.setAdapter(mAdapter);

        iv_back.setOnClickListener((v -> finish()));

        tv_delete_all.setOnClickListener((v -> {
            PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(this);
            builder.setMessage("正在进行删除赠品操作，赠品将永久删除，请谨慎操作，是否确认删除",16);
            builder.setCanCancelable(true);
            // Only the confirm button sends the delete request. Cancel just dismisses the dialog.
            builder.setPositiveButton("确认",(di,i) -> {

                deleteAllGift();

            });
            builder.setNegativeButton("取消",(di,i) -> {
                di.dismiss();
            });
            builder.create();
        }));

        tv_gift_tip.setOnClickListener((v -> ToolUtil.showDialog(new GiftTipDialog(context))));

    }

    private void initData(){

        // No query parameters are sent, so the whole list comes back in one response. That is why
        // both branches below pass page 1 rather than a page counter.
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/promotionMemberCharge/memberGiftList", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // A response that arrives but is not marked successful closes the screen instead
                // of showing an error.
                if(JsonUtil.getInstance().isSuccess(response)){

                    List<GiftBean> giftList = JsonUtil.getInstance().getDataArrayByName(response, "data", GiftBean.class);
                    // An empty or null list takes the dealEnd branch instead of adding rows.
                    if(!NullUtil.isListEmpty(giftList)){

                        UnitSociax.dealAdapter(mAdapter,1,giftList);
                    }else{
                        UnitSociax.dealEnd(mAdapter,1);
                    }

                }else{
                    finish();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context,error_msg,30);
                finish();
            }
        });

    }

    /**
     * Sends the delete request with no parameters. On success it shows a toast and re-runs
     * initData so the list matches the server. On any failure it closes the screen, just as
     * initData does.
     */
    private void deleteAllGift(){

        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-promotion/promotionMemberCharge/memberDelGift", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                if(JsonUtil.getInstance().isSuccess(response)){
                    ToastUtil.showToastWithImg(context,"删除成功",10);
                    initData();
                }else{
                    finish();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context,error_msg,30);
                finish();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    /**
     * Returns an empty centre title, since onCreate sets the screen up through onCreateNoTitle.
     */
    @Override
    public String getTitleCenter() {
        return "";
    }

}
