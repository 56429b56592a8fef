/*
 * Full-screen popup that offers two options tied to the tenant ids "104704" (option A) and
 * "521816" (option B). At construction it highlights the option matching the current tenant from
 * MyApplication, giving the chosen row the ic_select image and red text. Tapping the other option
 * moves the highlight and reports that id through switchingPlatform, but neither dismisses the
 * popup nor changes the tenant itself. Tapping the option that is already current just dismisses.
 * Touches on the content are reported as onTouchBlank, and the listener is optional everywhere.
 */
package com.jalrazo.drug.mall.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.application.MyApplication;

public class PopupSelectPlatform extends PopupWindow {

    private Context context;
    private OnPopUpClickListener onPopUpClickListener;
    public void setOnPopUpClickListener(OnPopUpClickListener onPopUpClickListener) {
        this.onPopUpClickListener = onPopUpClickListener;
    }

    public PopupSelectPlatform(Context context) {
        // Matches the parent in both directions, so the content view covers the screen and its
        // empty area can report touches.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.context = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_layout, null);
        setContentView(view);

        LinearLayout layoutA = (LinearLayout) view.findViewById(R.id.ll_select_a);
        LinearLayout layoutB = (LinearLayout) view.findViewById(R.id.ll_select_b);
        TextView tv_a = (TextView) view.findViewById(R.id.tv_a);
        TextView tv_b = (TextView) view.findViewById(R.id.tv_b);
        ImageView iv_select_a = (ImageView) view.findViewById(R.id.iv_select_a);
        ImageView iv_select_b = (ImageView) view.findViewById(R.id.iv_select_b);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Skipped while no listener is set; returning false leaves the event unconsumed.
                if (isShowing() && onPopUpClickListener!=null) {
                    onPopUpClickListener.onTouchBlank();
                }
                return false;
            }
        });

        // If the tenant matches neither id, no highlight is applied and both rows keep their
        // layout defaults.
        String tenantId = MyApplication.getInstance().getTenantId();
        if ("104704".equals(tenantId)) {
            iv_select_a.setImageResource(R.drawable.ic_select);
            iv_select_b.setImageResource(R.drawable.transparent);
            tv_a.setTextColor(context.getResources().getColor(R.color.text_red));
            tv_b.setTextColor(context.getResources().getColor(R.color.text_333));
        } else if ("521816".equals(tenantId)) {
            iv_select_b.setImageResource(R.drawable.ic_select);
            iv_select_a.setImageResource(R.drawable.transparent);
            tv_b.setTextColor(context.getResources().getColor(R.color.text_red));
            tv_a.setTextColor(context.getResources().getColor(R.color.text_333));
        }

        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tenant is read again at click time, so once the listener has changed the
                // tenant, a second tap on the same row dismisses instead of reporting again.
                if (!"104704".equals(MyApplication.getInstance().getTenantId())) {
                    iv_select_a.setImageResource(R.drawable.ic_select);
                    iv_select_b.setImageResource(R.drawable.transparent);
                    tv_a.setTextColor(context.getResources().getColor(R.color.text_red));
                    tv_b.setTextColor(context.getResources().getColor(R.color.text_333));
                    if (onPopUpClickListener!=null){
                        onPopUpClickListener.switchingPlatform("104704");
                    }
                }else {
                    dismiss();
                }
            }
        });

        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of option A with the roles swapped: "521816" is highlighted and reported,
                // otherwise the popup is dismissed.
                if (!"521816".equals(MyApplication.getInstance().getTenantId())) {
                    iv_select_b.setImageResource(R.drawable.ic_select);
                    iv_select_a.setImageResource(R.drawable.transparent);
                    tv_b.setTextColor(context.getResources().getColor(R.color.text_red));
                    tv_a.setTextColor(context.getResources().getColor(R.color.text_333));
                    if (onPopUpClickListener!=null){
                        onPopUpClickListener.switchingPlatform("521816");
                    }
                }else {
                    dismiss();
                }
            }
        });
    }

    //定义一个自己的接口
    public interface OnPopUpClickListener{
        /**
         * Called on a touch of the popup's content while it is showing.
         */
        void onTouchBlank();
        /**
         * Receives the id of the newly highlighted option, either "104704" or "521816".
         */
        void switchingPlatform(String tenant_id);
    }

}
