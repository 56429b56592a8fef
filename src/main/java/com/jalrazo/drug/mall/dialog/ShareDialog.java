/*
 * Bottom-anchored share sheet with two image-backed web-page shares and a link copy. Each share
 * button closes the sheet and shows the LoadingDialog made in the constructor. It then starts a
 * CompressPicThread on imgUrl, whose Handler gets the compressed bytes and hides the loader. If
 * the byte count is within AppConstant.IMAGE_SIZE, the handler decodes the bytes to a Bitmap and
 * passes it to UnitSociax.shareWeb with title and a text built from the app name. The two share
 * paths differ only in the last argument, 1 or 2. The copy button closes the sheet and copies the
 * fixed page address through UnitSociax.copy.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.util.CompressPicThread;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.UnitSociax;

public class ShareDialog extends Dialog {

    Activity activity;
    String title;
    /**
     * Made once per dialog and used by both share paths. It stays visible while compression runs,
     * and each branch of the handler hides it before returning.
     */
    LoadingDialog loadingDialog;
    private String imgUrl;

    public ShareDialog(Activity activity, String title, String imgUrl) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        this.title = title;
        this.imgUrl = imgUrl;
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null, false));

        // Edits the window's attribute object so the sheet spans the full width, sizes to its
        // content and sits at the bottom of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_wechat = findViewById(R.id.tv_wechat);
        TextView tv_wechat_moments = findViewById(R.id.tv_wechat_moments);
        TextView tv_copy_url = findViewById(R.id.tv_copy_url);

        tv_wechat.setOnClickListener(v -> {
            dismiss();
            loadingDialog.show();
            // The Handler is built on the click's thread, so handleMessage runs back on the UI
            // thread, where the loader and the share call must run. The thread is expected to put
            // a byte[] in msg.obj.
            new CompressPicThread(imgUrl, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    byte[] img = (byte[]) msg.obj;
                    // An oversized result stops the share: the loader is hidden and only a log
                    // line is written, so the user sees no share. A result one byte over
                    // IMAGE_SIZE stops here, and one exactly equal to it goes on.
                    if (img.length > AppConstant.IMAGE_SIZE) {
                        loadingDialog.dismiss();
                        LogUtil.print("微信分享压缩的图片尺寸太大");
                        return;
                    }
                    loadingDialog.dismiss();
                    UnitSociax.shareWeb(activity,
                            "https://html5.mall.example/#/buyOneYuan?tenant=104704",
                            title,
                            "我在" + activity.getString(R.string.app_name) + "发现1元购，绝对适合你，速来>>",
                            BitmapFactory.decodeByteArray(img, 0, img.length),
                            1);
                }
            }).start();
        });

        // Same flow as the tv_wechat handler, except that shareWeb gets 2 instead of 1 as its
        // final argument.
        tv_wechat_moments.setOnClickListener(v -> {
            dismiss();
            loadingDialog.show();
            new CompressPicThread(imgUrl, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    byte[] img = (byte[]) msg.obj;
                    if (img.length > AppConstant.IMAGE_SIZE) {
                        loadingDialog.dismiss();
                        LogUtil.print("微信分享压缩的图片尺寸太大");
                        return;
                    }
                    loadingDialog.dismiss();
                    UnitSociax.shareWeb(activity,
                            "https://html5.mall.example/#/buyOneYuan?tenant=104704",
                            title,
                            "我在" + activity.getString(R.string.app_name) + "发现1元购，绝对适合你，速来>>",
                            BitmapFactory.decodeByteArray(img, 0, img.length),
                            2);
                }
            }).start();
        });

        // No image or loader is used here; the sheet closes and the address is copied at once.
        tv_copy_url.setOnClickListener(v -> {
            dismiss();
            UnitSociax.copy("https://html5.mall.example/#/buyOneYuan?tenant=104704", activity);
        });

        iv_close.setOnClickListener(v -> dismiss());
    }
}
