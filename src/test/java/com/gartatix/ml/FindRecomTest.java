/*
 * Drives the recommended-users page of the find tab against StandInBackend. It covers the first
 * load on tab click, the empty and error states, throttled pull-to-refresh and paging through
 * LoadMoreAdapter. The helpers read the wrapped adapter's count, the visible state text and the
 * footer state. They also scroll far past the end to trigger the next page.
 */
package com.gartatix.ml;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.UserInfoActivity;
import com.gartatix.ml.util.adapter.more.FooterStateUtils;
import com.gartatix.ml.util.adapter.more.LoadMoreAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter.State;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FindRecomTest extends AppTestBase {
    private RecyclerView list;

    private void openRecommended() {
        launch();
        list = activity.findViewById(R.id.rv_recom);
        activity.findViewById(R.id.ll_recommand).performClick();
    }

    private int users() {
        // Counts only wrapped rows and leaves out the footer.
        return ((LoadMoreAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    private String state() {
        TextView state = activity.findViewById(R.id.tv_state);
        // Returns any visible state text as it is, or "content" when the list is showing.
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : "content";
    }

    private void scrollToEnd() {
        // The distance is far beyond any list here, so it always reaches the last row and the
        // footer.
        list.scrollBy(0, 1000000);
    }

    @Test
    public void firstShownLoadsPageOneIntoATwoColumnGrid() throws Exception {
        startBackend(45);
        launch();
        list = activity.findViewById(R.id.rv_recom);
        // Zero page requests after 200 ms shows that the page loads only when its tab is opened,
        // not at launch.
        Thread.sleep(200);
        assertEquals(0, backend.pageRequestCount());
        activity.findViewById(R.id.ll_recommand).performClick();
        // The loading state appears at once on the tab click, before any response arrives.
        assertEquals("加载中…", state());
        // The first page holds 20 of the 45 users.
        idleUntil(() -> users() == 20);
        assertEquals("content", state());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void emptyAnswerShowsEmptyState() throws Exception {
        startBackend(0);
        openRecommended();
        idleUntil(() -> state().equals("暂无数据"));
    }

    @Test
    public void failureShowsErrorWhoseTapReloads() throws Exception {
        // No backend is running yet, so the first request fails and the error text shows.
        openRecommended();
        idleUntil(() -> state().equals("加载失败，点击重试"));
        startBackend(3);
        // Tapping the error text retries: loading shows at once, then the three users arrive.
        activity.findViewById(R.id.tv_state).performClick();
        assertEquals("加载中…", state());
        idleUntil(() -> users() == 3);
        assertEquals("content", state());
    }

    @Test
    public void pullReloadsOnlyAfterTenMinutes() throws Exception {
        startBackend(45);
        openRecommended();
        idleUntil(() -> users() == 20);
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reflection calls
        // it directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int requests = backend.pageRequestCount();
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        assertEquals(false, srl.isRefreshing());
        // Eleven minutes of looper time passes the limit, so the next pull sends exactly one more
        // request.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMinutes(11));
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        idleUntil(() -> !srl.isRefreshing());
        assertEquals(requests + 1, backend.pageRequestCount());
    }

    @Test
    public void pagingAddsTwentyAtATimeUntilAShortPage() throws Exception {
        startBackend(45);
        openRecommended();
        idleUntil(() -> users() == 20);
        final List<Integer> inserted = new ArrayList<>();
        // Records each inserted range as a start and a count, as LoadMoreAdapter forwards them
        // from the wrapped adapter.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
                inserted.add(itemCount);
            }
        });
        // Reaching the footer sets Loading before the page arrives.
        scrollToEnd();
        assertEquals(State.Loading, FooterStateUtils.getFooterState(list));
        idleUntil(() -> users() == 40);
        // A full second page of 20 sets the footer back to Normal.
        assertEquals(State.Normal, FooterStateUtils.getFooterState(list));
        scrollToEnd();
        idleUntil(() -> users() == 45);
        // Only 5 come back, fewer than 20, so the footer becomes TheEnd and later scrolls send no
        // request.
        assertEquals(State.TheEnd, FooterStateUtils.getFooterState(list));
        int requests = backend.pageRequestCount();
        scrollToEnd();
        idle();
        assertEquals(requests, backend.pageRequestCount());
        // After 45 users, position 45 is the footer, and it shows the end text.
        assertEquals("没有更多了", ((TextView) list.getLayoutManager().findViewByPosition(45)).getText().toString());
        // Two insertions: 20 rows at position 20, then 5 rows at position 40.
        assertEquals(List.of(20, 20, 40, 5), inserted);
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        startBackend(45);
        openRecommended();
        idleUntil(() -> users() == 20);
        // With the backend stopped, the next page fails and the footer returns to Normal instead
        // of staying on Loading.
        backend.stop();
        scrollToEnd();
        idleUntil(() -> FooterStateUtils.getFooterState(list) == State.Normal);
        startBackend(45);
        // Scrolling up and back down asks for the same page again, and this time it succeeds.
        list.scrollBy(0, -100);
        scrollToEnd();
        idleUntil(() -> users() == 40);
        // Row 20 is the first row of page two. Tapping it must open UserInfoActivity with user id
        // 1021.
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        assertEquals(1021L, shadowOf(activity).getNextStartedActivity().getLongExtra(UserInfoActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void shortFirstPageHidesTheFooterAndStopsPaging() throws Exception {
        startBackend(5);
        openRecommended();
        idleUntil(() -> users() == 5);
        // Five users is less than a page, so TheEnd is set at once and only one request is ever
        // made. The footer at position 5 stays INVISIBLE.
        assertEquals(State.TheEnd, FooterStateUtils.getFooterState(list));
        scrollToEnd();
        idle();
        assertEquals(1, backend.pageRequestCount());
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(5).getVisibility());
    }
}
