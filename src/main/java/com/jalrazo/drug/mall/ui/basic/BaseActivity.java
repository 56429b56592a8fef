/*
 * An abstract base activity that builds a shared screen shell. It sets one of two outer layouts,
 * inflates the subclass's content layout into a root LinearLayout, optionally puts a CustomTitle
 * bar above it, and then binds ButterKnife views. Intent extras are read into data at creation and
 * again on each resume, and a "tips" extra is shown once as a toast. The class also handles status
 * bar setup through ImmersionBar, routes touches to a gesture detector, and launches the system
 * crop intent. On destroy it releases the bar and the view bindings and cancels network calls
 * tagged with this activity.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.util.KeyboardUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import me.nereo.multi_image_selector.util.DensityUtil;

public abstract class BaseActivity extends AppCompatActivity implements
        GestureDetector.OnGestureListener, View.OnTouchListener {
    protected static final String TAG = BaseActivity.class.getSimpleName();
    protected static final String TIPS = "tips";
    public Activity context;
    protected ImmersionBar mImmersionBar;
    private LinearLayout ll_activity_root;
    protected Uri imageCropUri;
    protected String img_path;

    protected CustomTitle title;
    private Unbinder mUnbinder; // view ButterKnife 初始化
    private View view;
    private View content_view;
    /**
     * 个人账户
     */
    public StoreBean storeBean;
    protected Bundle data;

    public View getRightView() {
        if (title != null) {
            return title.getRight();
        }
        return null;
    }

    /**
     * 获取内容布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏标题信息
     *
     * @return
     */
    public abstract String getTitleCenter();

    /**
     * 标题栏左边按钮
     *
     * @return
     */
    public int getLeftRes() {
        return 0;
    }

    public int getRightRes() {
        return 0;
    }

    /**
     * 界面没有标题
     *
     * @param savedInstanceState
     */
    protected void onCreateNoTitle(Bundle savedInstanceState) {
        // This calls AppCompatActivity's onCreate directly, skipping this class's onCreate, so the
        // shell is built without a title.
        super.onCreate(savedInstanceState);
        initCreate(1);
        // 获取到内容、并添加
        ll_activity_root.addView(content_view);
        // Binding runs only after content_view is attached, so ButterKnife can find the subclass's
        // views in the activity hierarchy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(2);
        // The title is added before the content, so it sits above it in the linear root.
        // Subclasses on this path must return a non-null CustomTitle from setCustomTitle, because
        // initTitle dereferences it.
        initTitle();
        // 获取到内容、并添加
        ll_activity_root.addView(content_view);
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        // Runs on every resume, so data is reloaded from the intent extras and replaces any empty
        // Bundle made by getIntentData.
        paramDatas();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected FragmentManager fragmentManager;
    /**
     * This initializer runs at construction, before onCreate, and sets fragmentManager as a side
     * effect. The result is one transaction that the whole activity shares.
     */
    protected FragmentTransaction fragmentTransaction = (fragmentManager = getSupportFragmentManager())
            .beginTransaction();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtil.hideSoftKeyboard(this);
    }

    /**
     * 自定义title位置和内容
     *
     * @return
     */
    protected CustomTitle setCustomTitle() {
        return null;
    }

    protected void initTitle() {
        title = setCustomTitle();
        // The width of -1 is MATCH_PARENT. The height of 49 dp is converted to pixels for this
        // screen's density.
        title.getLayout().setLayoutParams(
                new RelativeLayout.LayoutParams(-1,
                        DensityUtil.dip2px(this, 49)));
        ll_activity_root.addView(title.getLayout());
    }

    /**
     * A layoutType of 1 picks layout_base_activity, used by onCreateNoTitle. Any other value picks
     * layout_base1_activity.
     */
    private void initCreate(int layoutType) {
        context = this;

        // 获取到外布局
        if (layoutType == 1)
            setContentView(R.layout.layout_base_activity);
        else
            setContentView(R.layout.layout_base1_activity);

        ll_activity_root = findViewById(R.id.ll_activity_root);

        // 获取内容布局
        content_view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        content_view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        smallDialog = new LoadingDialog(this);
        paramDatas();
        mGDetector = new GestureDetector(this);

        mImmersionBar = ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(true);
        // This runs after the base builder setup and before init, so an override can change status
        // bar settings on mImmersionBar before they take effect.
        initStateBar();
        mImmersionBar.init();
    }

    protected ImmersionBar initStateBar() {
        return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorWhite).statusBarDarkFont(true, 0.2f);
    }

    /**
     * Returns an empty Bundle when the activity had no extras. The next paramDatas call, which
     * onResume makes, replaces it with the intent's extras, which may be null.
     */
    public Bundle getIntentData() {
        if (data != null)
            return data;
        data = new Bundle();
        return data;
    }

    /**
     * Runs once from initCreate and again from each onResume.
     */
    protected void paramDatas() {
        data = getIntent().getExtras();
        if (data != null && data.containsKey(TIPS)) {
            String tip = data.getString(TIPS);
            data.remove(TIPS);
            // The tip is removed from the local Bundle and from the intent itself. For example, if
            // the activity is launched with tips, the toast shows during creation, and the
            // following onResume finds no key and shows nothing.
            getIntent().removeExtra(TIPS);
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // This releases the ButterKnife view bindings created in onCreate or onCreateNoTitle.
        mUnbinder.unbind();
        // Cancels outstanding OkHttp requests that use this activity as their tag.
        OKhttpUtils.getInstance().cancel(this);
    }

    /**
     * 左边点击事件 默认返回 先对返回事件进行重写然后调用
     *
     * @return
     */
    public View.OnClickListener getLeftListener() {

        // By default, a tap on the title's left button closes the screen. Subclasses override this
        // to change the back behavior.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    /**
     * 右边点击事件 默认无事件处理
     *
     * @return
     */
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };
    }

    private GestureDetector mGDetector;

    /**
     * 是否加载在tab选项卡形式的界面添加内容 默认是false
     *
     * @return
     */
    public boolean isInTab() {
        return false;
    }

    /**
     * Default number of items per page for paged lists. Subclasses can change it through
     * setPAGE_SIZE.
     */
    protected int PAGE_SIZE = 10;

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public CustomTitle getCustomTitle() {
        return title;
    }

    public void setTitleText(String text) {
        if (title != null)
            title.setCenterText(text);
    }


    /**
     * 横竖屏切换不跟随系统字体大小变化 如果没有自动适配 需要修改文字单位为dp
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, which sets fontScale to 1. Text sized in
        // sp therefore ignores the user's system font size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Of the gesture callbacks, only this one logs. All of them return false.
        System.err.println(" on touch  ... qqqq");
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the gesture detector reports. With the callbacks above, that depends on
        // their false returns.
        return mGDetector.onTouchEvent(event);


    }


    /**
     * Works on any dialog, including smallDialog, which is created in initCreate.
     */
    public void hideDialog(Dialog mDialog) {

        mDialog.dismiss();
    }

    public void showDialog(Dialog mDialog) {

        mDialog.show();
    }

    public LoadingDialog smallDialog;


    /**
     * @param uri
     * @param width
     * @param height
     * @param imgName 保存的图片的名字
     */
    protected void cropRawPhoto(Uri uri, int width, int height, String imgName) {
        // Width must not be zero, because it is the divisor in the aspect calculation.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // 裁剪框的比例
        if (Build.MODEL.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", height * 9999 / width);
        } else {
            intent.putExtra("aspectX", 100);
            intent.putExtra("aspectY", height * 100 / width);
        }

        // A square request always outputs 700 by 700 pixels, whatever size was asked for. Other
        // shapes output exactly the given width and height.
        if ((width == height)) {
            intent.putExtra("outputX", 700);
            intent.putExtra("outputY", 700);
        } else {
            // 输出图片大小
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }

        // 真实保存的路径
        String orc_img = Environment.getExternalStorageDirectory().getPath() + "/"
                + getString(R.string.app_name);
        File file_orc = new File(orc_img);
        if (!file_orc.exists()) {
            file_orc.mkdirs();
        }
        // The path is kept in img_path so the ZOOM_IMAGE result handler can read the saved file.
        // The file sits in a folder named after the app at the external storage root.
        img_path = Environment.getExternalStorageDirectory().getPath() + "/"
                + getString(R.string.app_name) + "/" + imgName + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(img_path)));

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //是否去除人脸检测
        intent.putExtra("noFaceDetection", true);
        // With return-data set to false, the crop result arrives as the file at EXTRA_OUTPUT, not
        // as a bitmap in the result intent.
        intent.putExtra("return-data", false);

        startActivityForResult(intent, AppConstant.ZOOM_IMAGE);

    }


    @Override
    public void finish() {
        super.finish();
        // The keyboard is also hidden when the activity finishes, not only in onStop.
        KeyboardUtil.hideSoftKeyboard(this);
    }
}
