/*
 * Permission-explanation dialog. It keeps the given title and content and, in onCreate, inflates
 * dialog_top and turns its window into a transparent, full-width panel pinned to the top of the
 * screen.
 */
package me.nereo.multi_image_selector.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrazo.drug.mall.R;

/**
 * Full-width card at the top of the screen that explains why a permission is asked for. It is
 * shown while the system prompt is up and dismissed by the caller afterwards.
 */
public class TopDialog extends Dialog {
    private final String title;
    private final String content;

    public TopDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature request must come before setContentView, since window features cannot be
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top);
        Window window = getWindow();
        // The transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A full width plus top gravity makes the window span the screen at the top, and only as
        // tall as its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
        ((TextView) findViewById(R.id.tv_top_content)).setText(content);
    }
}
