/*
 * Sets the main layout and adds FindFragment to fl_content once. It then lays two views over
 * everything with addContentView: the chat banner across the top at full width, and the news
 * banner centered vertically at its own size. Only then does it start the news and the say-hello
 * dialog.
 */
package com.gartatix.ml.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.fragment.FindFragment;
import com.gartatix.ml.view.dialog.MessageToast;
import com.gartatix.ml.view.dialog.NewsToast;
import com.gartatix.ml.view.dialog.SayHelloDialog;

/**
 * The start: hosts the Discover tab, lays the chat and news banners over it, shows one news entry
 * and greets the user with the say-hello dialog.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores FindFragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new FindFragment()).commit();
        }
        addContentView(MessageToast.getInstance().createView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addContentView(NewsToast.getInstance().createView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        NewsToast.getInstance().showNews();
        new SayHelloDialog(this).build().present();
    }
}
