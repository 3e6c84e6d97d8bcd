/*
 * Builds a dialog listing up to ten users fetched from HttpApi.getHelloUsers, each slot showing a
 * nickname and avatar, and sends each fetched user a text message with one tap. build must run
 * before present or any setter, since they all use the dialog it creates. The users list is shared
 * between the fetch callback and the hello button, so the button sends to whatever the last
 * successful fetch stored. Closing and sending both end in dismiss, which cancels the dialog.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.HttpApi;
import com.gartatix.ml.api.ApiCallback2;
import com.gartatix.ml.bean.UserHelloBean;
import com.gartatix.ml.util.JsonUtil;
import com.gartatix.ml.util.image.ImageLoader;
import com.gartatix.ml.view.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class SayHelloDialog {
    /**
     * Replaced in full on each successful fetch; the hello button reads it at click time.
     */
    private List<UserHelloBean> users = new ArrayList<>();
    private Context context;
    private Dialog dialog;
    /**
     * Taken at construction; its width sets the dialog width in build.
     */
    private Display display;
    private LinearLayout container;


    /**
     * Slot n shows the nth user of the latest list.
     */
    private TextView name1, name2, name3, name4, name5, name6, name7, name8, name9, name10;
    private CircleImageView avatar1, avatar2, avatar3, avatar4, avatar5, avatar6, avatar7, avatar8, avatar9, avatar10;
    private ImageView closeView;
    private TextView changeView, helloView;

    public SayHelloDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The fetch starts before the dialog exists and its results arrive later through the callback.
     * Width is 74.6% of the display width, e.g. 1080 px gives 805.68, cut to 805 by the int cast;
     * height wraps content.
     */
    public SayHelloDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sayhello, null);
        container = view.findViewById(R.id.lLayout_bg);
        bindViews(view);
        loadHellos();
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        container.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.746),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void bindViews(View view) {
        avatar1 = view.findViewById(R.id.civ_header1);
        avatar2 = view.findViewById(R.id.civ_header2);
        avatar3 = view.findViewById(R.id.civ_header3);
        avatar4 = view.findViewById(R.id.civ_header4);
        avatar5 = view.findViewById(R.id.civ_header5);
        avatar6 = view.findViewById(R.id.civ_header6);
        avatar7 = view.findViewById(R.id.civ_header7);
        avatar8 = view.findViewById(R.id.civ_header8);
        avatar9 = view.findViewById(R.id.civ_header9);
        avatar10 = view.findViewById(R.id.civ_header10);

        name1 = view.findViewById(R.id.tv_name1);
        name2 = view.findViewById(R.id.tv_name2);
        name3 = view.findViewById(R.id.tv_name3);
        name4 = view.findViewById(R.id.tv_name4);
        name5 = view.findViewById(R.id.tv_name5);
        name6 = view.findViewById(R.id.tv_name6);
        name7 = view.findViewById(R.id.tv_name7);
        name8 = view.findViewById(R.id.tv_name8);
        name9 = view.findViewById(R.id.tv_name9);
        name10 = view.findViewById(R.id.tv_name10);
        closeView = view.findViewById(R.id.iv_close);
        changeView = view.findViewById(R.id.tv_change);
        helloView = view.findViewById(R.id.tv_hello);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots past the new list's size keep their old name and avatar, since showUsers
                // only writes slots it has data for.
                loadHellos();
            }
        });
        helloView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One P2P text per stored user, even beyond the ten shown, using the user id as
                // account and getSay as text; the dialog closes right away without waiting for
                // send results.
                for (int i = 0; i < users.size(); i++) {
                    IMMessage msg = MessageBuilder.createTextMessage(String.valueOf(users.get(i).getUserId()),
                            SessionTypeEnum.P2P, users.get(i).getSay());
                    NIMClient.getService(MsgService.class).sendMessage(msg, false);
                }
                dismiss();
            }
        });
    }

    /**
     * Start, complete and error callbacks do nothing, so a failed fetch leaves the previous list
     * and slots unchanged.
     */
    private void loadHellos() {
        HttpApi.getHelloUsers(new ApiCallback2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(String data) {
                List<UserHelloBean> userHelloBeans = JsonUtil.parseList(data, UserHelloBean.class);
                users.clear();
                users.addAll(userHelloBeans);
                showUsers(userHelloBeans);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Fills slots 1 to min(size, 10) in order; an empty list changes nothing.
     */
    private void showUsers(List<UserHelloBean> userHelloBeans) {
        if (userHelloBeans.size() >= 1) {
            name1.setText(userHelloBeans.get(0).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(0).getIcon(), context, avatar1);
        }
        if (userHelloBeans.size() >= 2) {
            name2.setText(userHelloBeans.get(1).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(1).getIcon(), context, avatar2);
        }
        if (userHelloBeans.size() >= 3) {
            name3.setText(userHelloBeans.get(2).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(2).getIcon(), context, avatar3);
        }
        if (userHelloBeans.size() >= 4) {
            name4.setText(userHelloBeans.get(3).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(3).getIcon(), context, avatar4);
        }
        if (userHelloBeans.size() >= 5) {
            name5.setText(userHelloBeans.get(4).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(4).getIcon(), context, avatar5);
        }
        if (userHelloBeans.size() >= 6) {
            name6.setText(userHelloBeans.get(5).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(5).getIcon(), context, avatar6);
        }
        if (userHelloBeans.size() >= 7) {
            name7.setText(userHelloBeans.get(6).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(6).getIcon(), context, avatar7);
        }
        if (userHelloBeans.size() >= 8) {
            name8.setText(userHelloBeans.get(7).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(7).getIcon(), context, avatar8);

        }
        if (userHelloBeans.size() >= 9) {
            name9.setText(userHelloBeans.get(8).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(8).getIcon(), context, avatar9);
        }
        if (userHelloBeans.size() >= 10) {
            name10.setText(userHelloBeans.get(9).getNickName());
            ImageLoader.loadAvatar(userHelloBeans.get(9).getIcon(), context, avatar10);
        }
    }

    /**
     * These setters need build to have run first, since dialog is null until then.
     */
    public SayHelloDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SayHelloDialog setCanceledOnTouchOutside(boolean outside) {
        dialog.setCanceledOnTouchOutside(outside);
        return this;
    }

    public SayHelloDialog setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
        return this;
    }

    /**
     * 显示对话框，宿主 Activity 正在结束时不显示
     */
    public void present() {
        // A non-Activity context always shows the dialog.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * cancel rather than dismiss, so a listener set through setOnCancelListener also runs after
     * the close button and after sending.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }

    }
}
