/*
 * Builds and shows a full-window list dialog whose rows come from a list of FdSelect values
 * through AdapterSelectData. The Builder creates a PopUpWindowAlertDialog with the my_dialog theme
 * and the popup_list_dialog layout, stores it in its dialog field, and shows it from create(). Its
 * show() and dismiss() methods then act on that stored dialog, so they need create() to have run
 * first. Choosing a row or touching the frame around the list dismisses the dialog and plays a
 * zoom-out animation on the touched view.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.AdapterSelectData;
import com.jalrazo.drug.mall.entity.FdSelect;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

public class PopupWindowDataDialog extends Dialog {
    public PopupWindowDataDialog(Context context) {
        super(context);
    }

    public PopupWindowDataDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private AdapterView.OnItemClickListener itemClickListener;
        /**
         * Replaced on each create(), so show() and dismiss() act on the latest dialog.
         */
        private PopUpWindowAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Any exception while building is printed and not rethrown; the return value is then
         * whatever dialog was assigned, which is null if the failure came before construction and
         * partly set up if it came later.
         */
        public PopUpWindowAlertDialog create(List<FdSelect> datas) {
            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // instantiate the dialog with the custom Theme
                dialog = new PopUpWindowAlertDialog(
                        context, R.style.my_dialog);
                View view = inflater.inflate(R.layout.popup_list_dialog, null);
                dialog.addContentView(view,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // Lets touches outside the window cancel the dialog, in addition to the frame
                // touch below.
                dialog.setCanceledOnTouchOutside(true);

                FrameLayout ll_popup = (FrameLayout) view.findViewById(R.id.ll_popup);
                ll_popup.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any touch on the frame, including the start of a press, dismisses at
                        // once; false leaves the event unconsumed.
                        dismiss(v);
                        return false;
                    }
                });

                ListView lv = (ListView) view.findViewById(R.id.listView);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        dismiss(view);
                        // itemClickListener must be set before a row is tapped, as it is called
                        // without a null check; the dialog is already dismissed when it runs.
                        itemClickListener.onItemClick(adapterView, view, i, l);
                    }
                });
                AdapterSelectData adapterSelectData = new AdapterSelectData(context, datas);
                lv.setAdapter(adapterSelectData);
                dialog.setContentView(view);
                show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }

        public void show() {
            // Does nothing while the dialog is already showing, so a second call has no effect.
            if (!dialog.isShowing()) {
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                // The window size is set after show() to the full width and height from ToolUtil.
                lp.width = ToolUtil.getWindowWidth(context);
                lp.height = ToolUtil.getWindowHeight(context);

                dialogWindow.setAttributes(lp);
            }
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public void dismiss(View v) {
            dialog.dismiss();
            // The dialog is dismissed first, and the animation then starts on the touched view,
            // not on the dialog window.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.umeng_xp_zoom_out);
            v.startAnimation(animation);
        }

    }
}
