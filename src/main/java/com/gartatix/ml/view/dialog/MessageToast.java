/*
 * Shows an in-app banner for incoming IM recent-contact updates, or passes them to ImNotifier as a
 * notification. handleRecentContact sends custom-type contacts to handleCustomMessage, which loads
 * the message by id, saves its remote extension on the recent contact and turns a "gift" or "red"
 * type into fixed label text; other types reach the notifier only while the app is in foreground.
 * createView must run before showMessage, because showMessage, the slides and the click handler
 * all write into the views it binds. showMessage fills the banner and starts slideIn, whose end
 * starts slideOut, whose end hides the view again.
 */
package com.gartatix.ml.view.dialog;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.im.ImMessageStore;
import com.gartatix.ml.im.ImNotifier;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.logging.core.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageToast {
    /**
     * Created by the first getInstance call and null until then, which is why handleCustomMessage
     * checks it before hiding.
     */
    public static MessageToast instance = null;
    /**
     * Root of the inflated banner; each createView call replaces it and the child view fields, so
     * only the most recently created view is ever shown.
     */
    private View view;
    private ImageView iconView;
    private TextView contentView;
    private TextView nameView;
    private Button actionButton;

    private MessageToast() {

    }

    public static MessageToast getInstance() {
        if (instance == null) {
            instance = new MessageToast();
        }
        return instance;
    }

    /**
     * Custom-type contacts go to handleCustomMessage; any other type becomes a notification only
     * while the app is in foreground and is otherwise dropped.
     */
    public void handleRecentContact(@NonNull RecentContact recent) {
        if (recent.getMsgType().equals(MsgTypeEnum.custom)) {
            handleCustomMessage(recent);
        } else {
            if (MyApplication.isAppForeground()) {
                ImNotifier.getInstance().showNotification(MyApplication.getAppContext(), recent.getContactId(), recent.getFromNick(), recent.getContent());
            }
        }
    }

    /**
     * Inflated without a parent so the caller can attach it, and kept GONE so nothing shows until
     * slideIn makes it visible.
     */
    public View createView() {
        View toast = View.inflate(MyApplication.getAppContext(), R.layout.toast_text_message, null);
        view = toast;
        iconView = toast.findViewById(R.id.iv_message_icon);
        contentView = toast.findViewById(R.id.tv_message_content);
        nameView = toast.findViewById(R.id.tv_message_name);
        actionButton = toast.findViewById(R.id.bt_message_text);
        view.setVisibility(View.GONE);
        return toast;
    }

    /**
     * A non-null notiText replaces the contact's last content, and null content or nick become
     * empty strings so setText never gets null.
     */
    public void showMessage(RecentContact recent, String notiText) {
        String theId = recent.getContactId();
        String theContent = recent.getContent();
        String fromNick = recent.getFromNick();
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(theId);
        // A contact whose profile is not cached on the device yet shows no avatar.
        String headUrl = userInfo == null ? null : userInfo.getAvatar();
        Glide.with(MyApplication.getAppContext()).load(headUrl).into(iconView);
        if (notiText == null) {
            contentView.setText(theContent == null ? "" : theContent);
        } else {
            contentView.setText(notiText);
        }
        nameView.setText(fromNick == null ? "" : fromNick);
        // The extension is only logged as JSON, never shown; handleCustomMessage stores it on the
        // contact just before calling here.
        Map<String, Object> remoteExtension = recent.getExtension();
        if (remoteExtension != null) {
            String json = new Gson().toJson(remoteExtension);
            Logger.log("map :" + json);
        }
        // A new listener replaces the old one on each call, so the button always opens the chat of
        // the latest contact shown: unread count cleared, newest message fetched, chat started,
        // banner hidden.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contactId = recent.getContactId();
                NIMClient.getService(MsgService.class).clearUnreadCount(contactId, SessionTypeEnum.P2P);
                loadLatestMessage(contactId);
                ChatActivity.start(v.getContext(), theId);
                // Stopping the running slide lets the banner vanish at once instead of waiting out
                // the slideOut delay.
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
        slideIn();

    }

    /**
     * An empty message stamped with the current time serves as anchor, and querying one message
     * older than it yields the newest message of the P2P session; it is added to ImMessageStore,
     * while failures, exceptions and an empty result store nothing.
     */
    private void loadLatestMessage(final String contactId) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                saveMessages(param);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }

            public void saveMessages(List<IMMessage> messages) {
                if (messages != null && messages.size() != 0) {
                    // Stored under the contact, whoever sent that message.
                    ImMessageStore.getInstance().addMessages(messages, contactId);
                }
            }
        });
    }

    /**
     * Slides down from one own height above to rest over 500 ms; the end starts slideOut, so one
     * full cycle is 0.5 s in, 3 s still, 1 s out, about 4.5 s before the view is hidden.
     */
    public void slideIn() {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                slideOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(translateAnimation);
        translateAnimation.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Only attached, not started; a new Animation's start time defaults to its first drawn frame,
     * so it runs when the view next draws, holds 3 s, moves up one height in 1 s, then hides.
     */
    public void slideOut() {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(3000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(translateAnimation);
    }


    /**
     * Safe to call before createView, when view is still null.
     */
    public void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the message with a blocking query on the calling thread and returns quietly if none is
     * found. The type comes from String.valueOf, so a missing key gives "null", which matches
     * neither label and shows nothing; for example {"type":"red"} picks the red-packet label and
     * {"type":"gift"} the gift label. The extension is saved onto the recent contact through
     * updateRecent whatever its type.
     */
    public void handleCustomMessage(RecentContact recent) {
        List<String> uuidList = new ArrayList<>(1);
        uuidList.add(recent.getRecentMessageId());
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
        if (messages == null || messages.size() < 1) {
            return;
        }
        IMMessage message = messages.get(0);
        if (message == null) {
            return;
        }
        String content = null;
        if (message.getMsgType().equals(MsgTypeEnum.custom)) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                recent.setExtension(remoteExtension);
                NIMClient.getService(MsgService.class).updateRecent(recent);
                String type = String.valueOf(remoteExtension.get("type"));
                if (type.equals("gift")) {
                    content = "礼物消息";
                } else if (type.equals("red")) {
                    content = "红包消息";
                }
                if (!TextUtils.isEmpty(content)) {
                    if (MyApplication.isAppForeground()) {
                        ImNotifier.getInstance().showNotification(MyApplication.getAppContext(), recent.getContactId(), recent.getFromNick(), content);
                    } else {
                        // Any banner already showing is hidden first so the new content replaces
                        // it.
                        if (instance != null) {
                            instance.hideView();
                        }
                        MessageToast.getInstance().showMessage(recent, content);
                    }
                }

            }
        }
    }

}
