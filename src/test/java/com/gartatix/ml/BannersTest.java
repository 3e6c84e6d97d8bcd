/*
 * Checks the in-app message banner from MessageToast and the rotating news banner from NewsToast.
 * Messages go straight into MessageToast.handleRecentContact. The tests then read the banner
 * views, the notifications posted through NotificationManager and the started intents. Foreground
 * and background are switched by pausing and stopping the activity controller. Timed hiding is
 * checked by moving the main looper clock forward.
 */
package com.gartatix.ml;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.im.ImMessageStore;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.view.dialog.MessageToast;
import com.gartatix.ml.view.dialog.NewsToast;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannersTest extends AppTestBase {
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View messageBanner() {
        // Climbs two parents from the content text to reach the banner's root. A layout that nests
        // the text differently breaks this.
        return (View) activity.findViewById(R.id.tv_message_content).getParent().getParent();
    }

    private List<Notification> notifications() {
        // The shadow keeps every posted notification, so counts grow across calls within one test.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** A custom message from account (no profile cached) at time, kept by the IM, and its recent contact. */
    private static RecentContact custom(String account, Map<String, Object> extension, long time) {
        // The text is empty; the banner's label comes from the extension's "type", not from this
        // text.
        IMMessage message = new IMMessage(account, SessionTypeEnum.P2P, MsgTypeEnum.custom, "", time);
        message.setRemoteExtension(extension);
        // Sending stores the message in the IM service, so the banner click can later find it by
        // uuid through ImMessageStore.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The recent contact points at the message just sent, through its uuid.
        return new RecentContact(account, "小红", MsgTypeEnum.custom, "", message.getUuid(), 3);
    }

    @Test
    public void textMessageNotifiesOnlyInTheForeground() {
        launch();
        // A plain text contact with no extension. With the activity in the foreground, it becomes
        // a system notification with the name as title and the text as body.
        MessageToast.getInstance().handleRecentContact(new RecentContact("t1", "小明", MsgTypeEnum.text, "在吗", null, 1));
        Notification notification = notifications().get(0);
        assertEquals("小明", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent must open ChatActivity for the sender's account.
        assertEquals("t1", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(ChatActivity.EXTRA_ACCOUNT));
        // After moving to the background, the next text message must add no notification, so the
        // count stays 1.
        controller.pause().stop();
        MessageToast.getInstance().handleRecentContact(new RecentContact("t2", "小明", MsgTypeEnum.text, "在吗", null, 1));
        assertEquals(1, notifications().size());
    }

    @Test
    public void giftAndRedShowTheBannerInTheBackgroundAndNotifyInTheForeground() {
        launch();
        // In the background, gift and red messages show as the in-app banner instead.
        controller.pause().stop();
        String[][] cases = {{"gift", "礼物消息"}, {"red", "红包消息"}};
        for (String[] c : cases) {
            RecentContact recent = custom("g1", Collections.singletonMap("type", c[0]), 1);
            MessageToast.getInstance().handleRecentContact(recent);
            // The extension is read back from the recent contact. handleRecentContact must
            // therefore copy the stored message's extension onto it.
            assertEquals(c[0], recent.getExtension().get("type"));
            // Each type maps to its own fixed label. The name comes from the recent contact,
            // because no profile is cached.
            assertEquals(c[1], text(R.id.tv_message_content));
            assertEquals("小红", text(R.id.tv_message_name));
            assertEquals(View.VISIBLE, messageBanner().getVisibility());
            // A non-null animation shows that an entry animation was started on the banner.
            assertNotNull(messageBanner().getAnimation());
            // Five seconds of looper time is enough for the banner to hide itself.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(View.GONE, messageBanner().getVisibility());
        }
        // An unknown type and a missing extension both show no banner and post nothing.
        MessageToast.getInstance().handleRecentContact(custom("g2", Collections.singletonMap("type", "gold"), 1));
        MessageToast.getInstance().handleRecentContact(custom("g3", null, 1));
        assertEquals(View.GONE, messageBanner().getVisibility());
        assertEquals(0, notifications().size());
        // Back in the foreground, the same gift type becomes a notification with its label as the
        // text.
        controller.start();
        MessageToast.getInstance().handleRecentContact(custom("g4", Collections.singletonMap("type", "gift"), 1));
        assertEquals("礼物消息", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bannerButtonClearsUnreadCachesNewestAndOpensTheChat() {
        launch();
        controller.pause().stop();
        // Two messages come from b1. The red one drives the banner, and the later one, at time 2,
        // is the newest.
        RecentContact recent = custom("b1", Collections.singletonMap("type", "red"), 1);
        RecentContact newest = custom("b1", null, 2);
        MessageToast.getInstance().handleRecentContact(recent);
        // The banner button must zero the contact's unread count, put b1's newest message first in
        // ImMessageStore, start ChatActivity with FLAG_ACTIVITY_NEW_TASK and hide the banner.
        activity.findViewById(R.id.bt_message_text).performClick();
        assertEquals(0, recent.getUnreadCount());
        assertEquals(newest.getRecentMessageId(), ImMessageStore.getInstance().getMessages("b1").get(0).getUuid());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("b1", chat.getStringExtra(ChatActivity.EXTRA_ACCOUNT));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.GONE, messageBanner().getVisibility());
    }

    @Test
    public void newsShowsEachOfTenOnceARoundAcrossLaunches() {
        launch();
        // The news banner is the parent of its name text, and it shows by itself on launch.
        View banner = (View) activity.findViewById(R.id.tv_news_name).getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getAnimation());
        // Nine seconds of looper time covers showing and hiding the banner.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, banner.getVisibility());
        Set<String> shown = new HashSet<>();
        // Each item is identified by its three texts joined together. Ten distinct keys means no
        // item repeated across ten showings.
        shown.add(text(R.id.tv_news_name) + text(R.id.tv_action_news) + text(R.id.tv_news_goods));
        for (int i = 1; i < 10; i++) {
            // At the halfway point the singleton is dropped and the activity relaunched, so the
            // round's progress must come from storage, not memory.
            if (i == 5) {
                NewsToast.instance = null;
                launch();
            } else {
                NewsToast.getInstance().showNews();
            }
            shown.add(text(R.id.tv_news_name) + text(R.id.tv_action_news) + text(R.id.tv_news_goods));
        }
        assertEquals(10, shown.size());
        // Picking once more must leave exactly one entry in NewsToast's preferences file. That
        // entry's key plus one must be the number in the picked url, so key 0 pairs with
        // "(1).jpg".
        String url = NewsToast.getInstance().pickNews().getUrl();
        Map<String, ?> round = activity.getSharedPreferences("mmkv_" + NewsToast.newsStoreId, Context.MODE_PRIVATE).getAll();
        assertEquals(1, round.size());
        assertTrue(url.endsWith("(" + (Integer.parseInt(round.keySet().iterator().next()) + 1) + ").jpg"));
    }
}
