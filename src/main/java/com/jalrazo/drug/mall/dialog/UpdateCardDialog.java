/*
 * Dialog with front and back card images and an update button. All three taps are passed to an
 * optional OnSelectPhotoListener, which does the picking and updating. None of these three actions
 * closes the dialog; only the close icon dismisses it, so it stays open unless the caller or the
 * icon closes it.
 */
package com.jalrazo.drug.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrazo.drug.mall.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateCardDialog extends Dialog {

    private OnSelectPhotoListener onSelectPhotoListener;

    public UpdateCardDialog(Context context) {
        super(context, R.style.my_dialog);
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener) {
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_card, null, false));

        // Replaces the decor view's padding: left and right get -1, top and bottom 0.
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        ImageView iv_close = findViewById(R.id.iv_close);
        SimpleDraweeView iv_card_front = findViewById(R.id.iv_card_front);
        SimpleDraweeView iv_card_back = findViewById(R.id.iv_card_back);
        Button btn_update_card = findViewById(R.id.btn_update_card);

        // In this class the card images serve only as tap targets; nothing here loads a picture
        // into them.
        iv_card_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.choseFront();
                }
            }
        });

        iv_card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.choseBack();
                }
            }
        });

        // Any check of the chosen sides is left to the listener, and the dialog stays open after
        // update() returns.
        btn_update_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectPhotoListener != null) {
                    onSelectPhotoListener.update();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Caller-side actions: choseFront and choseBack for the two card image taps, and update for
     * the button.
     */
    public interface OnSelectPhotoListener {
        void choseFront();

        void choseBack();

        void update();
    }
}
