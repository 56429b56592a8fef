/*
 * Shows toasts: plain text toasts through the shared initToast helper, and a centered toast built
 * from an inflated layout with a status icon. The text and string-resource overloads all end in
 * initToast. Resource IDs are turned into text with getText first, and each call creates and shows
 * a new Toast.
 */
package com.jalrazo.drug.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;

public class ToastUtil {

    /**
     * Holds the last toast made by initToast; each call replaces it with a new one instead of
     * reusing it.
     */
    private static Toast toast;
    private static Toast mViewToast;

    // 根据传入的参数初始化Toast
    private static Toast initToast(CharSequence text, int duration) {
        // Uses the context from MyApplication, so the text overloads need no Context argument from
        // the caller.
        toast = Toast.makeText(MyApplication.getInstance().getContext(), text, duration);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    // 短时间显示Toast
    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    // 短时间显示Toast
    public static void showShort(int strId) {
        Resources resources = MyApplication.getInstance().getContext().getResources();
        initToast(resources.getText(strId), Toast.LENGTH_SHORT).show();
    }

    // 长时间显示Toast
    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    // 长时间显示Toast
    public static void showLong(int strId) {
        Resources resources = MyApplication.getInstance().getContext().getResources();
        initToast(resources.getText(strId), Toast.LENGTH_LONG).show();
    }

    // 自定义显示Toast时间
    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    // 自定义显示Toast时间
    public static void show(Context context, int resId, int duration) {
        // Unlike the other overloads, this one resolves the resource through the caller's context.
        initToast(context.getResources().getText(resId), duration).show();
    }

    /**
     * @param img_type 10 = 成功  20 = 提示  30 = 失败
     */
    public static void showToastWithImg(final Context context, final String toast_text, int img_type) {
        // A null context makes the call do nothing, and no toast is shown.
        if (context == null) {
            return;
        }
        // For an Activity, the Toast itself is built on the application context, while the layout
        // below is still inflated with the context that was passed in.
        if (context instanceof Activity) {
            mViewToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        } else {
            mViewToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        View mXStyleToast = RelativeLayout.inflate(context, R.layout.toast_layout_by_img, null);
        ImageView img_toast_img = mXStyleToast.findViewById(R.id.img_toast_img);
        TextView tv_toast_text = mXStyleToast.findViewById(R.id.tv_toast_text);

        // Any img_type other than 10, 20 or 30 leaves the icon as the layout defines it.
        switch (img_type){
            case 10:
                img_toast_img.setImageResource(R.drawable.img_toast_success);
                break;
            case 20:
                img_toast_img.setImageResource(R.drawable.img_toast_info);
                break;
            case 30:
                img_toast_img.setImageResource(R.drawable.img_toast_failure);
                break;
        }

        tv_toast_text.setText(toast_text);

        mViewToast.setView(mXStyleToast);
        // Centers the toast with zero offset instead of using the default position.
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.show();
    }

}
