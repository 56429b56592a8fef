/*
 * Builder that inflates dialog_popup_window_list, fills its ListView through DialogListAdapter,
 * and shows the view in a PopUpWindowAlertDialog sized to the whole window. The item listener is
 * kept on the builder and read only when a row is tapped, so it must be set before that happens.
 */
package com.jalrazo.drug.mall.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrazo.drug.mall.R;
import com.jalrazo.drug.mall.adapter.DialogListAdapter;

import java.util.List;

import me.nereo.multi_image_selector.util.ToolUtil;

/**
 * Full-screen dimmed picker listing plain strings, the text twin of PopupWindowDataDialog. A tap
 * on a row closes it and reports the row; a tap outside the list just closes it.
 */
public class PopupWindowListDialog {

    public static class Builder {

        private Context context;
        /**
         * Must be non-null by the time a row is tapped, because the row handler calls it without a
         * check.
         */
        private AdapterView.OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Builds the dialog over datas and shows it at once.
         */
        public void create(List<String> datas) {
            PopUpWindowAlertDialog dialog = new PopUpWindowAlertDialog(context, R.style.my_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup_window_list, null);
            // ll_popup is the backdrop around the list, and a tap on it dismisses the dialog.
            view.findViewById(R.id.ll_popup).setOnClickListener(v -> dialog.dismiss());
            ListView lv = view.findViewById(R.id.listView);
            lv.setAdapter(new DialogListAdapter(context, datas));
            lv.setOnItemClickListener((adapterView, itemView, i, l) -> {
                // Closed before the callback, so the listener may open another dialog.
                dialog.dismiss();
                itemClickListener.onItemClick(adapterView, itemView, i, l);
            });
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Sized after show() to ToolUtil's window width and height, so the backdrop covers the
            // screen rather than the style's default size.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ToolUtil.getWindowWidth(context);
            lp.height = ToolUtil.getWindowHeight(context);
            window.setAttributes(lp);
        }
    }
}
