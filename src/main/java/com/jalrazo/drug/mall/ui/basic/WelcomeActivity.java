/*
 * Runs the launch flow. A duplicate launcher start is dropped, privacy-policy consent is asked for
 * once, and a three-page guide is shown on the first run. It then tries to sign in with the saved
 * refresh token and routes to password login, the empowerment screens or the banner step,
 * depending on the reply. The banner step shows the first splash banner with a three-second
 * skippable countdown before opening MainActivity, and any failure in that step goes straight to
 * MainActivity. Consent and first-run state are flags in PreferenceUtils, while token, refresh
 * token, user name and avatar are stored on MyApplication.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFirstGuide;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.ModelAds;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.login.ActivityApplyEmpower;
import com.jalrazo.drug.mall.ui.login.ActivityEmpowerVerifying;
import com.jalrazo.drug.mall.ui.login.ActivityPasswordLogin;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.PreferenceUtils;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Assigned only in countDown(), after a banner image has loaded; onDestroy() checks it for
     * null because it stays unset on every other path.
     */
    private CountDownTimer downTimer;

    private ViewGroup guideNew;
    private Dialog privacyDialog;
    private ViewPager pag;
    private ArrayList<ImageView> listImg;
    private AdapterFirstGuide adapterFirstGuide;
    /**
     * Guide page drawables in display order; the page built from the last entry is the one that
     * starts sign-in when tapped.
     */
    private int[] imageGuide = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

    /**
     * Overwritten from preferences in onCreate() before initJump() reads it, so this default has
     * no effect on the flow.
     */
    private boolean is_first_into = true;
    private TextView tv_skip;
    private ImageView iv_launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public String getTitleCenter() {
        return null;
    }

    @Override
    protected ImmersionBar initStateBar() {
        return mImmersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);
        //如果当前界面不属于Task Stack的底部，且是从桌面图标启动的，只需要关闭当前界面即可
        if (!isTaskRoot()) {
            Intent intentMessage = getIntent();
            if (intentMessage != null) {
                String action = intentMessage.getAction();
                //如果是从home页进来的
                if (intentMessage.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        iv_launcher = findViewById(R.id.iv_launcher);
        tv_skip = findViewById(R.id.tv_skip);

        // 设置按宽度占比
        int w = ToolUtil.getWindowWidth(this); //当前设备宽度
        // The launcher image height is fixed at 1.75 times the window width: for a 1080-pixel-wide
        // window this gives 1890.0, cast to 1890 pixels.
        double h = w * 1.75; //根据图片宽高比例,计算对应的高度
        LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) iv_launcher.getLayoutParams();
        parames.width = LinearLayout.LayoutParams.MATCH_PARENT;
        parames.height = (int) h;

        // Consent comes first: when the policy flag is false, initJump() is not called here but
        // from the dialog's agree button.
        is_first_into = PreferenceUtils.getBoolean("is_first_into_app", true);
        boolean has_read_privacy_policy = PreferenceUtils.getBoolean("has_read_privacy_policy", false);
        if(!has_read_privacy_policy) {
            showPrivacyPolicyDialog();
        } else {
            initJump();
        }
    }

    private void initJump(){
        if (is_first_into) {
            // The flag is cleared before the guide appears, so a user who leaves during the guide
            // skips it on the next launch.
            PreferenceUtils.putBoolean("is_first_into_app", false);
            showGuideNew();
        } else {
            // Runs getToken() on a later pass of the main message loop, after onCreate() has
            // returned.
            new Handler().post(() -> getToken());
        }
    }
    //自动登录
    private void getToken(){
        // With no stored refresh token there is nothing to exchange, so the user goes directly to
        // password login.
        if(NullUtil.isStringEmpty(MyApplication.getInstance().getRefreshToken())){
            startActivity(new Intent(this, ActivityPasswordLogin.class));
            finish();
            return;
        }
        // Form fields for an OAuth2 refresh-token grant; the tenant id from MyApplication is
        // passed to login() separately.
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "refresh_token");
        map.put("scope", "all");
        map.put("refresh_token", MyApplication.getInstance().getRefreshToken());

        OKhttpUtils.getInstance().login(this, "https://api.shop.example/blade-auth/oauth/token", MyApplication.getInstance().getTenantId(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // A reply without a non-null access_token counts as a failed sign-in and leads to
                // password login.
                if(response.has("access_token") && !response.isNull("access_token")){

                    try {
                        // Each getString throws JSONException if its key is missing, and the catch
                        // below then sends the user to password login.
                        MyApplication.getInstance().setToken(response.getString("access_token"));
                        MyApplication.getInstance().setRefreshToken(response.getString("refresh_token"));
                        MyApplication.getInstance().setUname(response.getString("nick_name"));
                        MyApplication.getInstance().setAvatar(response.getString("avatar"));
                        // The status picks the next screen. 1 or 5 go on to the banner, 4 opens
                        // ActivityApplyEmpower, 0, 2 or 3 open ActivityEmpowerVerifying, and any
                        // other value falls back to password login. A missing or null status is
                        // handled like 1.
                        if (response.has("empower_status") && !response.isNull("empower_status")) {
                            int empower_status = response.getInt("empower_status");
                            if(empower_status == 1 || empower_status == 5){
                                getAds();
                            } else if(empower_status == 4) { //未授权
                                startActivity(new Intent(context, ActivityApplyEmpower.class));
                                finish();
                            } else if(empower_status == 0 || empower_status == 2 || empower_status == 3) { //审核中
                                startActivity(new Intent(context, ActivityEmpowerVerifying.class));
                                finish();
                            } else {
                                startActivity(new Intent(context, ActivityPasswordLogin.class));
                                finish();
                            }
                        } else {
                            getAds();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startActivity(new Intent(context, ActivityPasswordLogin.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(context, ActivityPasswordLogin.class));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On 400 the error is only toasted and the activity stays on the launch screen. On
                // 404 it toasts and closes itself two seconds later without opening another
                // screen. Any other failure code goes to password login.
                if(statusCode == 400){
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                } else if(statusCode == 404){
                    ToastUtil.showToastWithImg(context, error_msg, 30);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    startActivity(new Intent(context, ActivityPasswordLogin.class));
                    finish();
                }
            }
        });

    }

    private void getAds(){
        Map<String, String> mMap = new HashMap<>();
        mMap.put("advLocation", "4");
        OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-content/banner/list", mMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {

                        // Only the first record of data.records is used; its advImg is loaded with
                        // Glide. An empty list, a JSON error, an unsuccessful response, a network
                        // failure or a failed image load all go straight to MainActivity.
                        List<ModelAds> bannerList = JsonUtil.getInstance().getDataArrayByName(response.getJSONObject("data"), "records", ModelAds.class);
                        if(!NullUtil.isListEmpty(bannerList)){
                            Glide.with(context).load(bannerList.get(0).getAdvImg()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    iv_launcher.setImageDrawable(resource);
                                    // The countdown starts only once the image is displayed, so
                                    // the three seconds count from when the banner is visible.
                                    countDown(3000);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    startActivity(new Intent(context, MainActivity.class));
                                    finish();
                                }
                            });
                        } else {
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                } else {
                    LogUtil.print("获取启动图失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取启动图失败=" + error_msg);
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });

    }

    private void countDown(final long second){
        // Ticks every 1000 ms over the given total; onFinish() opens MainActivity unless the timer
        // was cancelled first.
        downTimer = new CountDownTimer(second, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_skip.setVisibility(View.VISIBLE);
                // The division and the +1 are done numerically before "s" is appended, rounding
                // the remaining time up to whole seconds: 2995 ms gives 2 + 1 = 3 and 1990 ms
                // gives 2.
                tv_skip.setText("跳过 " + (millisUntilFinished / 1000 + 1 + "s"));
            }

            @Override
            public void onFinish() {
                tv_skip.setText("跳过");
                downTimer.cancel();
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        }.start();
        // Skipping cancels the timer before leaving, so onFinish() cannot open MainActivity a
        // second time.
        tv_skip.setOnClickListener(v -> {
            downTimer.cancel();
            startActivity(new Intent(context, MainActivity.class));
            finish();
        });
    }

    @Override
    protected void onNewIntent(Intent intent){
        // Later getIntent() calls see the newest launch intent; the launch flow itself is not run
        // again.
        setIntent(intent);
    }

    /**
     * 用户协议与隐私政策弹窗
     */
    private void showPrivacyPolicyDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);

        privacyDialog = new Dialog(this, R.style.my_dialog);
        privacyDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        privacyDialog.getWindow().getDecorView().setPadding(DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 50));

        TextView tv_content1 = view.findViewById(R.id.tv_content1);
        TextView tv_content3 = view.findViewById(R.id.tv_content3);
        TextView tv_disagree = view.findViewById(R.id.tv_disagree);
        TextView tv_agree = view.findViewById(R.id.tv_agree);

        // Back and outside taps cannot dismiss the dialog, so one of its two buttons must be used.
        privacyDialog.setCancelable(false);

        String content1 = getString(R.string.text_policy_content1);
        String name1 = "《3A医药城用户协议》";
        // The red clickable span is found by searching the resource text for this bracketed title,
        // so the string resource must contain it exactly as written here.
        int startIndex1 = content1.indexOf(name1);
        tv_content1.setText(content1);
        // Tapping the span opens WebViewActivity with the user-agreement page passed in the "url"
        // extra.
        ToolUtil.setTextDifferentColorClick(tv_content1, startIndex1, startIndex1 + name1.length(), Color.parseColor("#FF3333"), 1, v -> {
            Intent intent1 = new Intent(context, WebViewActivity.class);
            intent1.putExtra("url", "https://h5.shop.example/#/myexplain");
            startActivity(intent1);
        });

        String content3 = getString(R.string.text_policy_content3);
        String name3 = "《3A医药城隐私政策》";
        int startIndex3 = content3.indexOf(name3);
        tv_content3.setText(content3);
        // Same pattern as above, opening the privacy-policy page instead.
        ToolUtil.setTextDifferentColorClick(tv_content3, startIndex3, startIndex3 + name3.length(), Color.parseColor("#FF3333"), 1, v -> {
            Intent intent1 = new Intent(context, WebViewActivity.class);
            intent1.putExtra("url", "https://h5.shop.example/#/explain");
            startActivity(intent1);
        });

        //不同意
        tv_disagree.setOnClickListener(v -> {
            // Declining leaves the consent flag false, so the dialog appears again on the next
            // launch.
            privacyDialog.dismiss();
            finish();
        });
        //同意
        tv_agree.setOnClickListener(v -> {
            privacyDialog.dismiss();
            // The flag is saved before initJump(), so consent is not asked again even if the flow
            // that follows ends the activity.
            PreferenceUtils.put("has_read_privacy_policy", true);
            initJump();
        });
        privacyDialog.show();
    }

    /**
     * 引导页
     */
    private void showGuideNew() {
        // The guide replaces the whole content view, so the launch image and skip label are no
        // longer shown.
        guideNew = (ViewGroup) getLayoutInflater().inflate(R.layout.guide_new, null);
        pag = guideNew.findViewById(R.id.pag);

        listImg = new ArrayList<>();
        for (int i = 0; i < imageGuide.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(imageGuide[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listImg.add(iv);
        }

        //最后一页点击进入登录流程
        final ImageView iv = listImg.get(listImg.size() - 1);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToken();
            }
        });

        adapterFirstGuide = new AdapterFirstGuide(listImg);

        pag.setAdapter(adapterFirstGuide);

        setContentView(guideNew);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish() from starting MainActivity after this activity is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }
}
