/*
 * A thin wrapper that loads pictures into image views through Glide.
 */
package com.gartatix.ml.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;

public class ImageLoader {
    /**
     * Shows the default avatar until the picture at url arrives, and keeps it when it fails.
     */
    public static void loadAvatar(String url, Context context, ImageView view) {
        // centerCrop scales the picture to fill the whole view and trims whatever overflows.
        Glide.with(context).load(url).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).centerCrop().into(view);
    }
}
