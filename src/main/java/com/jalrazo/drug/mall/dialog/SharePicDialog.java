/*
 * Bottom sheet that renders a group-buy product card and shares a snapshot of it as an image.
 * onCreate fills the rl_goods_info card from the PackBean: the first image through Glide, the
 * name, the group price and the first product's paid quantity. It also shows the current store's
 * enterprise name when one is set, and a remaining-count line. Each share button closes the sheet
 * and asks UnitSociax.saveSharePic for a Bitmap of rl_goods_info. When one comes back, it goes to
 * UnitSociax.sharePic with 1 or 2 as the last argument.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.PackBean;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.bumptech.glide.Glide;

import me.nereo.multi_image_selector.util.ToolUtil;

public class SharePicDialog extends Dialog {

    private PackBean groupDetail;
    private Activity activity;

    /**
     * Held as a field because both share handlers read it to produce the snapshot bitmap.
     */
    private RelativeLayout rl_goods_info;

    public SharePicDialog(Activity activity, PackBean groupDetail) {
        super(activity, R.style.my_dialog);
        this.groupDetail = groupDetail;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_pic, null, false));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        ImageView iv_close = findViewById(R.id.iv_close);

        rl_goods_info = findViewById(R.id.rl_goods_info);

        ImageView iv_goods_img = findViewById(R.id.iv_goods_img);
        TextView tv_goods_name = findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = findViewById(R.id.tv_goods_price);
        TextView tv_group_count = findViewById(R.id.tv_group_count);
        TextView tv_leader_name = findViewById(R.id.tv_leader_name);
        TextView tv_left_group_count = findViewById(R.id.tv_left_group_count);
        TextView tv_wechat = findViewById(R.id.tv_wechat);
        TextView tv_wechat_moments = findViewById(R.id.tv_wechat_moments);

        // getPicList turns the images value into an array and only index 0 is shown. groupDetail
        // needs at least one image here, and at least one product for the count below.
        String[] imgList = ToolUtil.getPicList(groupDetail.getImages());
        Glide.with(activity).load(imgList[0]).into(iv_goods_img);
        tv_goods_name.setText(groupDetail.getName());

        // When no store is selected, the leader name keeps whatever the layout gives it.
        if (MyApplication.getInstance().getCurStore() != null) {
            tv_leader_name.setText(MyApplication.getInstance().getCurStore().getEnterpriseName());
        }
        tv_goods_price.setText(groupDetail.getGroupPrice());
        // Wraps the first product's paid quantity in the 已拼 prefix and 盒 suffix, so 5 shows as
        // 已拼5盒.
        tv_group_count.setText("已拼" + groupDetail.getProductArray().get(0).getPaidQuantity() + "盒");
        // The remaining-count string resource is formatted with this value and parsed as HTML, so
        // markup in the resource is styled in tv_left_group_count.
        int leftGroupCount = 1;
        tv_left_group_count.setText(Html.fromHtml(getContext().getString(R.string.text_left_group_count, leftGroupCount)));

        tv_wechat.setOnClickListener(v -> {
            dismiss();
            // A null bitmap from saveSharePic skips the share without any message to the user.
            Bitmap bitmap = UnitSociax.saveSharePic(activity, rl_goods_info);
            if (bitmap != null) {
                UnitSociax.sharePic(getContext(), bitmap, 1);
            }
        });

        tv_wechat_moments.setOnClickListener(v -> {
            dismiss();
            Bitmap bitmap = UnitSociax.saveSharePic(activity, rl_goods_info);
            if (bitmap != null) {
                UnitSociax.sharePic(getContext(), bitmap, 2);
            }
        });

        iv_close.setOnClickListener(v -> dismiss());
    }
}
