/*
 * Binds the member-centre screen into MemberCenterActivity's fields: the back icon, title and
 * usage-description texts, a ViewPager, a LinearLayout and a RecyclerView. Unbind nulls all six
 * once, and the stored target makes a second call throw.
 */
package com.jalrazo.drug.mall.ui.membercenter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrazo.drug.mall.R;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Searches from the decor view, which holds these ids only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field text if the id is absent or
    // the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_use_desc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tv_use_desc'", TextView.class);
    // The id and the field share the name mViewPager, and the layout must use the support-library
    // ViewPager for the cast to pass.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a repeat call throws.
    this.target = null;

    // Nulling every field drops the activity's references to these views, the pager and list
    // included.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_use_desc = null;
    target.mViewPager = null;
    target.ll_layout = null;
    target.recycler_view = null;
  }
}
