package com.nd.commonlibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for user avatars.
 */
public class GlideUtil {

    /**
     * Loads the avatar at url (relative paths go through UrlUtils) into the view, cropped to a
     * circle.
     */
    public static void loadProFilePicture(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(UrlUtils.getLoadUrl(url))
                .circleCrop()
                .into(imageView);
    }
}
