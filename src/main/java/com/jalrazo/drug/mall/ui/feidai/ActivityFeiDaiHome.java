/*
 * Shows the home screen of the loan feature in one of two layouts, chosen by the integer "type"
 * extra. A value of 100 shows the opened-account panel and fills it from a server call that
 * returns quota, lock state and the number of pending bills. Any other value shows the advertising
 * and account-opening area, whose open button routes by type. A fixed six-item intro grid and
 * links to the bill, limit, card and intro pages are wired in both cases. The screen registers
 * with EventBus in onCreate so that a FinishFeiDai event closes it, and unregisters in onDestroy.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterFdIntro;
import com.jalrazo.drug.mall.entity.FinishFeiDai;
import com.jalrazo.drug.mall.entity.ModelMyFunction;
import com.jalrazo.drug.mall.network.okhttp.OKhttpUtils;
import com.jalrazo.drug.mall.network.okhttp.response.JsonResponseHandler;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.util.JsonUtil;
import com.jalrazo.drug.mall.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//飞贷首页
public class ActivityFeiDaiHome extends BaseActivity {

  /**
   * The view fields are package-visible because ActivityFeiDaiHome_ViewBinding assigns them
   * directly from the layout; they hold null before binding and after unbind.
   */
  ImageView iv_back; //返回按钮
  ImageView iv_fd_intro; //飞贷的简单介绍
  TextView tv_ad; //广告语
  LinearLayout ll_ad; //广告语容器布局
  LinearLayout ll_not_open; //未开户时的容器布局
  TextView tv_open; //去开户按钮
  GridView gv_fd_intro;
  LinearLayout ll_has_open; //已开户时的容器布局
  TextView tv_current_limit; //当前可用额度
  TextView tv_goto_detail; //查看详情
  RelativeLayout rl_my_limit; // 我的额度布局
  TextView tv_current_limit2; //当前可用额度
  RelativeLayout rl_my_bill; //我的账单布局
  TextView tv_due_to_amount; //待还单数
  TextView tv_go_repay;  //去还款按钮
  RelativeLayout rl_my_flk; // 我的飞联卡布局
  TextView tv_exceed_time_tip; //超时提示


  /**
   * Read once in onCreate and 0 when the extra is absent. Type 0 takes the not-opened branch but
   * matches no case in the open button's handler, so the button then does nothing.
   */
  private int type; //当前用户状态，100-已开户

  /**
   * Passed unchanged to ActivityFeiDaiFailure for types 77 and 88; either may be null if the
   * caller left the extra out.
   */
  private String reason, nextApplyTime;
  /**
   * When true, the open button for type 66 goes straight to ActivityFeiDaiStep2 and skips the
   * server credit check.
   */
  private boolean isTest = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreateNoTitle(savedInstanceState);
    // Registration stays in place until onDestroy, so a FinishFeiDai event posted at any time
    // while this screen is alive closes it.
    EventBus.getDefault().register(this);
    type = getIntent().getIntExtra("type", 0);
    reason = getIntent().getStringExtra("reason");
    nextApplyTime = getIntent().getStringExtra("nextApplyTime");
    // initView branches on type, so the extras must be read before it runs.
    initView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_feidai_home;
  }

  private void initView() {

    // Every type other than 100, including the default 0, shows the advertising and open-account
    // blocks and hides the account panel.
    if (type != 100) { //还未开户
      tv_ad.setVisibility(View.VISIBLE);
      ll_ad.setVisibility(View.VISIBLE);
      ll_not_open.setVisibility(View.VISIBLE);
      ll_has_open.setVisibility(View.GONE);
      tv_open.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Routes by type. 66 checks credit on the server; 77 and 88 open ActivityFeiDaiFailure,
          // and only 77 also forwards the creditInfo extra; 99 opens the application web page. Any
          // other value ignores the click.
          if (type == 66) {
            if (isTest) {
              Intent intent = new Intent(context, ActivityFeiDaiStep2.class);
              startActivity(intent);
            } else {
              checkCredit();
            }
          } else if (type == 77) {
            Intent intent = new Intent(context, ActivityFeiDaiFailure.class);
            intent.putExtra("type", type);
            intent.putExtra("reason", reason);
            intent.putExtra("creditInfo", getIntent().getStringExtra("creditInfo"));
            intent.putExtra("nextApplyTime", nextApplyTime);
            startActivity(intent);
          } else if (type == 88) {
            Intent intent = new Intent(context, ActivityFeiDaiFailure.class);
            intent.putExtra("type", type);
            intent.putExtra("reason", reason);
            intent.putExtra("nextApplyTime", nextApplyTime);
            startActivity(intent);
          } else if (type == 99) {
            // WebViewActivity reads the extra "type"="photo" together with the "applyLimit" and
            // "isNeedBack" flags.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", "https://iflow.feidai.com/fdcr/#/lead?as=YOUR_PARTNER_CODE&cs=YOUR_CHANNEL_CODE");
            intent.putExtra("type", "photo");
            intent.putExtra("applyLimit", true);
            intent.putExtra("isNeedBack",true);
            startActivity(intent);
          }
        }
      });
    } else {
      ll_has_open.setVisibility(View.VISIBLE);
      tv_ad.setVisibility(View.GONE);
      ll_ad.setVisibility(View.GONE);
      ll_not_open.setVisibility(View.GONE);
      // Only this branch calls the server, so the panel's figures appear only once that response
      // arrives.
      initData();
    }

    // All six intro tiles share one subtitle, and AdapterFdIntro shows them in list order whatever
    // the type.
    ModelMyFunction function1 = new ModelMyFunction("如何申请", R.drawable.icon_fd1, "教你玩转飞贷");
    ModelMyFunction function2 = new ModelMyFunction("极速放款", R.drawable.icon_fd2, "教你玩转飞贷");
    ModelMyFunction function3 = new ModelMyFunction("额度灵活", R.drawable.icon_fd3, "教你玩转飞贷");
    ModelMyFunction function4 = new ModelMyFunction("免息借钱", R.drawable.icon_fd4, "教你玩转飞贷");
    ModelMyFunction function5 = new ModelMyFunction("随借随还", R.drawable.icon_fd5, "教你玩转飞贷");
    ModelMyFunction function6 = new ModelMyFunction("安全保障", R.drawable.icon_fd6, "教你玩转飞贷");
    List<ModelMyFunction> function_datas = new ArrayList<>();
    function_datas.add(function1);
    function_datas.add(function2);
    function_datas.add(function3);
    function_datas.add(function4);
    function_datas.add(function5);
    function_datas.add(function6);

    AdapterFdIntro adapter = new AdapterFdIntro(this, function_datas);
    gv_fd_intro.setAdapter(adapter);

    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // The bill, limit and card listeners are attached for every type; each starts its screen
    // without extras.
    rl_my_bill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, ActivityBillHome.class);
        startActivity(intent);
      }
    });

    rl_my_limit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, ActivityMyLimit.class);
        startActivity(intent);
      }
    });

    rl_my_flk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(context, ActivityMyFLK.class));
      }
    });

    iv_fd_intro.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://html5.shop-app.example/#/flyLoans");
        intent.putExtra("title", "飞贷业务介绍");
        startActivity(intent);
      }
    });

  }

  //获取已开户相关数据
  private void initData() {
    // The request sends no parameters. The handler reads currentAvailableQuota, isLocked and
    // outstandingOrder from the "data" object.
    OKhttpUtils.getInstance().doGet(this, "https://api.shop-app.example/blade-credit-fd/loanInfo/getHomePageData", null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        // A non-success response is dropped silently: no message is shown and the panel stays
        // unfilled.
        if (JsonUtil.getInstance().isSuccess(response)) {
          try {
            JSONObject jb = response.getJSONObject("data");
            // Every getter runs before any setText, so a missing key throws JSONException and
            // leaves all views untouched; the catch only logs it.
            String current_amount = jb.getString("currentAvailableQuota");
            boolean isLocked = jb.getBoolean("isLocked");
            String outstandingOrder = jb.getString("outstandingOrder");
            // For example, outstandingOrder "2" and currentAvailableQuota "5000" produce 待还单数2笔
            // and 当前可用额度5000元.
            tv_due_to_amount.setText("待还单数" + outstandingOrder + "笔");
            tv_current_limit2.setText("当前可用额度" + current_amount + "元");
            // If the account is unlocked, the large figure shows the raw quota and the link opens
            // ActivityMyLimit. If it is locked, a lock notice replaces the figure, the overdue tip
            // and repay button appear, and both the link and the button open ActivityBillHome.
            if (!isLocked) { //未锁定
              tv_current_limit.setText(current_amount);
              tv_go_repay.setVisibility(View.GONE);
              tv_exceed_time_tip.setVisibility(View.GONE);
              tv_goto_detail.setText("查看详情");
              // Each response sets a new listener and replaces the old one, so the link's target
              // follows the latest lock state.
              tv_goto_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  Intent intent = new Intent(context, ActivityMyLimit.class);
                  startActivity(intent);
                }
              });
            } else { //锁定
              tv_current_limit.setText("您的账户已锁定");
              tv_go_repay.setVisibility(View.VISIBLE);
              tv_exceed_time_tip.setVisibility(View.VISIBLE);
              tv_exceed_time_tip.setText("提示：您有逾期账单未还清，飞贷支付已锁定");
              tv_goto_detail.setText("去还款");
              tv_goto_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  Intent intent = new Intent(context, ActivityBillHome.class);
                  startActivity(intent);
                }
              });
              tv_go_repay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  Intent intent = new Intent(context, ActivityBillHome.class);
                  startActivity(intent);
                }
              });
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        ToastUtil.showToastWithImg(context, error_msg, 30);
        // Unlike a failure in checkCredit, a failed load closes this screen after the toast.
        finish();
      }
    });
  }


  //判断是否有授信,若有，则进行申请
  private void checkCredit() {
    //查询个人额度,不需要传参
    OKhttpUtils.getInstance().doGet(this, "https://api.shop-app.example/blade-credit-fd/creditUserInfo/checkCredit", null, new JsonResponseHandler() {
      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        if (JsonUtil.getInstance().isSuccess(response)) {
          if (response != null && response.has("data")) {
            JSONObject jb;
            try {
              jb = response.getJSONObject("data");
              // The user moves to ActivityFeiDaiStep2 only when data holds a non-null amount. A
              // successful response without one does nothing and shows no message.
              if (jb.has("amount") && !jb.isNull("amount")) {
                Intent intent = new Intent(context, ActivityFeiDaiStep2.class);
                startActivity(intent);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        } else {
          // A non-success response shows the message read from the server reply.
          ToastUtil.showToastWithImg(context,JsonUtil.getInstance().getMsgFromResponse(response,""), 20);
        }
      }

      @Override
      public void onFailure(int statusCode, String error_msg) {
        // A network failure only shows a toast; the screen stays open, so the user can tap the
        // button again.
        ToastUtil.showToastWithImg(context, error_msg, 30);
      }
    });
  }

  @Override
  public String getTitleCenter() {
    return "";
  }

  @Override
  protected ImmersionBar initStateBar() {
    // Hands back the base class's mImmersionBar as it is rather than building a new status bar
    // setup.
    return mImmersionBar;
  }

  /**
   * Any FinishFeiDai event delivered while registered closes this screen on the main thread,
   * whatever the event's contents.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void finishUI(FinishFeiDai bean){
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering ends delivery to the destroyed activity; without it EventBus would keep a
    // reference to it.
    EventBus.getDefault().unregister(this);
  }

}
