/*
 * Bottom sheet offering to record a video or pick one locally; the caller supplies a MyOnClick
 * through setMyOnClick before the user taps. Each choice dismisses the sheet, requests the runtime
 * permissions it needs through RxPermissions, and calls the matching callback only if they are
 * granted. show() applies the full-width, bottom-aligned window layout and animation once the
 * window exists.
 */
package com.jalrazo.drug.mall.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.util.NoDoubleClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ChooseVideoDialog extends Dialog {
    private Activity activity;
    private TextView tv_recording;//录制视频
    private TextView tv_local;//本地选择
    private TextView tv_cancel;
    /**
     * Null until setMyOnClick is called; while null, none of the three buttons does anything,
     * cancel included.
     */
    private MyOnClick myOnClick;//点击事件回调的接口

    /**
     * The theme resource is chosen by the caller.
     */
    public ChooseVideoDialog(Activity activity, int themeResId) {
        super(activity,themeResId);
        this.activity = activity;
    }

    /**
     * Called only after the needed permissions are granted; a denial calls neither method.
     */
    public interface MyOnClick{
        void onRecording();//录制视频
        void onLocal();//本地选择
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_video);
        initView();
    }

    private void initView() {
        tv_recording = (TextView) findViewById(R.id.tv_dialog_recording);
        tv_local = (TextView) findViewById(R.id.tv_dialog_local_choose);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);

        tv_local.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //本地选择
                if (null != myOnClick){
                    // The sheet is dismissed first, so the callback arrives after the permission
                    // result, with the sheet already gone.
                    ChooseVideoDialog.this.dismiss();
                    // Local selection is gated on storage write permission; the emitted Boolean is
                    // true only when it is granted.
                    new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted){
                                        myOnClick.onLocal();
                                    }
                                }
                            });
                }
            }
        });

        tv_recording.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //录制视频
                if (null != myOnClick){
                    ChooseVideoDialog.this.dismiss();
                    // RxPermissions emits one combined result for several permissions, true only
                    // if both camera and audio recording are granted.
                    new RxPermissions(activity).request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted){
                                        myOnClick.onRecording();
                                    }
                                }
                            });
                }

            }
        });

        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //取消
                if (null != myOnClick){
                    ChooseVideoDialog.this.dismiss();
                }
            }
        });
    }


    /**
     * Window settings are applied after super.show() and written back with setAttributes so they
     * reach the already created window. Clearing the decor view's padding lets the sheet span the
     * full width.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //宽度铺满
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        // Touching outside the sheet does not close it.
        setCanceledOnTouchOutside(false);


    }

    public void setMyOnClick(MyOnClick myChooseOnClick){
        this.myOnClick = myChooseOnClick;
    }
}
