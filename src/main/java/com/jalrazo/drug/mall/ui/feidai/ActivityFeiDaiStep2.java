/*
 * Shows the disclaimer step. The apply button opens the disclaimer web page for a result. Only a
 * RESULT_OK reply to request code 777 moves on to ActivityApplyFeiDai with type 66, and this
 * screen then closes.
 */
package com.jalrazo.drug.mall.ui.feidai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.ui.basic.BaseActivity;
import com.jalrazo.drug.mall.ui.basic.WebViewActivity;
import com.jalrazo.drug.mall.view.CustomTitle;
import com.jalrazo.drug.mall.view.LeftAndRightTitle;

//飞贷申请第二步：免责声明
public class ActivityFeiDaiStep2 extends BaseActivity {
  Button btn_apply_fd; //申请飞贷按钮

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    btn_apply_fd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("type","showBottomBtns");
        intent.putExtra("title","飞贷免责声明");
        intent.putExtra("url","https://html5.shop-app.example/#/disclaimer");
        // Request code 777 must match the check in onActivityResult, or an accepted disclaimer
        // never leads to the application screen.
        startActivityForResult(intent,777);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other outcome, such as backing out of the web page, leaves the user on this screen so
    // they can try again.
    if (requestCode == 777 && resultCode == RESULT_OK){
      Intent intent = new Intent(context, ActivityApplyFeiDai.class);
      intent.putExtra("type",66);
      startActivity(intent);
      // Finishing here removes this step, so pressing back on the application screen does not
      // return to the disclaimer.
      finish();
    }
  }

  @Override
  protected CustomTitle setCustomTitle() {
    return new LeftAndRightTitle(R.drawable.img_back, this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_feidai_step2;
  }

  @Override
  public String getTitleCenter() {
    return "飞贷申请";
  }

}
