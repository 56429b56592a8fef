/*
 * Binds the views of a WebViewActivity to its fields and clears them again. The constructor looks
 * up each view by resource id inside a source view and assigns it to the matching field, and
 * unbind() sets the same fields back to null. The one-argument form uses the activity window's
 * decor view as the source, so the layout must already be set when it runs.
 */
package com.jalrazo.drug.mall.ui.basic;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent or its view has another type, Utils reports an
    // error naming the field from the description string, so a layout that drops any of these ids
    // fails here at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'mWebView'", BridgeWebView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.cb_item = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cb_item'", CheckBox.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind() throws rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tv_left = null;
    target.tv_center = null;
    target.iv_return = null;
    target.ll_btns = null;
    target.cb_item = null;
    target.btn_confirm = null;
  }
}
