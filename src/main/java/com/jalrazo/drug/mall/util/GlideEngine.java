/*
 * Loads any model Glide accepts into an ImageView, with one placeholder for both loading and
 * failure and an optional listener.
 */
package com.jalrazo.drug.mall.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideEngine {

    /**
     * Loads a URL, file path, Uri or byte array into the view, showing placeholderId while
     * loading and on error. listener may be null.
     */
    public static void loadImage(Object model, ImageView imageView, int placeholderId, RequestListener<Drawable> listener) {
        // The request is bound to the view's context, so it follows that screen's lifecycle. The
        // same placeholder id serves as the loading and the error image.
        Glide.with(imageView.getContext())
                .load(model)
                .apply(new RequestOptions().placeholder(placeholderId).error(placeholderId))
                .listener(listener)
                .into(imageView);
    }
}
