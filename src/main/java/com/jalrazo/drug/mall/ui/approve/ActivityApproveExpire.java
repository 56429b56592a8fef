/*
 * Lets the user resubmit an expired qualification certificate: the "type" intent extra selects
 * which licence labels are shown, and the value is sent with the submission. Image selection is
 * gated behind a storage-permission request. The chosen file is uploaded, and the returned link is
 * kept in imgUrl and previewed. A bottom date picker fills tv_date. Submit checks image, number
 * and date in turn, then posts JSON; on success it opens ActivityApproveSubmitted and finishes.
 * Each network call shows smallDialog and dismisses it in both callbacks.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.AttachInfoBean;
import com.jalrazo.drug.mall.entity.CommitApprove;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.ActivityViewPager;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.FrescoUtils;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.TimeHelper;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返馈资质过期的认证
 */
public class ActivityApproveExpire extends BaseActivity {
    /**
     * Rebuilt on every tap of the date field, so only the most recently built picker is referenced
     * here.
     */
    private TimePickerView timePickerView;

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_expire;
    }

    @Override
    public String getTitleCenter() {
        return "资质补充";
    }
    @BindView(R.id.tv_approve_name)
    TextView tv_approve_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_approve)
    SimpleDraweeView img_approve;
    @BindView(R.id.iv_edit_img)
    ImageView iv_edit_img;

    @BindView(R.id.rl_upload_img)
    RelativeLayout rl_upload_img;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Holds the intent's "type" extra: 1 selects the drug-licence labels and any other value the
     * medical-institution labels; it is also copied into CommitApprove.
     */
    private int type=0;
    /**
     * Stays null until an upload succeeds, then holds the server's link. Its emptiness decides
     * whether tapping the upload area previews or selects, and it blocks submit while empty.
     */
    private String imgUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which takes the non-1 branch for both labels below.
        type=getIntent().getIntExtra("type",0);
        tv_approve_name.setText(type==1?"药品经营许可证":"医疗机构执业许可证");
        tv_name.setText(type==1?"证      号":"登记号");
        tv_date.setOnClickListener(v->{
            initTimePicker();
        });
        // Once an image is uploaded, a tap opens the full-screen viewer with a one-item list at
        // index 0. Before that, it opens the selector with request code 123, which
        // onActivityResult matches.
        rl_upload_img.setOnClickListener(v->{
            if(! NullUtil.isStringEmpty(imgUrl)){
                List<AttachInfoBean> list =new ArrayList<>();
                list.add(new AttachInfoBean(imgUrl));
                Intent intent = new Intent(context, ActivityViewPager.class);
                intent.putExtra("index", 0);
                intent.putExtra("photolist", (Serializable)list);
                startActivity(intent);
            }else selectSinglePic(context,false,123);

        });
        // The edit icon always reselects, even after an upload; it only becomes visible once an
        // upload succeeds.
        iv_edit_img.setOnClickListener(v->{
            selectSinglePic(context, false, 123);
        });
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap.
        btn_submit.setOnClickListener(v->{
            if(NullUtil.isStringEmpty(imgUrl)){
                ToastUtil.showToastWithImg(context,"请上传证件材料", 20);
            }else   if(NullUtil.isTextEmpty(et_num)){
                ToastUtil.showToastWithImg(context,"请输入有效号码", 20);
            }else   if(NullUtil.isTextEmpty(tv_date)){
                ToastUtil.showToastWithImg(context,"请选择有效期限", 20);
            }else {
                updateApprove();
            }
        });
    }

    /**
     * Builds the request from the uploaded link, the trimmed number, type and the date text,
     * serialises it with Gson and posts it. A body judged successful by JsonUtil navigates onward
     * and finishes this screen so Back does not return to it; otherwise the server message is
     * shown.
     */
    private void updateApprove() {
        smallDialog.show();
        // The number is trimmed, but the date is sent exactly as displayed, in the format produced
        // by TimeHelper.getWholeTimeTextC.
        CommitApprove commitApprove = new CommitApprove(imgUrl,et_num.getText().toString().trim(),type,tv_date.getText().toString());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(commitApprove);
        String url= "https://api.mall.example/blade-user/memberstorecertification/app-update";
        OKhttpUtils.getInstance().doPostByJson(this, url, jsonStr, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is dismissed before the result check, so it closes on both the
                // success and error branches.
                smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    Intent intent =new Intent(context,ActivityApproveSubmitted.class);
                    startActivity(intent);
                    finish();
                }else {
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

    /**
     * Reacts only to request code 123 with RESULT_OK and uploads just the first path under
     * "select_result". A cancelled, null or empty result leaves imgUrl and the preview unchanged.
     */
    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (!NullUtil.isListEmpty(pathList)) {
                    uploadImage(pathList.get(0));
                }
            }
        }
    }
    /**
     * @param activity    发起选择的页面
     * @param showGif     显示GIF图片
     * @param requestCode 请求码
     * @describe 图片选择
     */
    public void selectSinglePic(final Activity activity, final boolean showGif, final int requestCode) {
        // An explanatory dialog is shown while the permission request is pending; the subscriber
        // dismisses it whatever the answer.
        TopDialog dialog = new TopDialog(this, getResources().getString(R.string.app_name)+"申请获取存储权限", "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(dialog);
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Both callers pass showGif as false, so the "show_gif" extra is never added here. A
        // denial only shows a toast pointing to the system settings.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                        intent.putExtra("select_count_mode", 0);
                        if (showGif) {
                            intent.putExtra("show_gif", true);
                        }
                    // Called on this activity rather than on the activity parameter, so the result
                    // arrives in onActivityResult above.
                    startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtil.showShort("请到设置中开启" + activity.getResources().getString(R.string.app_name) + "的存储权限~");
                    }
                });
    }
    /**
     * Uploads one file as the multipart part "file" with no extra parameters. On success it reads
     * data.link into imgUrl, shows the image and reveals the edit icon. A missing or null "data"
     * changes nothing and shows no message. A JSONException is only printed.
     */
    private void uploadImage(String path) {
        smallDialog.show();
        String url= "https://api.mall.example/blade-resource/oss/endpoint/put-file";
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", new File(path));
        OKhttpUtils.getInstance().upload(this, url, null, fileMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
               smallDialog.dismiss();
                if(JsonUtil.getInstance().isSuccess(response)){
                    if(response.has("data")&&!response.isNull("data")) {
                        try {
                            String url=response.getJSONObject("data").getString("link");
                            LogUtil.print("图片地址="+url);
                            imgUrl=url;
                            // The picture-quality suffix is appended only for display; imgUrl
                            // keeps the bare link that gets submitted.
                            FrescoUtils.getInstance().setImageUri(img_approve, url+ MyApplication.getInstance().getPicQuality(), R.drawable.default_image);
                            iv_edit_img.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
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
    /**
     * 资质有效期时间选择
     */
    private void initTimePicker() {
        // The picker opens positioned at the current moment, though the selectable range below
        // starts tomorrow.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient by default, so adding one past the month's last day rolls the start
        // into the next month.
        startDate.set(ToolUtil.getYear(),ToolUtil.getMonth(),ToolUtil.getToday()+1);
        // Calendar months are zero-based, so 12-1 is December; the range ends on 31 December 2050.
        endDate.set(2050,12-1,31);
        // The callback runs on confirm and writes the formatted date into tv_date, the field
        // submit checks. The setType array shows only year, month and day.
        timePickerView = new TimePickerBuilder(context, (date, v) -> {
            LogUtil.print("资质有效期="+TimeHelper.getTime(date));
            tv_date.setText(TimeHelper.getWholeTimeTextC(date));
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(16)
                .setTitleText("请选择日期")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_333))

                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setCancelColor(getResources().getColor(R.color.text_666))

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // Because isDialog(true) is set, the picker may own a dialog. If it does, its container is
        // made full-width at the bottom with zero side margins, and the window slides in from
        // below with a 30% dim behind it.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Shows the newly built picker; any earlier instance is no longer referenced by this
        // activity.
        timePickerView.show();
    }

}
