/*
 * Hosts the shop's five bottom tabs as fragments in one container and switches between them by
 * hiding and showing them, with the bottom bar's selected state kept in step. Tabs change from bar
 * clicks and from launch or later Intents, whose "to", "isSwitch" and "exitApp" extras pick a tab,
 * rebuild the home fragment or send the user to login. At start it fetches an image-quality
 * setting and the newest version info from the server. If the server version is newer, it builds
 * an update dialog, and a finished download leads through the install-permission checks to the
 * system package installer. A forced update shows the dialog again after a failed download or
 * after returning from the installer. EventBus messages update the cart badge or close the screen,
 * so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.VersionDialog;
import com.jalrazo.drug.mall.entity.FinishSetting;
import com.jalrazo.drug.mall.entity.RefreshCartNum;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.fragment.CategoryFragment;
import com.jalrazo.drug.mall.ui.fragment.FindFragment;
import com.jalrazo.drug.mall.ui.fragment.FragmentSociax;
import com.jalrazo.drug.mall.ui.fragment.HomeFragment;
import com.jalrazo.drug.mall.ui.fragment.MyFragment;
import com.jalrazo.drug.mall.ui.fragment.ShoppingCartFragment;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 程序入口
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.iv_bottom_home)
    ImageView iv_bottom_home;
    @BindView(R.id.iv_bottom_category)
    ImageView iv_bottom_category;
    @BindView(R.id.iv_bottom_find)
    ImageView iv_bottom_find;
    @BindView(R.id.iv_bottom_shopping_cart)
    ImageView iv_bottom_shopping_cart;
    @BindView(R.id.iv_bottom_my)
    ImageView iv_bottom_my;
    @BindView(R.id.tv_bottom_home)
    TextView tv_bottom_home;
    @BindView(R.id.tv_bottom_category)
    TextView tv_bottom_category;
    @BindView(R.id.tv_bottom_find)
    TextView tv_bottom_find;
    @BindView(R.id.tv_bottom_shopping_cart)
    TextView tv_bottom_shopping_cart;
    @BindView(R.id.tv_bottom_my)
    TextView tv_bottom_my;

    @BindView(R.id.ll_bottom_home)
    LinearLayout ll_bottom_home;
    @BindView(R.id.ll_bottom_category)
    LinearLayout ll_bottom_category;
    @BindView(R.id.ll_bottom_find)
    LinearLayout ll_bottom_find;
    @BindView(R.id.rl_bottom_shopping_cart)
    RelativeLayout rl_bottom_shopping_cart;
    @BindView(R.id.ll_bottom_my)
    LinearLayout ll_bottom_my;

    /**
     * Time in ms of the last back press that only showed the exit hint; 0 at start, so the first
     * press always takes the hint branch.
     */
    private long firstTime = 0;
    /**
     * Typed as FragmentSociax, yet initHome fills it with a HomeFragment; showFragment(0) with
     * isSwitch set replaces this instance.
     */
    private FragmentSociax homeFragment;
    private CategoryFragment categoryFragment;
    private FindFragment findFragment;
    private ShoppingCartFragment shoppingcartFragment;
    private MyFragment myFragment;
    /**
     * Tab index taken from the latest Intent's "to" extra, -1 when absent. showFragment resets it
     * to -1 after each commit, so a positive value means the switch came from an Intent and not
     * from a tab tap.
     */
    private int to;
    /**
     * Set from the Intent's "isSwitch" extra. It is read only for tab 0, where it makes the home
     * fragment be removed and rebuilt, and it is cleared once that rebuild is queued.
     */
    private boolean isSwitch;
    private VersionDialog versionDialog;
    /**
     * Value of versionType from the version response; the code treats 1 as a forced update, which
     * re-checks after a failed download and reopens the dialog after the installer returns.
     */
    private int is_forced_update;
    private String pathFir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
    /**
     * installApk always opens this fixed path under the public Downloads folder; nothing here ties
     * it to the server's downloadUrl.
     */
    private String apkPath = pathFir + "/aaamall2.8.8.apk";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        EventBus.getDefault().register(this);
        // Fragments are created only on a fresh start; after recreation the fragment manager has
        // already restored them, so they are looked up again by the same tags initFragment used,
        // and those tag strings must stay identical.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            homeFragment = (FragmentSociax) getSupportFragmentManager().findFragmentByTag("homeFragment");
            categoryFragment = (CategoryFragment) getSupportFragmentManager().findFragmentByTag("categoryFragment");
            findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("findFragment");
            shoppingcartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentByTag("shoppingcartFragment");
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("myFragment");
        }
        // Listeners go on after the fragment fields are set, because every click path ends in
        // showFragment, which shows those fields.
        initListener();
        // The starting Intent is handled as a later one is, so a fresh start with exitApp (after
        // declining authorisation) also goes to login.
        onNewIntent(getIntent());
        //获取图片质量
        getPicQuality();
        //检测版本
        checkVersion(false);
    }

    /**
     * Adds all five fragments to R.id.rl_content in one transaction, each under the tag onCreate
     * searches for on recreation, and marks the home item in the bottom bar as selected.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            initHome();
            transaction.add(R.id.rl_content, homeFragment, "homeFragment");
        }
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
            transaction.add(R.id.rl_content, categoryFragment, "categoryFragment");
        }
        if (findFragment == null) {
            findFragment = new FindFragment();
            transaction.add(R.id.rl_content, findFragment, "findFragment");
        }
        if (shoppingcartFragment == null) {
            shoppingcartFragment = new ShoppingCartFragment();
            transaction.add(R.id.rl_content, shoppingcartFragment, "shoppingcartFragment");
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.rl_content, myFragment, "myFragment");
        }
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
        // 隐藏其他fragment
        hideAllFragments(transaction);
        if (homeFragment != null) {
            transaction.show(homeFragment);
        }
        setButtomUI(iv_bottom_home);
    }

    // 隐藏其他fragment
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (shoppingcartFragment != null) {
            transaction.hide(shoppingcartFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Index mapping used throughout: 0 home, 1 category, 2 find, 3 shopping cart, 4 my. The
     * category and find taps also send an event name through SDKUtil before switching.
     */
    private void initListener() {
        // 主页
        ll_bottom_home.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFragment(0);
                    }
                }
        );
        // 分类
        ll_bottom_category.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKUtil.UMengClick(context, "spfl");
                        showFragment(1);
                    }
                }
        );
        // 快速买药
        ll_bottom_find.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SDKUtil.UMengClick(context, "MB_Quick_click");
                        showFragment(2);
                    }
                }
        );
        // 购物车
        rl_bottom_shopping_cart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFragment(3);
                    }
                }
        );
        // 我的
        ll_bottom_my.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFragment(4);
                    }
                }
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tab switch happens before the exitApp check, so an Intent with both extras still
        // queues the switch and then opens the password login screen and finishes this activity.
        if (intent != null) {
            toFragment(intent);
            if (intent.getBooleanExtra("exitApp", false)) {
                startActivity(new Intent(context, ActivityPasswordLogin.class));
                finish();
            }
        }
    }

    /**
     * Only indexes 0 to 4 switch tabs; a missing "to" (-1) or any other value leaves the current
     * tab as it is, though isSwitch is still stored for a later home switch.
     */
    private void toFragment(Intent intent) {
        to = intent.getIntExtra("to", -1);
        isSwitch = intent.getBooleanExtra("isSwitch", false);
        if (to >= 0 && to <= 4) {
            showFragment(to);
        }
    }

    /**
     * 显示Fragment
     */
    private void showFragment(final int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {
            if (findFragment != null) {
                transaction.hide(findFragment);
            }
            if (categoryFragment != null) {
                transaction.hide(categoryFragment);
            }
            if (shoppingcartFragment != null) {
                transaction.hide(shoppingcartFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
            // With isSwitch set, the old home fragment is removed and a new one is added under the
            // same tag, and the flag is cleared so later home taps only show it.
            if (isSwitch) {
                transaction.remove(homeFragment);
                initHome();
                transaction.add(R.id.rl_content, homeFragment, "homeFragment");
                isSwitch = false;
            } else {
                transaction.show(homeFragment);
            }

            setButtomUI(iv_bottom_home);
        } else if (position == 1) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (findFragment != null) {
                transaction.hide(findFragment);
            }
            if (shoppingcartFragment != null) {
                transaction.hide(shoppingcartFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
            transaction.show(categoryFragment);
            setButtomUI(iv_bottom_category);
        } else if (position == 2) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null) {
                transaction.hide(categoryFragment);
            }
            if (shoppingcartFragment != null) {
                transaction.hide(shoppingcartFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
            transaction.show(findFragment);
            setButtomUI(iv_bottom_find);
        } else if (position == 3) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null) {
                transaction.hide(categoryFragment);
            }
            if (findFragment != null) {
                transaction.hide(findFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
            // to is positive only when this switch came from an Intent. For example, an Intent
            // with to=3 makes toFragment store 3, so the cart resets to its default view, and the
            // reset of to to -1 below means a later tap on the cart tab skips this.
            if (to > 0) {
                shoppingcartFragment.showDefaultView();
            }
            transaction.show(shoppingcartFragment);
            setButtomUI(iv_bottom_shopping_cart);

        } else if (position == 4) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (categoryFragment != null) {
                transaction.hide(categoryFragment);
            }
            if (shoppingcartFragment != null) {
                transaction.hide(shoppingcartFragment);
            }
            if (findFragment != null) {
                transaction.hide(findFragment);
            }
            transaction.show(myFragment);
            setButtomUI(iv_bottom_my);
        }
        transaction.commit();
        to = -1;
    }

    /**
     * 底部栏UI设置
     */
    private void setButtomUI(ImageView view) {
        ImageView[] ivs = {iv_bottom_home, iv_bottom_category, iv_bottom_find,
                iv_bottom_shopping_cart, iv_bottom_my};
        TextView[] tvs = {tv_bottom_home, tv_bottom_category, tv_bottom_find,
                tv_bottom_shopping_cart, tv_bottom_my};
        for (int i = 0; i < 5; i++) {
            if (ivs[i].getId() == view.getId()) {
                ivs[i].setSelected(true);
                tvs[i].setSelected(true);
            } else {
                ivs[i].setSelected(false);
                tvs[i].setSelected(false);
            }
        }
    }

    /**
     * 设置购物车数量
     */
    public void setCartNum(int num) {
        if (num > 0) {
            tv_cart_num.setVisibility(View.VISIBLE);
            // Counts above 99 show "..." to fit the badge, so 5 shows "5" and 120 shows "...".
            // Zero or a negative count hides the badge.
            tv_cart_num.setText(num > 99 ? "..." : String.valueOf(num));
        } else {
            tv_cart_num.setVisibility(View.GONE);
        }
    }

    /**
     * 创建首页
     */
    private void initHome() {
        // 首页
        homeFragment = new HomeFragment();
    }

    /**
     * @Describe 获取版本
     */
    private void checkVersion(final boolean isShow) {
        OKhttpUtils.getInstance().doGet(context, "https://api.mall-host.example/blade-system/app/anNewest", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (response.has("data") && !response.isNull("data")) {
                        try {
                            JSONObject jData = response.getJSONObject("data");
                            if (jData.has("versionCode") && !jData.isNull("versionCode")) {
                                int versionCode = ToolUtil.stringParseInt(jData.getString("versionCode"));
                                int localVersionCode = ToolUtil.stringParseInt(ToolUtil.getVersionCode(context));
                                if (versionCode > localVersionCode) {
                                    LogUtil.print("有新版本");
                                    //下载地址
                                    String downloadUrl = jData.getString("downloadUrl");
                                    String explainStr = jData.getString("note");
                                    is_forced_update = jData.getInt("versionType");
                                    // versionName is optional and is passed as null when absent,
                                    // while downloadUrl, note and versionType are read without
                                    // checks, so a missing one throws JSONException and no dialog
                                    // is created.
                                    String versionName = jData.has("versionName") && !jData.isNull("versionName") ? jData.getString("versionName") : null;
                                    versionDialog = new VersionDialog(context, downloadUrl, versionName, explainStr, is_forced_update);
                                    versionDialog.setOnDownloadFinishListener(new VersionDialog.OnDownloadFinishListener() {
                                        @Override
                                        public void finishDownload(boolean result) {
                                            setDownLoadCompleteResult(result);
                                        }
                                    });
                                    if (isShow) {
                                        ToolUtil.showDialog(versionDialog);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtil.print("版本更新接口错误：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("版本更新接口错误：" + error_msg);
            }
        });
    }

    private void setDownLoadCompleteResult(final boolean result) {
        // The download callback is posted to the UI thread, so the dismiss and any toast always
        // run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                versionDialog.dismiss();
                if (result) {
                    checkInstallPermission();
                } else {
                    ToastUtil.showToastWithImg(context, "安装包下载失败", 30);
                    // A failed forced update fetches the version info again with isShow true, so
                    // the new dialog comes up at once.
                    if (is_forced_update == 1) {
                        checkVersion(true);
                    }
                }
            }
        });
    }

    /**
     * Android O and above needs permission to install packages from unknown sources, so the check
     * runs there and the request goes to onRequestPermissionsResult; older releases install at
     * once.
     */
    private void checkInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();//先获取是否有安装未知来源应用的权限
            if (haveInstallPermission) {
                installApk();
            } else {//弹框提示用户手动打开
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, AppConstant.REQUEST_INSTALL);
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstant.REQUEST_INSTALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            } else {
                // On refusal the system settings page for unknown sources is opened, and when it
                // returns, onActivityResult runs checkInstallPermission again; this repeats until
                // permission is present.
                Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent2, AppConstant.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.jalrazo.drug.mall.fileprovider", new File(apkPath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        }
        // Started for a result so that returning from the installer reaches onActivityResult,
        // where a forced update reopens the dialog.
        startActivityForResult(intent, AppConstant.INSTALL_APK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.GET_UNKNOWN_APP_SOURCES) {
            checkInstallPermission();
        } else if (requestCode == AppConstant.INSTALL_APK) {
            //是强制更新
            if (is_forced_update == 1) {
                showVersionDialog();
            }
        }
    }

    /**
     * Shows the existing dialog again and calls resetDialog on it; it does nothing if no newer
     * version was found, because versionDialog is then still null.
     */
    public void showVersionDialog() {
        if (versionDialog != null) {
            ToolUtil.showDialog(versionDialog);
            versionDialog.resetDialog();
        }
    }

    /**
     * 获取图片质量
     */
    private void getPicQuality() {
        // Posts name=APP and stores the response's "data" string in MyApplication as the app-wide
        // picture quality. smallDialog from the base class is dismissed on both success and
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("name", "APP");
        OKhttpUtils.getInstance().doPost(this, "https://api.mall-host.example/blade-system/picturespecs/byName", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        String picQuality = response.getString("data");
                        MyApplication.getInstance().setPicQuality(picQuality);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取图片质量：" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                LogUtil.print("获取图片质量：" + error_msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 with firstTime 0 shows
        // the hint and stores 10000; a press at 11500 gives a gap of 1500, so the activity
        // finishes and MyApplication.exit runs. A press at 12500 would instead show the hint
        // again.
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            MyApplication.getInstance().exit();
        }
    }

    /**
     * Delivered on the main thread because it changes the badge view; any component can post a
     * RefreshCartNum to update the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCartNum(RefreshCartNum bean) {
        setCartNum(bean.getNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(FinishSetting bean) {
        finish();
    }

    @Override
    protected ImmersionBar initStateBar() {
        // Asks the library for dark status-bar text and passes 0.2f along with that request.
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so EventBus keeps no reference to the destroyed
        // activity and no longer delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
