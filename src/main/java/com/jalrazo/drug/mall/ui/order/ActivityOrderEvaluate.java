/*
 * Collects an order review made of three star ratings, a reviewer role, free text, chosen labels
 * and picked photos, and posts it to the server as JSON. onCreate reads the order id from the
 * intent, starts loading the label list and wires listeners. Each listener updates its own piece
 * of state and then calls btnCanClick, which enables the submit button only when every required
 * part is present. submit builds an Evaluate from that state, and on success shows a dialog whose
 * button posts a RefreshOrder event and closes the screen. Leaving through back or the title
 * button asks for confirmation first.
 */
package com.jalrazo.drug.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.PicSelectEvaluateAdapter;
import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.dialog.PopUpWindowAlertDialog;
import com.jalrazo.drug.mall.entity.Evaluate;
import com.jalrazo.drug.mall.entity.EvaluateTag;
import com.jalrazo.drug.mall.entity.PhotoModel;
import com.jalrazo.drug.mall.entity.RefreshOrder;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.LogUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;
import com.jalrazo.drug.mall.view.UnfoldGridLayoutManager;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.DensityUtil;
import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// 订单评价
public class ActivityOrderEvaluate extends BaseActivity {

    @BindView(R.id.rb_order_rating)
    RatingBar rb_order_rating;
    @BindView(R.id.rb_express_rating)
    RatingBar rb_express_rating;
    @BindView(R.id.rb_cs_rating)
    RatingBar rb_cs_rating;

    @BindView(R.id.tv_order_rating)
    TextView tv_order_rating;
    @BindView(R.id.tv_express_rating)
    TextView tv_express_rating;
    @BindView(R.id.tv_cs_rating)
    TextView tv_cs_rating;

    @BindView(R.id.tv_caigou)
    TextView tv_caigou;
    @BindView(R.id.tv_shopper)
    TextView tv_shopper;
    @BindView(R.id.tv_boss)
    TextView tv_boss;

    @BindView(R.id.fl_evaluate_tag)
    FlowLayout fl_evaluate_tag;

    @BindView(R.id.et_evaluate)
    EditText et_evaluate;

    @BindView(R.id.rv_evaluate_imgs)
    RecyclerView rv_evaluate_imgs;

    @BindView(R.id.btn_finish)
    Button btn_finish;

    /**
     * Created in onCreate over mSelectPath; submit reads the image URLs from it.
     */
    private PicSelectEvaluateAdapter adapter;//评价图片adapter

    /**
     * Each score holds a star rating truncated to int; 0 means not yet rated and keeps the submit
     * button disabled.
     */
    private int orderScore;//订单服务评分
    private int expressScore;//物流服务评分
    private int csScore;//客户服务评分
    /**
     * Stays 0 until one of the three role views is tapped.
     */
    private int roleType;//评价者身份，1：采购员,2：店员,3：店老板

    private String order_id;//订单id

    /**
     * Null until the label request succeeds; each EvaluateTag's own checked flag is the selection
     * state that getTagIds reads.
     */
    private List<EvaluateTag> tagList;//评价标签列表

    private ArrayList<PhotoModel> mSelectPath = new ArrayList<>();//照片选择

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the intent carries no "order_id" extra; submit sends it unchanged.
        order_id = getIntent().getStringExtra("order_id");

        UnfoldGridLayoutManager manager = new UnfoldGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_evaluate_imgs.setLayoutManager(manager);
        adapter = new PicSelectEvaluateAdapter(this, mSelectPath, 5, "https://api.mall.example/blade-resource/oss/endpoint/put-file");
        rv_evaluate_imgs.setAdapter(adapter);

        // Labels arrive asynchronously, and the button cannot be enabled until at least one loaded
        // label has been checked.
        getTagList();

        // The cast truncates, so a rating of 3.5 becomes 3 and shows "一般". A rating of 0 matches
        // no branch, so the old text stays while the score drops to 0 and the button disables.
        rb_order_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("订单服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            orderScore = (int) rating;
            btnCanClick();

            if (orderScore == 1) {
                tv_order_rating.setText("非常糟糕");
            } else if (orderScore == 2) {
                tv_order_rating.setText("糟糕");
            } else if (orderScore == 3) {
                tv_order_rating.setText("一般");
            } else if (orderScore == 4) {
                tv_order_rating.setText("满意");
            } else if (orderScore == 5) {
                tv_order_rating.setText("非常满意");
            }
        });

        // Same score handling and text mapping as the order rating.
        rb_express_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("物流服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            expressScore = (int) rating;
            btnCanClick();

            if (expressScore == 1) {
                tv_express_rating.setText("非常糟糕");
            } else if (expressScore == 2) {
                tv_express_rating.setText("糟糕");
            } else if (expressScore == 3) {
                tv_express_rating.setText("一般");
            } else if (expressScore == 4) {
                tv_express_rating.setText("满意");
            } else if (expressScore == 5) {
                tv_express_rating.setText("非常满意");
            }
        });

        rb_cs_rating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            LogUtil.print("客户服务评分：" + rating + ",NumStars：" + ratingBar.getNumStars());
            csScore = (int) rating;
            btnCanClick();

            if (csScore == 1) {
                tv_cs_rating.setText("非常糟糕");
            } else if (csScore == 2) {
                tv_cs_rating.setText("糟糕");
            } else if (csScore == 3) {
                tv_cs_rating.setText("一般");
            } else if (csScore == 4) {
                tv_cs_rating.setText("满意");
            } else if (csScore == 5) {
                tv_cs_rating.setText("非常满意");
            }
        });

        // The three role views set roleType to 1, 2 or 3 and repaint all three through setRoleUI,
        // so only the tapped one stays highlighted.
        tv_caigou.setOnClickListener(view -> {
            roleType = 1;
            setRoleUI();
            btnCanClick();
        });

        tv_shopper.setOnClickListener(view -> {
            roleType = 2;
            setRoleUI();
            btnCanClick();
        });

        tv_boss.setOnClickListener(view -> {
            roleType = 3;
            setRoleUI();
            btnCanClick();
        });

        // Only afterTextChanged does work: each edit rechecks the button, so clearing the text
        // disables it again.
        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnCanClick();

            }
        });

        // submit repeats none of btnCanClick's checks; it relies on the button staying disabled
        // until they pass.
        btn_finish.setOnClickListener(view -> {
            submit();
        });
    }

    // 获取评价标签数据
    private void getTagList() {
        String url = "https://api.mall.example/blade-order/evaluationlabel/list";

        OKhttpUtils.getInstance().doGet(this, url, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // On success the "data" array replaces tagList, and an empty list leaves the flow
                // layout empty. A failed result or a network failure shows a toast and leaves
                // tagList as it was.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    tagList = JsonUtil.getInstance().getDataArrayByName(response, "data", EvaluateTag.class);
                    if (!NullUtil.isListEmpty(tagList)) {
                        initTagUI();
                    }
                } else {
                    ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(context, error_msg, 30);
            }
        });

    }

    // 提交评价
    private void submit() {
        // Shown before the request and dismissed in both callbacks, so every response path hides
        // it.
        smallDialog.show();

        String url = "https://api.mall.example/blade-order/evaluate/save";

        Evaluate evaluate = new Evaluate();
        // getTagIds yields ids like "3,7"; the review text is trimmed, so surrounding spaces are
        // not sent.
        evaluate.setLabels(getTagIds());
        evaluate.setContent(et_evaluate.getText().toString().trim());
        evaluate.setPics(adapter.getImgUrls());
        evaluate.setOrderService(orderScore);
        evaluate.setLogisticsService(expressScore);
        evaluate.setCustomerService(csScore);
        evaluate.setIdentity(roleType);
        evaluate.setOrderId(order_id);

        // The member store id is set only when a current store exists; otherwise the field keeps
        // its Evaluate default.
        StoreBean curStore = MyApplication.getInstance().getCurStore();
        if (curStore != null) {
            evaluate.setMemberStoreId(curStore.getId());
        }

        // The whole Evaluate is serialized with Gson and sent as the JSON request body.
        OKhttpUtils.getInstance().doPostByJson(this, url, new Gson().toJson(evaluate), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
                    builder.setTitle("恭喜您", 16);
                    builder.setMessage("感谢您的用心评价，获得5积分", 14);
                    builder.setCanCancelable(true);
                    // RefreshOrder is posted and the screen finished only from this button.
                    builder.setPositiveButton("确认", (dialog, which) -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshOrder());
                        finish();
                    });
                    builder.create();

                } else {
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

    // 设置评价标签
    private void initTagUI() {
        // Clearing first means a repeat call rebuilds the labels instead of appending duplicates;
        // after clearing, the child count is zero, so the loop runs.
        fl_evaluate_tag.removeAllViews();
        if (fl_evaluate_tag.getChildCount() == 0) {
            for (int i = 0; i < tagList.size(); i++) {
                final EvaluateTag tag = tagList.get(i);
                // One CheckedTextView per label; its colours and background come from selector
                // resources that follow its checked state.
                final CheckedTextView tv = new CheckedTextView(this);
                tv.setText(tag.getEvaluationName());
                tv.setTextSize(11f);//sp
                tv.setTextColor(this.getResources().getColorStateList(R.color.tag_text_selector));
                tv.setBackgroundResource(R.drawable.tag_selector);//选择器
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are given in dp and converted to pixels for the current
                // screen density.
                params.setMargins(0, 0, DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 12));
                tv.setLayoutParams(params);
                tv.setPadding(DensityUtil.dip2px(this, 9), DensityUtil.dip2px(this, 4), DensityUtil.dip2px(this, 9), DensityUtil.dip2px(this, 4));
                // Flips both the view's checked state and the tag's own flag; getTagIds reads only
                // the tag flag, then the button is rechecked.
                tv.setOnClickListener((v) -> {
                    tv.setChecked(!tv.isChecked());
                    tag.setChecked(!tag.isChecked());
                    btnCanClick();
                });

                fl_evaluate_tag.addView(tv);
            }
        }
    }

    // 获取选中标签的id，逗号分隔
    public String getTagIds() {
        StringBuilder tagSb = new StringBuilder();
        if (!NullUtil.isListEmpty(tagList)) {
            for (EvaluateTag tag : tagList) {
                if (tag.isChecked()) {
                    tagSb.append(tag.getId());
                    tagSb.append(',');
                }
            }

            return removeComma(tagSb.toString());
        } else {
            return "";
        }

    }

    // 按钮是否可点击
    private void btnCanClick() {
        // All six conditions must hold: three nonzero scores, a chosen role, non-empty review text
        // and at least one checked label. Every listener that can change one of them calls this
        // again.
        if (orderScore > 0 && expressScore > 0 && csScore > 0 && roleType > 0 && !NullUtil.isTextEmpty(et_evaluate)
                && !NullUtil.isStringEmpty(getTagIds())) {
            btn_finish.setEnabled(true);
        } else {
            btn_finish.setEnabled(false);
        }
    }

    /**
     * The view matching roleType gets white text on the red background and the other two get grey;
     * with roleType still 0, all three are grey.
     */
    private void setRoleUI() {
        tv_caigou.setTextColor(getResources().getColor(roleType == 1 ? R.color.white : R.color.text_939));
        tv_caigou.setBackgroundResource(roleType == 1 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);

        tv_shopper.setTextColor(getResources().getColor(roleType == 2 ? R.color.white : R.color.text_939));
        tv_shopper.setBackgroundResource(roleType == 2 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);

        tv_boss.setTextColor(getResources().getColor(roleType == 3 ? R.color.white : R.color.text_939));
        tv_boss.setBackgroundResource(roleType == 3 ? R.drawable.round2dp_activity_red : R.drawable.round2dp_gray);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded: code 111 goes to the adapter's photo upload, 222
        // to its large-image callback, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                adapter.uploadPhotos(data);
            } else if (requestCode == 222) {
                adapter.onBigImageCallBack(data);
            }
        }
    }

    /**
     * Drops a single trailing comma, so "3,7," becomes "3,7"; an empty string is returned as it
     * is.
     */
    private String removeComma(String str) {
        if (NullUtil.isStringEmpty(str)) {
            return str;
        } else if (str.endsWith(",")) {
            return str.substring(0, str.length() - 1);
        } else {
            return str;
        }
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    @Override
    public View.OnClickListener getLeftListener() {
        // Routes the title's back button through onBackPressed, so it shows the same leave
        // confirmation.
        return (view) -> onBackPressed();
    }

    @Override
    public String getTitleCenter() {
        return "评价";
    }

    /**
     * Does not call super, so back never closes the screen directly: only "放弃积分" finishes it,
     * while "继续评价" just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
        builder.setMessage("现在离开，将无法获得积分" + "\n确定要放弃吗", 14);
        builder.setCanCancelable(true);
        builder.setPositiveButton("继续评价", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton("放弃积分", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.create();
    }

}
