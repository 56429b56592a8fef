/*
 * Provides a form for submitting a new-product suggestion, with an optional picture. Tapping the
 * picture starts the single-image picker with request code 123; onActivityResult passes the first
 * chosen path to uploadImage. uploadImage uploads the file and stores the returned link in imgUrl,
 * and the delete icon clears imgUrl again. The commit button checks that name, spec and price are
 * filled in, then updateApprove builds a NewProductCollect, serializes it with Gson and posts it
 * as JSON. A successful submit finishes the activity. The @BindView fields are assigned by
 * ActivityNewGoodsPost_ViewBinding.
 */
package com.jalrazo.drug.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.NewProductCollect;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNewGoodsPost extends BaseActivity {


    @BindView(R.id.im_post)
    SimpleDraweeView im_post;
    @BindView(R.id.et_good_name)
    EditText et_good_name;
    @BindView(R.id.et_good_rule)
    EditText et_good_rule;
    @BindView(R.id.et_good_price)
    EditText et_good_price;
    @BindView(R.id.et_good_gs)
    EditText et_good_gs;
    @BindView(R.id.et_good_num)
    EditText et_good_num;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.ic_delete)
    SimpleDraweeView ic_delete;

    /**
     * An empty value means no picture has been uploaded; at submit time it is sent as null.
     */
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    public void initView() {
        // The request code 123 must match the check in onActivityResult, or the chosen picture is
        // ignored.
        im_post.setOnClickListener(v -> UnitSociax.selectSinglePic(context, false, 123));
        ic_delete.setOnClickListener(v -> {
            imgUrl = "";
            ic_delete.setVisibility(View.GONE);
            // Besides clearing the link, the picture view is reset to the ic_newgood_post
            // placeholder and the delete icon is hidden.
            FrescoUtils.getInstance().loadResPic(this, im_post, R.drawable.ic_newgood_post);
        });
        btn_commit.setOnClickListener(v -> {
        // Fields are checked in the order name, spec, price, and only the first empty one is
        // reported. Quantity and company are optional.
        if (NullUtil.isTextEmpty(et_good_name)) {
            ToastUtil.showToastWithImg(context,"请填写商品名称",20);
        } else if (NullUtil.isTextEmpty(et_good_rule)) {
            ToastUtil.showToastWithImg(context,"请填写商品规格",20);
        } else if (NullUtil.isTextEmpty(et_good_price)) {
            ToastUtil.showToastWithImg(context,"请填写建议零售价",20);
        }
            else {
                updateApprove();
            }
        });

    }

    private void updateApprove() {
        // With no current store, the method returns before showing the loader and gives the user
        // no message.
        if (MyApplication.getInstance().getCurStore() == null) {
            return;
        }

        smallDialog.show();
        String pcount = et_good_num.getText().toString().trim();
        String company = et_good_gs.getText().toString().trim();
        String name = et_good_name.getText().toString().trim();
        String rule = et_good_rule.getText().toString().trim();
        String price = et_good_price.getText().toString().trim();
        NewProductCollect collect = new NewProductCollect();
          collect.setAppType("00");
        // Quantity is parsed only when it was entered. Input such as "12a", or a number above
        // Integer.MAX_VALUE, throws NumberFormatException; the loader is then dismissed, a toast
        // is shown and no request is sent.
        if (!pcount.equals("")) {
            try {
                collect.setPreSaleCount(Integer.valueOf(pcount));
            } catch (NumberFormatException e) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(context,"请填写正确的数量",20);
                return;
            }
        }
        // Blank optional fields are set to null, which Gson's default settings leave out of the
        // JSON body.
        collect.setProductCompany(NullUtil.isStringEmpty(company)?null:company);
        collect.setProductName(NullUtil.isStringEmpty(name)?null:name);
        collect.setProductPic(NullUtil.isStringEmpty(imgUrl)?null:imgUrl);
        collect.setProductSpec(NullUtil.isStringEmpty(rule)?null:rule);
        collect.setSuggestSalePrice(NullUtil.isStringEmpty(price)?null:price);
        // The current store's id string is parsed into a Long for the request body.
        collect.setMemberStoreId(Long.valueOf(MyApplication.getInstance().getCurStore().getId()));
        OKhttpUtils.getInstance().doPostByJson(this, "https://api.mall.example/blade-content/newproductcollect/submit", new Gson().toJson(collect), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showShort("提交成功");
                    // Finishing returns to the previous screen. When that screen is
                    // ActivityNewGoods, its onResume reloads the list, so the new entry appears.
                    finish();
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(error_msg);
                smallDialog.dismiss();
            }
        });
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newgood_post;
    }

    @Override
    public String getTitleCenter() {
        return "商品上传";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 123 && data != null) {
                List<String> newDatas = data.getStringArrayListExtra("select_result");
                if (!NullUtil.isListEmpty(newDatas)) {
                    // Only the first selected path is uploaded, matching the single-picture
                    // picker.
                    uploadImage(newDatas.get(0));
                }
            }

        }
    }

    /**
     * Uploads the file in a multipart field named "file" and reads data.link from the response.
     * The raw link is stored in imgUrl, while the displayed URI appends getPicQuality(), so the
     * submitted URL does not carry that suffix. If "data" is missing or null, or has no "link",
     * imgUrl stays unchanged and the delete icon is not shown.
     */
    private void uploadImage(String path) {
        smallDialog.show();
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", new File(path));
        OKhttpUtils.getInstance().upload(this, "https://api.mall.example/blade-resource/oss/endpoint/put-file", null, fileMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data")&&!response.isNull("data")) {
                        try{
                            JSONObject dataJSONObject=response.getJSONObject("data");
                            String link=dataJSONObject.getString("link");
                            LogUtil.print("图片地址="+link);
                            imgUrl = link;
                            FrescoUtils.getInstance().setImageUri(im_post,link+ MyApplication.getInstance().getPicQuality(),R.drawable.default_image);
                            ic_delete.setVisibility(View.VISIBLE);
                        }catch(JSONException e){ e.printStackTrace(); }
                    }
                } else {
                    ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response,""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showShort(error_msg);
            }
        });
    }

}
