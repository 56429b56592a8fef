/*
 * Spinner dialog that shows dialog_loading, with its cancel rules fixed in the constructor before
 * it is shown.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalrazo.drug.mall.R;

/**
 * Small spinner shown while a request runs. Touching outside never closes it; back closes it
 * only when it was built as cancelable.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // The default is cancelable, so the back key dismisses it.
        this(context, true);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.my_dialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
