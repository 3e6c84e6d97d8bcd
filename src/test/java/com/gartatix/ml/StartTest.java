/*
 * Checks the first screen after launch: the find tab with its city and recommended pages, the tab
 * colours, and which screens the search and sort buttons open with and without a saved session
 * token.
 */
package com.gartatix.ml;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.RankActivity;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.fragment.FindFragment;
import com.gartatix.ml.util.UserSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void startShowsDiscoverTabWithCityPageSelected() throws Exception {
        startBackend(45);
        launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindFragment);
        assertTrue(activity.findViewById(R.id.topbar).getPaddingTop() > 0);
        // Page 0, the city page, is selected first.
        assertPage(0);
    }

    @Test
    public void tabClicksSwapPagesAndColours() {
        launch();
        // Tapping a tab label switches the ViewPager page and the colours. idle lets any posted
        // updates run.
        activity.findViewById(R.id.ll_recommand).performClick();
        idle();
        assertPage(1);
        activity.findViewById(R.id.ll_city).performClick();
        idle();
        assertPage(0);
        // The tab's view is made again, as when the tab is switched away and back.
        Fragment find = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // commitNow runs the detach and the attach synchronously. The pager must still have
        // exactly two pages afterwards.
        activity.getSupportFragmentManager().beginTransaction().detach(find).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(find).commitNow();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_container)).getAdapter().getCount());
    }

    @Test
    public void searchAndSortNeedASession() {
        launch();
        // With no token saved, both buttons lead to LoginActivity.
        assertOpens(R.id.iv_search, LoginActivity.class);
        assertOpens(R.id.iv_sort, LoginActivity.class);
        // commit() writes the token synchronously, so the very next click already sees a session.
        activity.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_TOKEN, "t").commit();
        assertOpens(R.id.iv_search, SearchActivity.class);
        assertOpens(R.id.iv_sort, RankActivity.class);
    }

    private void assertOpens(int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity takes the intent off the queue, so each call checks only the
        // click just made.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The selected tab has white text and underline; the other #FFDDED text and a color_bg underline. */
    private void assertPage(int page) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        // Index 0 is the selected style and index 1 the other. For page 1, tv_city must have
        // #FFDDED and tv_recommand must have white.
        int[] text = {Color.WHITE, Color.parseColor("#FFDDED")};
        int[] line = {Color.WHITE, activity.getResources().getColor(R.color.color_bg)};
        assertEquals(text[page], ((TextView) activity.findViewById(R.id.tv_city)).getCurrentTextColor());
        assertEquals(text[1 - page], ((TextView) activity.findViewById(R.id.tv_recommand)).getCurrentTextColor());
        // Underlines must be plain ColorDrawable backgrounds, or the cast fails.
        assertEquals(line[page], ((ColorDrawable) activity.findViewById(R.id.view_city).getBackground()).getColor());
        assertEquals(line[1 - page], ((ColorDrawable) activity.findViewById(R.id.view_recommand).getBackground()).getColor());
    }
}
