/*
 * Tests three dialogs: the hint that offers buying gold, the say-hello dialog that lists users
 * from the backend and sends them greetings, and the update dialog. Dialogs are found through
 * ShadowDialog or through fragment tags. The greetings sent are read back from the IM message
 * service.
 */
package com.gartatix.ml;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.gartatix.ml.call.CallManager;
import com.gartatix.ml.ui.fragment.LookHintFragment;
import com.gartatix.ml.view.dialog.SayHelloDialog;
import com.gartatix.ml.view.dialog.UpdateDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTestBase {
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog hint(FragmentManager manager) {
        // Idling first lets a pending fragment transaction commit, so findFragmentByTag can find
        // the fragment.
        idle();
        return ((DialogFragment) manager.findFragmentByTag("LookHintFragment")).getDialog();
    }

    @Test
    public void buyGoldHintDisablesCallsWhileItExists() {
        FragmentManager manager = launch().getSupportFragmentManager();
        // While the hint fragment exists, CallManager must report calls as disabled.
        LookHintFragment.show(manager);
        Dialog dialog = hint(manager);
        assertFalse(CallManager.getInstance().isEnabled());
        // The window's background must be a transparent ColorDrawable. Any other drawable type
        // fails the cast.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) shadowOf(dialog.getWindow()).getBackgroundDrawable()).getColor());
        assertEquals(activity.getString(R.string.hint_commit), text(dialog, R.id.bt_commint));
        // Cancel removes the fragment and re-enables calls.
        dialog.findViewById(R.id.bt_cancel).performClick();
        idle();
        assertNull(manager.findFragmentByTag("LookHintFragment"));
        assertTrue(CallManager.getInstance().isEnabled());

        LookHintFragment.show(manager);
        // Commit swaps the hint for BuyGoldFragment, and calls come back on once the hint is gone.
        hint(manager).findViewById(R.id.bt_commint).performClick();
        idle();
        assertNotNull(manager.findFragmentByTag("BuyGoldFragment"));
        assertNull(manager.findFragmentByTag("LookHintFragment"));
        assertTrue(CallManager.getInstance().isEnabled());
    }

    @Test
    public void sayHelloLoadsChangesAndSendsEachUserTheirText() throws Exception {
        // 25 users: the dialog shown at launch fills ten names, a new dialog shows the next ten,
        // and a change then starts at user 21.
        startBackend(25);
        launch();
        // The app opens a say-hello dialog by itself on launch, so it is the latest dialog shown.
        Dialog first = ShadowDialog.getLatestDialog();
        idleUntil(() -> text(first, R.id.tv_name10).equals("用户10"));
        // The background width must be 0.746 of the screen width, truncated to an int.
        assertEquals((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.746),
                first.findViewById(R.id.lLayout_bg).getLayoutParams().width);
        first.findViewById(R.id.iv_close).performClick();
        assertFalse(first.isShowing());

        int[] cancels = {0};
        // The counter checks that saying hello closes the dialog through cancel exactly once.
        new SayHelloDialog(activity).build().setOnCancelListener(d -> cancels[0]++).present();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleUntil(() -> text(dialog, R.id.tv_name1).equals("用户11"));
        dialog.findViewById(R.id.tv_change).performClick();
        idleUntil(() -> text(dialog, R.id.tv_name1).equals("用户21"));
        // With the backend stopped, the next change cannot fetch. The 300 ms sleep gives the
        // request time to fail before the looper runs its result, and the tenth name must then be
        // 用户5.
        backend.stop();
        dialog.findViewById(R.id.tv_change).performClick();
        Thread.sleep(300);
        idle();
        assertEquals("用户5", text(dialog, R.id.tv_name10));
        // Hello closes the dialog and sends each listed user a greeting with their own name:
        // account 1021 gets 用户21 and account 1005 gets 用户5.
        dialog.findViewById(R.id.tv_hello).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, cancels[0]);
        assertEquals("你好，用户21", newestTo("1021").getContent());
        assertEquals("你好，用户5", newestTo("1005").getContent());

        int shown = ShadowDialog.getShownDialogs().size();
        // Once the activity is finishing, present() must show nothing, so the count of shown
        // dialogs stays the same.
        activity.finish();
        new SayHelloDialog(activity).build().present();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Asks the message service for one message older than an empty anchor at Long.MAX_VALUE, which
     * is the newest one sent to account.
     */
    private static IMMessage newestTo(String account) {
        IMMessage[] found = {null};
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 1, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                found[0] = param.get(0);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // The result is read right after the call. It is non-null only if the callback ran before
        // the call returned; a failure or an exception leaves it null.
        return found[0];
    }

    @Test
    public void updateDialogShowsItsTextAndRunsOnUpdateClick() {
        launch();
        int[] clicks = {0};
        // The anonymous subclass counts onUpdateClick calls. show() returns the Dialog it
        // displayed.
        Dialog dialog = new UpdateDialog(activity, "2.0 版来了") {
            @Override
            public void onUpdateClick() {
                clicks[0]++;
            }
        }.show();
        assertEquals("2.0 版来了", text(dialog, R.id.tv_update_info));
        dialog.findViewById(R.id.bt_update_app).performClick();
        assertEquals(1, clicks[0]);
        // An empty info string falls back to R.string.update_info.
        assertEquals(activity.getString(R.string.update_info), text(new UpdateDialog(activity, "") {
            @Override
            public void onUpdateClick() {
            }
        }.show(), R.id.tv_update_info));
    }
}
