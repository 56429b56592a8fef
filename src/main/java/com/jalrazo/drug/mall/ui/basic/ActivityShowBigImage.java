/*
 * Shows one image full size, loaded from either a URL or raw bytes passed in the starting intent.
 * When deletion is enabled, the title's right-hand "删除" button ends the screen and returns the
 * photo's position with a delete action code to the caller.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.GlideEngine;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

public class ActivityShowBigImage extends BaseActivity {
    private ImageView iv_show_big_image;

    private String photoUrl;
    private byte[] mByte;

    /**
     * Holds -1 when the intent has no "photo_position", and that -1 is what a delete result then
     * reports.
     */
    private int photoPosition = -1;

    /**
     * Values written under the "photo_act" result extra. Delete returns 2.
     */
    public static int ACT_SET_MAIN = 1;
    public static int ACT_DELETE = 2;
    private boolean isShowDel = true;

    @Override
    protected CustomTitle setCustomTitle() {
        // With deletion enabled the title gets a right-hand text button. Otherwise only the back
        // icon is built.
        if (isShowDel) {
            return new LeftAndRightTitle(ActivityShowBigImage.this, R.drawable.img_back, "删除");
        } else {
            return new LeftAndRightTitle(R.drawable.img_back, ActivityShowBigImage.this);
        }
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When deletion is off the listener does nothing, so no result is set from here.
                if (isShowDel) {
                    Intent intent = new Intent();
                    intent.putExtra("photo_position", photoPosition);
                    intent.putExtra("photo_act", ACT_DELETE);
                    ActivityShowBigImage.this.setResult(RESULT_OK, intent);
                    ActivityShowBigImage.this.finish();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so anything the base class calls during its
        // own onCreate (such as setCustomTitle, if it does) sees isShowDel as passed, not its
        // default true.
        Intent intent = getIntent();
        photoPosition = intent.getIntExtra("photo_position", -1);
        photoUrl = intent.getStringExtra("photo_url");
        mByte = intent.getByteArrayExtra("pic_byte");
        isShowDel = intent.getBooleanExtra("isShowDel", true);

        super.onCreate(savedInstanceState);
        iv_show_big_image = findViewById(com.jalrazo.drug.mall.R.id.iv_show_big_image);
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideEngine.loadImage(photoUrl, iv_show_big_image, R.drawable.default_image, null);
        }
        // If both a URL and bytes are passed, the byte load is issued second into the same view.
        if (mByte != null) {
            GlideEngine.loadImage(mByte, iv_show_big_image, R.drawable.default_image, null);
        }
    }
}
