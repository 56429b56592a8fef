/*
 * Shows the current store's profile and lets the user pick a new head picture or change the
 * e-mail. onCreate fills the texts from the cached store and starts the picker or the e-mail
 * screen on click. onActivityResult handles the three request codes in turn. A picked file becomes
 * a URI that goes to cropRawPhoto, the crop result is decoded from img_path into the head view,
 * and an e-mail result updates the e-mail text.
 */
package com.jalrazo.drug.mall.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

public class ActivityUserInfo extends BaseActivity {

    TextView tv_store_name;
    TextView tv_user_name;
    TextView tv_phone;
    TextView tv_email;
    RelativeLayout rl_user_head;
    SimpleDraweeView iv_user_head;
    RelativeLayout rl_email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached store may be null; the texts then keep their layout defaults.
        StoreBean storeBean = MyApplication.getInstance().getCurStore();

        if (storeBean != null) {
            tv_store_name.setText(storeBean.getEnterpriseName());
            tv_user_name.setText(storeBean.getLinkman());
            tv_phone.setText(storeBean.getMobile());
            tv_email.setText(storeBean.getEmail());
        }
        rl_user_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picked path comes back through onActivityResult with request code
                // LOCAL_IMAGE.
                UnitSociax.selectSinglePic(ActivityUserInfo.this, false, AppConstant.LOCAL_IMAGE);
            }
        });
        rl_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySettingEmail.class);
                // The request code 666 must match the case in onActivityResult, or the new e-mail
                // is never shown.
                startActivityForResult(intent, 666);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, is ignored for all three
        // request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstant.LOCAL_IMAGE: // picture picked
                    if (data == null) {
                        return;
                    }
                    // Only the first path is used; an empty or missing list ends handling without
                    // cropping.
                    List<String> mSelect = data.getStringArrayListExtra("select_result");
                    if (NullUtil.isListEmpty(mSelect)) {
                        return;
                    }
                    String img = mSelect.get(0);
                    Uri imageUri = null;
                    // From Android N on, file URIs can't be handed to other apps, so a
                    // FileProvider content URI is used; for a package "com.example" the authority
                    // is "com.example.fileprovider", which must match the provider declared for
                    // the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(img));
                    } else {
                        // Older versions try ToolUtil.pathToUri first and fall back to a plain
                        // file URI when it returns null.
                        imageUri = ToolUtil.pathToUri(this, img);
                        if (imageUri == null) {
                            imageUri = Uri.fromFile(new File(img));
                        }
                    }
                    cropRawPhoto(imageUri, 1, 1, "small");
                    break;
                case AppConstant.ZOOM_IMAGE: // cropped picture
                    if (data != null) {
                        // data is only checked for null; the bitmap itself is read from img_path,
                        // not from data.
                        Bitmap photo = BitmapFactory.decodeFile(img_path);
                        iv_user_head.setImageBitmap(photo);
                    } else {
                        LogUtil.print("data is null  .... ");
                    }
                    break;
                case 666: // e-mail changed
                    if (data != null) {
                        // Shows the e-mail returned by ActivitySettingEmail; a result with no data
                        // leaves the old text.
                        String email = data.getStringExtra("email");
                        tv_email.setText(email);
                    }
                    break;
            }
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public String getTitleCenter() {
        return "个人资料";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
