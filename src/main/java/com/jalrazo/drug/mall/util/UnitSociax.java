/*
 * Gathers static helpers that screens call directly. In the paging flow, after each page request a
 * screen calls dealAdapter with the rows, or dealEnd or dealFailure, and these update a
 * BaseMyQuickAdapter's rows, load-more state and empty view through shared private steps. The
 * cart, detail and share helpers start network or WeChat calls and report back with toasts and an
 * EventBus event. The picture pickers ask for permissions first, and search history is stored as
 * JSON through PreferenceUtils.
 */
package com.jalrazo.drug.mall.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.constant.AppConstant;
import com.jalrazo.drug.mall.dialog.GoodsDialog;
import com.jalrazo.drug.mall.dialog.LoadingDialog;
import com.jalrazo.drug.mall.entity.AddCart;
import com.jalrazo.drug.mall.entity.CommitGoods;
import com.jalrazo.drug.mall.entity.Coupon;
import com.jalrazo.drug.mall.entity.GoodsBean;
import com.jalrazo.drug.mall.entity.PhotoModel;
import com.jalrazo.drug.mall.entity.TagBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

/**
 * App-wide helpers: paging results into a BaseMyQuickAdapter, add-to-cart, WeChat sharing,
 * picture picking, search history and a few small view builders.
 */
public class UnitSociax {

    // ---- paging into a BaseMyQuickAdapter ----

    /** Page 1 replaces the rows, later pages are appended; the load-more spinner stops. */
    public static void dealAdapter(BaseMyQuickAdapter adapter, int page, List list) {
        // Only the empty view's background is painted here, so the empty view keeps whatever image
        // and text it last showed.
        fill(adapter, page, list);
        paint(adapter, true);
    }

    /** As dealAdapter, with a transparent empty view (lists inside a card). */
    public static void dealAdapterNoBgc(BaseMyQuickAdapter adapter, int page, List list) {
        // The rows are handled the same way; only the empty view's background differs.
        fill(adapter, page, list);
        paint(adapter, false);
    }

    /** No more rows: load-more ends; on page 1 the empty view shows the adapter's "no data" state. */
    public static void dealEnd(BaseMyQuickAdapter adapter, int page) {
        // No listener is given, so the empty view's button is hidden.
        end(adapter, page, null, true);
    }

    /** As dealEnd, with the empty view's action button (the adapter's button text) running listener. */
    public static void dealEnd(BaseMyQuickAdapter adapter, int page, View.OnClickListener listener) {
        end(adapter, page, listener, true);
    }

    /**
     * Transparent-background form of the one-argument dealEnd, for lists inside a card.
     */
    public static void dealEndNoBgc(BaseMyQuickAdapter adapter, int page) {
        end(adapter, page, null, false);
    }

    /** As dealEnd with a listener, the button also taking the given background and text color. */
    public static void dealEndBtn(BaseMyQuickAdapter adapter, int page, View.OnClickListener listener,
                                  int btnBgRes, int btnTextColorRes) {
        // end has already shown the button, because a listener is given; the styling below comes
        // afterwards so that it replaces the default look.
        end(adapter, page, listener, true);
        // Styling is skipped when the adapter has no empty-view button.
        if (adapter.tvEmptyAction != null) {
            adapter.tvEmptyAction.setBackgroundResource(btnBgRes);
            adapter.tvEmptyAction.setTextColor(adapter.activity.getResources().getColor(btnTextColorRes));
        }
    }

    /** Loading failed: load-more shows "tap to retry"; on page 1 the empty view shows the failure. */
    public static void dealFailure(BaseMyQuickAdapter adapter, int page) {
        // The defaults are the no-network picture and a generic "load failed, try again later"
        // message.
        dealFailure(adapter, page, R.drawable.img_no_net, "加载失败，请稍后重试");
    }

    /** As dealFailure, with the given picture and message on page 1. */
    public static void dealFailure(BaseMyQuickAdapter adapter, int page, int img, String msg) {
        failure(adapter, page, img, msg, true);
    }

    /**
     * Transparent-background form of the default dealFailure.
     */
    public static void dealFailureNoBgc(BaseMyQuickAdapter adapter, int page) {
        failure(adapter, page, R.drawable.img_no_net, "加载失败，请稍后重试", false);
    }

    private static void fill(BaseMyQuickAdapter adapter, int page, List list) {
        // Pages are counted from 1; every other page number, including 0, is appended.
        if (page == 1) {
            // setNewData replaces the whole list, so a refresh drops the rows of earlier pages.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Ends the pending load-more so that the next page can be requested.
        adapter.loadMoreComplete();
    }

    private static void end(BaseMyQuickAdapter adapter, int page, View.OnClickListener listener, boolean bgc) {
        // The rows are not changed here, so on page 1 any rows already in the adapter stay while
        // the empty view is updated.
        adapter.loadMoreEnd();
        if (page == 1) {
            // The adapter's own emptyImg and emptyText are used here, while failure receives its
            // image and text as arguments.
            showEmpty(adapter, adapter.emptyImg, adapter.emptyText, listener);
        }
        paint(adapter, bgc);
    }

    private static void failure(BaseMyQuickAdapter adapter, int page, int img, String msg, boolean bgc) {
        adapter.loadMoreFail();
        if (page == 1) {
            // With no listener, the failure view never shows the action button.
            showEmpty(adapter, img, msg, null);
        }
        paint(adapter, bgc);
    }

    // Adapters built without an empty view (showEmpty false) have nothing to update.
    private static void showEmpty(BaseMyQuickAdapter adapter, int img, String text, View.OnClickListener listener) {
        if (adapter.emptyView == null) {
            return;
        }
        adapter.ivEmpty.setImageResource(img);
        adapter.tvEmpty.setText(text);
        // A null listener hides the button and also clears any click handler left from an earlier
        // call.
        adapter.tvEmptyAction.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        adapter.tvEmptyAction.setOnClickListener(listener);
    }

    // bgc: the page's gray background; otherwise transparent, for lists inside a card.
    private static void paint(BaseMyQuickAdapter adapter, boolean bgc) {
        if (adapter.emptyView != null) {
            // R.color.bg_ios is the page gray; the adapter's activity supplies the resources.
            adapter.emptyView.setBackgroundColor(bgc
                    ? adapter.activity.getResources().getColor(R.color.bg_ios) : Color.TRANSPARENT);
        }
    }

    // ---- views ----

    /** Pull-to-refresh header for MySwipeRefreshLayout: a spinner and "正在刷新...". */
    public static View createHeadView(Context context) {
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER);
        // The header's height is the pull distance that starts a refresh.
        head.setMinimumHeight(DensityUtil.dip2px(context, 50));
        int size = DensityUtil.dip2px(context, 20);
        head.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(context);
        tv.setText("正在刷新...");
        tv.setTextSize(12);
        tv.setTextColor(context.getResources().getColor(R.color.text_999));
        // The left padding separates the text from the spinner.
        tv.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        head.addView(tv);
        return head;
    }

    /** Goods tags as bordered red labels; the tag's type follows its name ("OTC" "甲级"). */
    public static void initTagUI(Context context, LinearLayout llTags, List<TagBean> tags) {
        // Full-size tags: 10 sp text with 4 dp side padding.
        addTags(context, llTags, tags, 10, 4);
    }

    /** Compact form of initTagUI for list rows, with one-character tags ("新", "溯"). */
    public static void initTagUI2(Context context, LinearLayout llTags, List<TagBean> tags) {
        // Compact tags: 9 sp text with 2 dp side padding.
        addTags(context, llTags, tags, 9, 2);
    }

    private static void addTags(Context context, LinearLayout llTags, List<TagBean> tags, int textSp, int padDp) {
        // Old tags are cleared first, so repeated calls on a recycled row do not stack tags.
        llTags.removeAllViews();
        int red = context.getResources().getColor(R.color.text_red);
        int pad = DensityUtil.dip2px(context, padDp);
        // tags must not be null; an empty list leaves the row empty.
        for (TagBean tag : tags) {
            TextView tv = new TextView(context);
            // Name and type are joined with no separator; for example, name "OTC" and type "甲级"
            // show as "OTC甲级".
            tv.setText(tag.getName() + tag.getType());
            tv.setTextSize(textSp);
            tv.setTextColor(red);
            tv.setSingleLine();
            tv.setPadding(pad, 0, pad, 0);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(DensityUtil.dip2px(context, 2));
            // The stroke width is 1 raw pixel rather than dp, so the border stays a hairline on
            // every density.
            border.setStroke(1, red);
            tv.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Tags get only a right margin, so the last tag also has 4 dp after it.
            lp.rightMargin = DensityUtil.dip2px(context, 4);
            llTags.addView(tv, lp);
        }
    }

    /**
     * Coupon face: the condition ("无门槛优惠券", "满100元可用", "满3SKU可用"...), the value (cash
     * amount with the ¥ sign, or "8折" without it) and the coupon type.
     */
    public static void showCouponInfo(Coupon coupon, TextView tvFullAmount, TextView tvCouponAmount,
                                      TextView tvCouponType, TextView tvRenminbi) {
        // useCondition 0 means no threshold, 1 an amount (or, for type 4, a number of goods), and
        // 2 a count whose unit depends on couponType.
        if (coupon.getUseCondition() == 0) {
            tvFullAmount.setText("无门槛优惠券");
        } else if (coupon.getUseCondition() == 1) {
            // For example, a type 1 coupon with useAmountCondition 100 shows "满100元可用".
            tvFullAmount.setText(coupon.getCouponType() == 4 ? "满" + coupon.getUseNumCondition() + "个未购商品可用"
                    : "满" + coupon.getUseAmountCondition() + "元可用");
        } else if (coupon.getUseCondition() == 2) {
            // Under condition 2, coupon types other than 2, 3 and 4 leave the text as it was, as
            // does any other useCondition.
            if (coupon.getCouponType() == 2) {
                tvFullAmount.setText("满" + coupon.getUseNumCondition() + "SKU可用");
            } else if (coupon.getCouponType() == 3) {
                tvFullAmount.setText("满" + coupon.getUseNumCondition() + "种品类可用");
            } else if (coupon.getCouponType() == 4) {
                tvFullAmount.setText("满" + coupon.getUseNumCondition() + "个未购商品可用");
            }
        }
        // promotionMethod 0: cash off, 1: discount rate.
        if (coupon.getPromotionMethod() == 0) {
            // For a cash coupon the value is shown bare, and the separate ¥ view is shown beside
            // it.
            tvCouponAmount.setText(coupon.getPromotionValue());
            tvRenminbi.setVisibility(View.VISIBLE);
        } else if (coupon.getPromotionMethod() == 1) {
            // For a rate coupon, a value of "8" shows "8折" and the ¥ view is hidden.
            tvCouponAmount.setText(coupon.getPromotionValue() + "折");
            tvRenminbi.setVisibility(View.GONE);
        }
        // The labels are indexed by couponType 0 to 4; a type outside that range leaves the
        // previous label.
        String[] types = {"全场券", "单品券", "多品券", "品类券", "未购券"};
        if (coupon.getCouponType() >= 0 && coupon.getCouponType() < types.length) {
            tvCouponType.setText(types[coupon.getCouponType()]);
        }
    }

    // ---- cart ----

    /** Posts the lines as a JSON array to the add-to-cart endpoint; success refreshes the cart (AddCart event). */
    public static void addCart(List<CommitGoods> goodsList, final Context context, final LoadingDialog smallDialog) {
        // The caller owns the loading dialog; both callbacks dismiss it before showing a toast.
        smallDialog.show();
        // The body is the whole list serialized by Gson, one JSON object per CommitGoods.
        OKhttpUtils.getInstance().doPostByJson(context, AppConstant.ADD_CART, new Gson().toJson(goodsList),
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        smallDialog.dismiss();
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, "加入购物车成功"), 10);
                            // Posted only when the reply succeeds, so AddCart subscribers react
                            // only to accepted additions.
                            EventBus.getDefault().post(new AddCart());
                        } else {
                            // The fallback text is empty here, so only the server's msg is shown.
                            ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        smallDialog.dismiss();
                        ToastUtil.showToastWithImg(context, error_msg, 30);
                    }
                });
    }

    /**
     * Loads the goods' detail, then opens GoodsDialog (type 11) to pick a quantity; the confirmed
     * quantity goes to the current store's cart through addCart.
     */
    public static void showGoodsDialog(final Activity activity, final LoadingDialog smallDialog, String goodsId,
                                       int isRecentExpiration) {
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        // The flag is sent as text, so 1 becomes "1".
        params.put("isRecentExpiration", String.valueOf(isRecentExpiration));
        OKhttpUtils.getInstance().doGet(activity, AppConstant.GOODS_DETAIL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (!JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtil.showToastWithImg(activity, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                    return;
                }
                // The reply's data is read as one GoodsBean.
                final GoodsBean goods = JsonUtil.getInstance().getDataObjectByName(response, "data", GoodsBean.class);
                // The dialog has two gates: a store with auditUserStatus 0 stops here with a
                // toast, and so do limited goods whose quota is used up.
                if (goods.getAuditUserStatus() == 0) {
                    ToastUtil.showToastWithImg(activity, "门店未审核无法下单", 30);
                    return;
                }
                // Only limited goods (isLimit 1) are checked; a remaining quota of 0 or less
                // blocks ordering.
                if (goods.getIsLimit() == 1 && goods.getPurchaseLimitationNum() <= 0) {
                    ToastUtil.showShort("已达购买上限，暂无法下单");
                    return;
                }
                // The listener receives the quantity the user confirms in the dialog.
                GoodsDialog goodsDialog = new GoodsDialog(activity, 11, goods, new ArrayList<GoodsBean>());
                goodsDialog.setOnAddCartListener((num, related) -> {
                    // Without a current store, the confirmation is ignored and nothing is sent.
                    if (MyApplication.getInstance().getCurStore() != null) {
                        List<CommitGoods> commitList = new ArrayList<>();
                        // The cart line uses the values from the returned detail, including its
                        // isRecentExpiration, rather than the method's arguments.
                        commitList.add(new CommitGoods(goods.getIsRecentExpiration(), goods.getId(), num,
                                goods.getGoodNum(), MyApplication.getInstance().getCurStore().getId()));
                        // The same loading dialog is reused for the add-to-cart request.
                        addCart(commitList, activity, smallDialog);
                    }
                });
                ToolUtil.showDialog(goodsDialog);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                ToastUtil.showToastWithImg(activity, error_msg, 30);
            }
        });
    }

    // ---- WeChat sharing (scene 1: chat, 2: moments) ----

    /** Shares a web page link with title, description and thumbnail to WeChat. */
    public static void shareWeb(Context context, String url, String title, String description, Bitmap thumb, int scene) {
        // Returns early when WeChat is missing; wxApi has already shown the toast.
        IWXAPI api = wxApi(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);
        send(api, "webpage", msg, scene);
    }

    /** Shares a picture to WeChat, with a 150x150 thumbnail of it. */
    public static void sharePic(Context context, Bitmap bitmap, int scene) {
        IWXAPI api = wxApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is a separate scaled copy; a non-square picture is stretched to 150x150.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
        send(api, "img", msg, scene);
    }

    // The app's WeChat api, or null (with a toast) when WeChat is not installed.
    private static IWXAPI wxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("您还没有安装微信");
            return null;
        }
        return api;
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction joins the type with the current milliseconds, such as "img" followed by
        // the time, so each request gets a distinct tag.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 2 goes to a chat, so both 1 and unknown values send to a chat.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** Draws the view into a bitmap and saves it to the gallery; null when the view has no size yet. */
    public static Bitmap saveSharePic(Activity activity, View view) {
        // A view that has not been laid out has zero size, and createBitmap would throw for it.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The saved gallery entry is not returned; the caller gets the in-memory bitmap.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        return bitmap;
    }

    /** Copies the text to the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label; only the text itself is pasted.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShort("复制成功");
    }

    // ---- pictures ----

    /** After the storage/camera permission, opens the picker for one picture; the paths come back under "select_result". */
    public static void selectSinglePic(Activity activity, boolean showGif, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("select_count_mode", 0);
        if (showGif) {
            intent.putExtra("show_gif", true);
        }
        pick(activity, intent, requestCode);
    }

    /**
     * As selectSinglePic for up to maxCount pictures; the pictures (not videos) already in the list
     * come preselected.
     */
    public static void selectMulPic(Activity activity, int maxCount, List<PhotoModel> selected, boolean showGif,
                                    int requestCode) {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoModel photo : selected) {
            // Video entries are skipped, so they never appear in the picker's default_list.
            if (!photo.isVideo()) {
                paths.add(photo.getPath());
            }
        }
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("select_count_mode", 1);
        intent.putExtra("max_select_count", maxCount);
        intent.putStringArrayListExtra("default_list", paths);
        if (showGif) {
            intent.putExtra("show_gif", true);
        }
        pick(activity, intent, requestCode);
    }

    private static void pick(final Activity activity, final Intent intent, final int requestCode) {
        String appName = activity.getResources().getString(R.string.app_name);
        // The dialog explains the request while the system prompt is up, and it is dismissed
        // whatever the answer.
        final TopDialog dialog = new TopDialog(activity, appName + "申请获取存储权限",
                "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(dialog);
        // RxPermissions emits one boolean, which is true only when all three permissions are
        // granted.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            dialog.dismiss();
            if (granted) {
                // The picker's result comes back to the activity's onActivityResult under
                // requestCode.
                activity.startActivityForResult(intent, requestCode);
            } else {
                ToastUtil.showShort("请到设置中开启" + appName + "的存储权限~");
            }
        });
    }

    /** First frame of the video, or null when it cannot be read. */
    public static Bitmap getVideoCover(PhotoModel video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // setDataSource throws an IllegalArgumentException, which is a RuntimeException, for a
            // path it cannot open, so the method returns null.
            return null;
        } finally {
            try {
                // Runs in finally, so the retriever is released on both success and failure; the
                // IOException declared by newer SDKs is ignored because the result is already
                // decided.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- search history (a JSON list kept in PreferenceUtils under name) ----

    /** Puts a non-empty word first (once) and keeps at most max words. */
    public static void saveHistory(String word, String name, int max) {
        // Null or empty words are not saved.
        if (NullUtil.isStringEmpty(word)) {
            return;
        }
        List<String> history = getHistory(name);
        // Removing the word first keeps each word only once and moves a repeated search to the
        // front.
        history.remove(word);
        history.add(0, word);
        // With max 10 and ten saved words, adding a new word drops the last, oldest entry.
        while (history.size() > max) {
            history.remove(history.size() - 1);
        }
        // Saved as a JSON array string; searching "a" and then "b" stores ["b","a"].
        PreferenceUtils.putString(name, new Gson().toJson(history));
    }

    /** Saved words, newest first. */
    public static List<String> getHistory(String name) {
        // A missing key reads as "", which GsonToList turns into an empty list that saveHistory
        // can add to.
        return JsonUtil.GsonToList(PreferenceUtils.getString(name, ""), String.class);
    }

    // ---- device ----

    /** [0] the hardware serial ("unknown" when hidden, as on Android 8+), [1] the ANDROID_ID. */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{Build.SERIAL,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)};
    }
}
