/*
 * Bottom sheet with four store-type buttons. Each one records a fixed code in storeType, passes it
 * to the optional listener and closes the sheet. The codes are 11 for tv_dtyd, 12 for tv_lsyd, 21
 * for tv_ylzs and 22 for tv_fylzs. Closing through the icon reports nothing.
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

public class StoreTypeDialog extends Dialog {

    /**
     * Holds the last code chosen in this dialog's life. It starts at 0 and is only read to pass to
     * the listener.
     */
    private int storeType;

    /**
     * Read when a button is tapped, so it can be set after show. When it is null, a choice only
     * closes the sheet.
     */
    private OnSelectStoreTypeListener onSelectStoreTypeListener;

    public StoreTypeDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    public void setOnSelectStoreTypeListener(OnSelectStoreTypeListener onSelectStoreTypeListener) {
        this.onSelectStoreTypeListener = onSelectStoreTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_type, null, false));

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_dtyd = findViewById(R.id.tv_dtyd);
        TextView tv_lsyd = findViewById(R.id.tv_lsyd);
        TextView tv_ylzs = findViewById(R.id.tv_ylzs);
        TextView tv_fylzs = findViewById(R.id.tv_fylzs);

        // Each handler sets storeType first, then calls the listener, then dismisses. The listener
        // therefore runs while the sheet is still showing.
        tv_dtyd.setOnClickListener(v -> {
            storeType = 11;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });

        tv_lsyd.setOnClickListener(v -> {
            storeType = 12;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });

        tv_ylzs.setOnClickListener(v -> {
            storeType = 21;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });

        tv_fylzs.setOnClickListener(v -> {
            storeType = 22;
            if (onSelectStoreTypeListener != null) {
                onSelectStoreTypeListener.select(storeType);
            }
            dismiss();
        });

        iv_close.setOnClickListener(v -> dismiss());
    }

    /**
     * Receives one of 11, 12, 21 or 22.
     */
    public interface OnSelectStoreTypeListener {
        void select(int storeType);
    }
}
