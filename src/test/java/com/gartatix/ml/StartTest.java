package com.gartatix.ml;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
    private static final int UNSELECTED = Color.parseColor("#FFDDED");

    @Test
    public void startShowsDiscoverTabWithCityPageSelected() {
        launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FindFragment);
        assertTrue(activity.findViewById(R.id.topbar).getPaddingTop() > 0);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertTabs(Color.WHITE, UNSELECTED);
    }

    @Test
    public void tabClicksSwapPagesAndColours() {
        launch();
        activity.findViewById(R.id.ll_recommand).performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertTabs(UNSELECTED, Color.WHITE);
        activity.findViewById(R.id.ll_city).performClick();
        idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertTabs(Color.WHITE, UNSELECTED);
    }

    @Test
    public void searchAndSortNeedASession() {
        launch();
        assertOpens(R.id.iv_search, LoginActivity.class);
        assertOpens(R.id.iv_sort, LoginActivity.class);
        activity.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_TOKEN, "t").commit();
        assertOpens(R.id.iv_search, SearchActivity.class);
        assertOpens(R.id.iv_sort, RankActivity.class);
    }

    private void assertOpens(int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** A selected tab has white text and a white underline, the other its underline in color_bg. */
    private void assertTabs(int city, int recommand) {
        int bg = activity.getResources().getColor(R.color.color_bg);
        assertEquals(city, ((TextView) activity.findViewById(R.id.tv_city)).getCurrentTextColor());
        assertEquals(recommand, ((TextView) activity.findViewById(R.id.tv_recommand)).getCurrentTextColor());
        assertEquals(city == Color.WHITE ? Color.WHITE : bg, underline(R.id.view_city));
        assertEquals(recommand == Color.WHITE ? Color.WHITE : bg, underline(R.id.view_recommand));
    }

    private int underline(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }
}
