/*
 * Hosts a web page in a JavaScript-bridge WebView and connects it to native screens. onCreate
 * reads the launch extras, sets up the title bar and an optional consent bar, configures and loads
 * the WebView, and registers named bridge handlers that open native screens, dialogs or a nested
 * copy of this activity. When launched with type "photo", an inner chrome client handles the
 * page's file inputs. It stores the page's callback in a field, requests permissions, and starts a
 * camera, recorder or document chooser. onActivityResult then delivers the chosen Uris to that
 * stored callback and clears it. Back navigation walks the WebView history only when the caller
 * asks for it.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.ShareDialog;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.ab.ActivityABHome;
import com.jalrazo.drug.mall.ui.flashsale.ActivityFlashSaleHome;
import com.jalrazo.drug.mall.ui.freeshipping.ActivitySmallFreeShipping;
import com.jalrazo.drug.mall.ui.goods.ActivityGoodsDetail;
import com.jalrazo.drug.mall.ui.group.ActivityGroupHome;
import com.jalrazo.drug.mall.ui.onebuy.ActivityOneRMBBuy;
import com.jalrazo.drug.mall.ui.pack.ActivityPackHome;
import com.jalrazo.drug.mall.ui.presale.ActivityPreSaleHome;
import com.jalrazo.drug.mall.util.GetLocalImagePath;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.SDKUtil;
import com.jalrazo.drug.mall.util.UnitSociax;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import butterknife.BindView;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Request codes that select a branch in onActivityResult: 1 for document chooser results (from
     * the legacy openFileChooser overloads and from pickPhoto), 2 for the camera photo, 3 for the
     * video recorder.
     */
    public static final int REQUEST_FILE_PICKER      = 1;
    public static final int REQUEST_TAKE_PHOTO       = 2;    //拍照
    public static final int REQUEST_VIDEO            = 3;    //录像

    @BindView(R.id.mWebView)
    BridgeWebView mWebView;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.cb_item)
    CheckBox cb_item;
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;

    protected String title;
    protected String load_url;

    /**
     * When true, the left text button is shown, and back presses step through WebView history
     * before leaving the screen; it is false when the extra is missing.
     */
    private boolean isNeedBack;//是否需要返回键

    private OpenFileWebChromeClient mOpenFileWebChromeClient;
    /**
     * Pending callback from the single-Uri openFileChooser path; onActivityResult answers it and
     * sets it back to null.
     */
    public ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending callback from onShowFileChooser; each path that answers it (activity result or
     * permission denial) also nulls it, so one request is not answered twice.
     */
    public ValueCallback<Uri[]>
            mFilePathCallbacks;
    /**
     * Launch mode extra: "photo" installs OpenFileWebChromeClient, "showBottomBtns" shows the
     * consent bar, and any other value or null gets neither.
     */
    private String type;
    /**
     * Changes the left button from closing this screen to opening MainActivity with extra to=4.
     */
    private boolean applyLimit;
    /**
     * Output Uri given to the camera in takePhoto, read back in onActivityResult when the camera
     * returns no data intent.
     */
    private Uri imageUri;
    /**
     * True only while onShowFileChooser has found a video accept type, and reset right after
     * recordVideo, so the next capture request starts as a photo again.
     */
    private boolean videoFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        iv_return.setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        // The boolean extras default to false, and title, url and type may be null; load_url is
        // dereferenced right away below, so callers must pass "url".
        isNeedBack = intent.getBooleanExtra("isNeedBack",false);
        title = intent.getStringExtra("title");
        load_url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        applyLimit = intent.getBooleanExtra("applyLimit",false);

        tv_left.setVisibility(isNeedBack?View.VISIBLE:View.GONE);
        // With applyLimit the left button starts MainActivity with to=4 and leaves this screen on
        // the stack; otherwise it only finishes this screen.
        tv_left.setOnClickListener(v -> {
            if(applyLimit){
                Intent intent1 = new Intent(context,MainActivity.class);
                intent1.putExtra("to",4);
                startActivity(intent1);
            }else {
                finish();
            }
        });

        // indexOf finds the first "Id=" anywhere in the URL, case-sensitive, so a key like
        // "goodsId=" matches too; everything after it becomes the id, e.g. "...?Id=42&x=1" yields
        // "42&x=1".
        if(load_url.indexOf("Id=") != -1){
            getTopicTitle(load_url.substring(load_url.indexOf("Id=") + 3));
        }

        // Consent bar: the confirm button follows the checkbox, enabled and red when checked,
        // disabled and grey when unchecked; confirming returns RESULT_OK to the calling screen and
        // closes.
        if(!NullUtil.isStringEmpty(type) && "showBottomBtns".equals(type)){
            ll_btns.setVisibility(View.VISIBLE);
            cb_item.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if(isChecked){
                    btn_confirm.setEnabled(true);
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.text_red));
                }else {
                    btn_confirm.setEnabled(false);
                    btn_confirm.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                }
            });
            btn_confirm.setOnClickListener(v -> {
                setResult(RESULT_OK);
                finish();
            });
        }

        WebSettings ws = mWebView.getSettings();
        // Mixed content mode exists only from Lollipop; compatibility mode lets an https page load
        // some http resources at the WebView's discretion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript must be on for the bridge handlers registered below to be reachable from the
        // page; DOM storage lets pages use localStorage and sessionStorage.
        ws.setJavaScriptEnabled(true);

        ws.setDomStorageEnabled(true);

        // Handles bridge messages the page sends without naming a registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());
        // Only "photo" mode gets the file-chooser client, which also takes the title from the page
        // itself; every other mode shows the title extra or the app name and uses a plain
        // WebChromeClient.
        if (!NullUtil.isStringEmpty(type) && type.equals("photo")) {
            mOpenFileWebChromeClient = new OpenFileWebChromeClient(WebViewActivity.this);
            mWebView.setWebChromeClient(mOpenFileWebChromeClient);
        }else {
            tv_center.setText(!NullUtil.isStringEmpty(title)?title:getResources().getString(R.string.app_name));
            mWebView.setWebChromeClient(new WebChromeClient());
        }
        mWebView.setWebViewClient(new MyBridgeWebViewClient(WebViewActivity.this,mWebView));
        mWebView.loadUrl(load_url);
        // Each handler below first echoes the received data back to the page, then acts on it.
        // JSON handlers read missing or null keys as "" or 0. A parse failure is only printed,
        // after the echo has already gone out.
        mWebView.registerHandler("addShoppingCart", (data, function) -> {// 活动专区添加购物车
            function.onCallBack(data);
            SDKUtil.UMengClickMul(context, "shoppingcart","活动商品添加购物车");
            try {
                JSONObject jsonObject = new JSONObject(data);
                String goods_id = jsonObject.has("goods_id") && !jsonObject.isNull("goods_id")?jsonObject.getString("goods_id"):"";
                int isRecentExpiration = jsonObject.has("isRecentExpiration") && !jsonObject.isNull("isRecentExpiration")?jsonObject.getInt("isRecentExpiration"):0;

                // Shows the goods dialog through the activity's smallDialog with the goods id and
                // the near-expiry flag, which is 0 when absent.
                UnitSociax.showGoodsDialog(context,smallDialog,goods_id,isRecentExpiration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.print("webview返回数据：" + data);
        });

        // Here data is a raw URL string, not JSON; the nested WebViewActivity receives only "url",
        // so it runs with isNeedBack and applyLimit false and no type.
        mWebView.registerHandler("jumpList", (data, function) -> {
            LogUtil.print("首页网页跳转url：" + data);
            SDKUtil.UMengClick(context, "activity_id");
            function.onCallBack(data);
            Intent intent1 =new Intent(context,WebViewActivity.class);
            intent1.putExtra("url",data);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpGoodsDetail", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            SDKUtil.UMengClickMul(context, "spxq","优惠活动进入商品详情");
            try {
                JSONObject jsonObject = new JSONObject(data);
                String goods_id = jsonObject.has("goods_id") && !jsonObject.isNull("goods_id")?jsonObject.getString("goods_id"):"";
                int isRecentExpiration = jsonObject.has("isRecentExpiration") && !jsonObject.isNull("isRecentExpiration")?jsonObject.getInt("isRecentExpiration"):0;

                Intent intent1 =new Intent(context, ActivityGoodsDetail.class);
                intent1.putExtra("goods_id",goods_id);
                intent1.putExtra("isRecentExpiration",isRecentExpiration);//是否跳转近效期商品详情
                startActivity(intent1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Opens ShareDialog with the page's title and bitmap strings, each "" when the key is
        // missing or null.
        mWebView.registerHandler("jumpShare", (data, function) -> {// 跳转分享
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);

            try {
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.has("title") && !jsonObject.isNull("title")?jsonObject.getString("title"):"";
                String bitmap = jsonObject.has("bitmap") && !jsonObject.isNull("bitmap")?jsonObject.getString("bitmap"):"";
                ToolUtil.showDialog(new ShareDialog(context,title,bitmap));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        mWebView.registerHandler("jumpPurchase", (data, function) -> {
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String promotionId = jsonObject.has("promotionId") && !jsonObject.isNull("promotionId")?jsonObject.getString("promotionId"):"";
                String productId = jsonObject.has("productId") && !jsonObject.isNull("productId")?jsonObject.getString("productId"):"";
                // Only a non-empty promotionId opens ActivityOneRMBBuy; productId is passed as is,
                // even when it is "".
                if(!NullUtil.isStringEmpty(promotionId)){// 跳转1元极速购
                    Intent intent1 = new Intent(context,ActivityOneRMBBuy.class);
                    intent1.putExtra("promotionId",promotionId);
                    intent1.putExtra("productId",productId);
                    startActivity(intent1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // From here through jumpFreeMailGoods, handlers use data only for the echo and the log,
        // and each opens one fixed native screen.
        mWebView.registerHandler("jumpAaddB", (data, function) -> {// A+B
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivityABHome.class);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpSetMeal", (data, function) -> {// 药品套餐
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivityPackHome.class);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpSpellGroup", (data, function) -> {// 拼团
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivityGroupHome.class);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpBeforeSale", (data, function) -> {// 预售
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivityPreSaleHome.class);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpTimeLimitSale", (data, function) -> {// 限时特卖
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivityFlashSaleHome.class);
            startActivity(intent1);
        });

        mWebView.registerHandler("jumpFreeMailGoods", (data, function) -> {// 包邮
            function.onCallBack(data);
            LogUtil.print("webview返回数据：" + data);
            Intent intent1 = new Intent(context,ActivitySmallFreeShipping.class);
            startActivity(intent1);
        });

        // The login token is pushed to the page's getToken handler only for https URLs whose host
        // ends with the app's own suffix; String.valueOf turns a null host into "null", which
        // fails that check.
        Uri page = Uri.parse(load_url);
        if ("https".equals(page.getScheme()) && String.valueOf(page.getHost()).endsWith(AppConstant.OWN_HOST_SUFFIX)) {
            mWebView.callHandler("getToken", MyApplication.getInstance().getToken(), data -> {
                LogUtil.print("webview的getToken====="+data);
            });
        }

        // Sends the text after the first "Id=" to the page's getTopicId handler, and the reply is
        // ignored. Without "Id=", indexOf gives -1, so the substring starts at index 2, e.g.
        // "abcdef" sends "cdef".
        mWebView.callHandler("getTopicId",load_url.substring(load_url.indexOf("Id=") + 3), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    /**
     * Requests the topic by id. When JsonUtil's success check passes, it writes data.topicName
     * into the center title. A failed check, a JSON error or a transport failure is only logged.
     * It writes the same tv_center that onCreate and onReceivedTitle also set.
     */
    private void getTopicTitle(String id) {
        OKhttpUtils.getInstance().doGet(this, "https://api.mall.example/blade-content/topic/" + id, null, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        JSONObject jb = response.getJSONObject("data");
                        String title = jb.getString("topicName");
                        tv_center.setText(title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.print("获取网页标题失败=" + JsonUtil.getInstance().getMsgFromResponse(response, ""));
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.print("获取网页标题失败=" + error_msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the WebView so it pauses and resumes its own
        // processing together with the screen.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, including disk files, and saved form data, then destroys the WebView
        // before the base teardown; the WebView must not be touched after destroy.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Same rule as onBackPressed: go back in page history only when isNeedBack is set and history
     * exists; otherwise close the screen.
     */
    @Override
    public View.OnClickListener getLeftListener() {// 左上角按钮
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNeedBack && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        };
    }

    /**
     * Without isNeedBack, a back press leaves the screen even when the page has its own history.
     */
    @Override
    public void onBackPressed() {
        if (isNeedBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes the result of whichever chooser or capture was started to the pending WebView
     * callback. A canceled result is still answered (null, an empty array or Uri.EMPTY), so the
     * page is never left with an open request.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Chooser result: a returned Uri becomes a file Uri when GetLocalImagePath resolves a
        // path, and otherwise the original Uri is kept. Cancel or missing data sends null. Both
        // callbacks are answered if set, then both cleared.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (mFilePathCallback != null){
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result!=null) {
                    String path = GetLocalImagePath.getPath(getApplicationContext(), result);
                    Uri uri = path == null ? result : Uri.fromFile(new File(path));
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mFilePathCallbacks != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    String path = GetLocalImagePath.getPath(getApplicationContext(), result);
                    Uri uri = path == null ? result : Uri.fromFile(new File(path));
                    mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbacks.onReceiveValue(null);
                }
            }
            mFilePathCallback = null;
            mFilePathCallbacks = null;
        }
        else if (requestCode == REQUEST_TAKE_PHOTO){
            // Only the array callback from onShowFileChooser can request the camera, so without it
            // there is nothing to answer.
            if (mFilePathCallbacks == null) {
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // With EXTRA_OUTPUT set, the camera can return no data intent, so the Uri prepared
                // in takePhoto is delivered instead.
                if (intent == null) {
                    results = new Uri[]{ imageUri };
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // clipData fills one slot per item, but a non-null dataString below replaces
                    // that array with a single Uri, so dataString wins when both are present.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i ++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    
                    if (dataString != null) {
                        results = new Uri[]{ Uri.parse(dataString) };
                    }
                }
            }

            // A canceled or failed capture leaves results null, which is what the page receives.
            mFilePathCallbacks.onReceiveValue(results);
            mFilePathCallbacks = null;
        }
        else if(requestCode == REQUEST_VIDEO){
            // On success, the recorded Uri is sent, and it can be null if the intent carried none.
            // On cancel, the array callback gets an empty array and the legacy callback gets
            // Uri.EMPTY. Only one callback is answered, with the array callback checked first.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if(mFilePathCallbacks != null){
                if (resultCode == Activity.RESULT_OK) {
                    mFilePathCallbacks.onReceiveValue(new Uri[]{result});
                    mFilePathCallbacks = null;
                } else {
                    mFilePathCallbacks.onReceiveValue(new Uri[]{});
                    mFilePathCallbacks = null;
                }
            }else if(mFilePathCallback != null){
                if (resultCode == Activity.RESULT_OK) {
                    mFilePathCallback.onReceiveValue(result);
                    mFilePathCallback = null;
                } else {
                    mFilePathCallback.onReceiveValue(Uri.EMPTY);
                    mFilePathCallback = null;
                }
            }
        }
    }

    /**
     * Being an inner class, it writes the activity's callback fields and tv_center directly;
     * mContext is used only to start the legacy document chooser.
     */
    public class OpenFileWebChromeClient extends WebChromeClient{

        Activity mContext;

        public OpenFileWebChromeClient(Activity context){
            mContext = context;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            tv_center.setText(title);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
            mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //Open the camera to take pictures and videos
                boolean isCapture = fileChooserParams.isCaptureEnabled();
                if (isCapture) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    LogUtil.d("BaseActivity", "acceptTypes=" + acceptTypes);
                    for (int i = 0; i < acceptTypes.length; i++) {
                        if (acceptTypes[i].contains("video")) {
                            videoFlag = true;
                            break;
                        }
                    }
                    if (videoFlag) {
                        recordVideo();
                        videoFlag = false;
                    } else {
                        takePhoto();
                    }
                } else {
                    pickPhoto();
                }
            }
            return true;
        }
    }

    /**
     * Shows a rationale dialog, requests camera and storage permission, and dismisses the dialog
     * once the answer arrives. On grant, it names a .jpg in the external storage root after the
     * current thread clock in milliseconds. It then starts the camera writing to that file. On
     * denial, the pending array callback receives null and is cleared.
     */
    private void takePhoto() {// 拍照
        final TopDialog dialog = new TopDialog(context,context.getResources().getString(R.string.app_name) + "申请获取相机权限和存储权限","允许后你可以拍摄照片或视频上传资质及扫码等功能。还可使用摄像头尽快找到你想要的商品。\n允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(dialog);
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    dialog.dismiss();
                    if (aBoolean) {
                        File imageStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                                + SystemClock.currentThreadTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(imageStorageDir);
                        // From Android N on, a file Uri passed to another app throws, so the file
                        // is exposed through the app's FileProvider and the intent grants read
                        // access.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(context,getPackageName() + ".fileprovider",imageStorageDir);
                        }
                        Intent takePhotoIntent = new Intent();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);
                    } else if (mFilePathCallbacks != null) {
                        mFilePathCallbacks.onReceiveValue(null);
                        mFilePathCallbacks = null;
                    }
                });
    }

    /**
     * Requests camera and microphone without a rationale dialog. On grant, it starts the recorder
     * at high quality (1) with a 10-second limit. On denial, the pending array callback receives
     * null and is cleared.
     */
    private void recordVideo() {// 打开录像机
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10); //限制时间
                        startActivityForResult(i, REQUEST_VIDEO);
                    } else if (mFilePathCallbacks != null) {
                        mFilePathCallbacks.onReceiveValue(null);
                        mFilePathCallbacks = null;
                    }
                });
    }

    /**
     * Storage permission with a rationale dialog. On grant, it opens the same any-type chooser as
     * the legacy path, so the result goes through the REQUEST_FILE_PICKER branch, which answers
     * mFilePathCallbacks with a single Uri.
     */
    private void pickPhoto() {// 打开相册
        final TopDialog dialog = new TopDialog(WebViewActivity.this,getResources().getString(R.string.app_name) + "申请获取存储权限","允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(dialog);
        RxPermissions rxPermission = new RxPermissions(WebViewActivity.this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    dialog.dismiss();
                    if (aBoolean) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
                    } else if (mFilePathCallbacks != null) {
                        mFilePathCallbacks.onReceiveValue(null);
                        mFilePathCallbacks = null;
                    }
                });
    }

    /**
     * Layout that holds the WebView plus the title, back and consent views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * No center title from the base class; tv_center is instead set directly in onCreate,
     * onReceivedTitle and getTopicTitle.
     */
    @Override
    public String getTitleCenter() {
        return null;
    }
}
