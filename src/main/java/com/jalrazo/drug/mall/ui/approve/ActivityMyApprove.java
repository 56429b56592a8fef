/*
 * Shows the current store's qualification status and offers ways to act on it. onCreate reads the
 * store once from MyApplication. With a store present, it greets the user by enterprise name and
 * shows the store's own contact row when a phone is set. When the audit status is "6" it lists the
 * documents that need attention; otherwise it shows the upload button, which opens
 * ActivityStoreInput. Each contact row opens a confirmation dialog whose positive button sends the
 * number to the phone's dialer.
 */
package com.jalrazo.drug.mall.ui.approve;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterMyApprove;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivityMyApprove extends BaseActivity {

    /**
     * These fields have no annotations; ActivityMyApprove_ViewBinding assigns each of them.
     * onCreate dereferences them right after super.onCreate, so they must already be bound by
     * then.
     */
    LinearLayout ll_my_approve;
    TextView tv_center_tips;
    TextView tv_cs_name1;
    TextView tv_phone1;
    ListView lv_my_approve;
    RelativeLayout rl_call_1;
    RelativeLayout rl_call_2;
    Button btn_upload_approve;

    private StoreBean curStore;
    private AdapterMyApprove adapterMyApprove;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_approve;
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    public String getTitleCenter() {
        return "资质认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is read only here. When it is null, all store-specific setup is skipped and
        // those views keep their layout state, but the second contact row below still gets its
        // listener.
        curStore = MyApplication.getInstance().getCurStore();
        if(curStore != null) {
            tv_center_tips.setText("您好，"+curStore.getEnterpriseName());
            // Starts the form with auditStatus 0, so ActivityStoreInput hides its failure banner,
            // which it shows only for 2. Finishing here means pressing back in the form does not
            // return to this screen.
            btn_upload_approve.setOnClickListener(view ->{
                Intent intent = new Intent(context,ActivityStoreInput.class);
                intent.putExtra("auditStatus",0);
                startActivity(intent);
                finish();
            });
            // Only the phone is checked before showing the dedicated contact row. An empty
            // customer name still shows the label, with nothing after it.
            if(!NullUtil.isStringEmpty(curStore.getCustomPhone())) {
                tv_cs_name1.setText("专属客服："+curStore.getCustomName());
                tv_phone1.setText(curStore.getCustomPhone());
                rl_call_1.setVisibility(View.VISIBLE);
                rl_call_1.setOnClickListener(v -> {
                    PopUpWindowAlertDialog.Builder builder= new PopUpWindowAlertDialog.Builder(context);
                    builder.setMessage("确定拨打电话"+curStore.getCustomPhone()+"吗？",16);
                    builder.setTitle("温馨提示",18);
                    builder.setCanCancelable(true);
                    builder.setPositiveButton("确定",(d,w)->{
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is involved.
                        intent.setAction(Intent.ACTION_DIAL );
                        Uri data = Uri.parse("tel:" + curStore.getCustomPhone());
                        intent.setData(data);
                        startActivity(intent);
                    });
                    builder.setNegativeButton("取消",(d,w)->d.dismiss());
                    builder.create();
                });
            }else {
                rl_call_1.setVisibility(View.GONE);
            }

            // The audit status is compared as the string "6". Any other value, including null,
            // hides the document list and shows the upload button instead.
            if("6".equals(curStore.getAuditStatus())) {
                ll_my_approve.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                // Each status getter that returns 1 adds its label, in this fixed order. For
                // example, getJyxkzzt()==1 and getKhcgyzt()==1 with all others different give
                // ["营业执照", "采购员身份证"]. A store with no flags gets an adapter over an empty list.
                if(curStore.getJyxkzzt()==1){
                    list.add("营业执照");
                }
                if(curStore.getScjyxkzzt()==1){
                    list.add("生产经营许可证");
                }
                if(curStore.getZzjgdmzzt()==1){
                    list.add("组织机构代码");
                }
                if(curStore.getZlbzxyqxzt()==1){
                    list.add("委托书");
                }
                if(curStore.getKhcgyzt()==1){
                    list.add("采购员身份证");
                }
                if(curStore.getKhthrzt()==1){
                    list.add("提货人身份证");
                }
                if(curStore.getSpjyxkzzt()==1){
                    list.add("食品经营许可证");
                }
                if(curStore.getYlqxxkzt()==1){
                    list.add("医疗器械许可证");
                }
                adapterMyApprove = new AdapterMyApprove(context,list);

                lv_my_approve.setAdapter(adapterMyApprove);
                btn_upload_approve.setVisibility(View.GONE);
            }else {
                ll_my_approve.setVisibility(View.GONE);
                btn_upload_approve.setVisibility(View.VISIBLE);
            }
        }

        // This row dials a fixed number and is wired whether or not a current store exists.
        rl_call_2.setOnClickListener(v -> {
            PopUpWindowAlertDialog.Builder builder= new PopUpWindowAlertDialog.Builder(context);
            builder.setMessage("确定拨打电话4000000000吗？",16);
            builder.setTitle("温馨提示",18);
            builder.setCanCancelable(true);
            builder.setPositiveButton("确定",(d,w)->{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL );
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                startActivity(intent);
            });
            builder.setNegativeButton("取消",(d,w)->d.dismiss());
            builder.create();
        });
    }

}
