/*
 * Bottom sheet offering two store-type choices; it reports the pick to an optional listener and
 * then closes. tv_dtyd reports 1 and tv_lsyd reports 0. The close icon dismisses without calling
 * the listener.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

public class StoreType1Dialog extends Dialog {

    /**
     * The click handlers read this when tapped, so it can be set before or after show. When it is
     * null, a choice just closes the sheet.
     */
    private OnSelectStoreTypeListener onSelectStoreTypeListener;

    public StoreType1Dialog(Context context) {
        super(context, R.style.my_dialog);
    }

    public void setOnSelectStoreTypeListener(OnSelectStoreTypeListener onSelectStoreTypeListener) {
        this.onSelectStoreTypeListener = onSelectStoreTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_type1, null, false));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_dtyd = findViewById(R.id.tv_dtyd);
        TextView tv_lsyd = findViewById(R.id.tv_lsyd);

        // The listener is called before dismiss(), in the same order for both choices.
        tv_dtyd.setOnClickListener(v -> {
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(1);
            }
            dismiss();
        });

        tv_lsyd.setOnClickListener(v -> {
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(0);
            }
            dismiss();
        });

        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Callback for a choice; type is 1 or 0, as sent by the two buttons above.
     */
    public interface OnSelectStoreTypeListener {
        void select(int type);
    }
}
