/* Stand-in for the obfuscated image-loading entry that the app calls: it hands on to Glide:
 * c(context) is with, a(url) load, c() centerCrop and a(view) into. */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class l {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private l(RequestManager manager) {
        this.manager = manager;
    }

    public static l c(Context context) {
        return new l(Glide.with(context));
    }

    public l a(String url) {
        request = manager.load(url);
        return this;
    }

    public l c() {
        request = request.centerCrop();
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
