/*
 * Shows two pages in a ViewPager, a city list at index 0 and a recommendation list at index 1,
 * switched either by swiping or by tapping the two header tabs. Views are bound in onCreateView
 * and released in onDestroyView, and initView builds the page list and the adapter. Each page
 * change recolors the tab labels and underlines to mark the selected one. The search and sort
 * icons open the login screen when no user is logged in, and otherwise open the search or ranking
 * screen. The inner adapter hides pages rather than destroying them, so each page keeps its state
 * while the user switches.
 */
package com.gartatix.ml.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.RankActivity;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_recommand)
    LinearLayout llRecommand;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_recommand)
    TextView tvRecommand;
    @BindView(R.id.view_city)
    View viewCity;
    @BindView(R.id.view_recommand)
    View viewRecommand;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * The order of this list fixes the page indices, 0 for city and 1 for recommendation, which
     * onPageSelected and onViewClicked both depend on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment cityFragment;
    private Fragment recomFragment;
    private FindPagerAdapter pagerAdapter;
    private int currentTab = 0;

    @Override
    protected void initTopBar() {
        super.initTopBar();
        statusBar.titleBar(R.id.topbar).init();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {
        // The pages are made once; a view made again keeps them.
        if (fragments.isEmpty()) {
            cityFragment = new FindCityFragment();
            recomFragment = new FindRecomFragment();
            fragments.add(cityFragment);
            fragments.add(recomFragment);
        }
        // The child fragment manager nests the pages inside this fragment, so their lifecycle
        // follows it.
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
        vpContainer.setAdapter(pagerAdapter);
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call onPageSelected for the first page when the adapter is
                // set, so the tabs' starting look must come from the layout. Because there are two
                // pages, the else branch covers only position 1.
                if (position == 0) {
                    tvCity.setTextColor(ContextCompat.getColor(context, R.color.white));
                    // The unselected label gets a fixed color, while the selected one gets white.
                    tvRecommand.setTextColor(Color.parseColor("#FFDDED"));
                    viewCity.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    viewRecommand.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
                } else {
                    tvCity.setTextColor(Color.parseColor("#FFDDED"));
                    tvRecommand.setTextColor(ContextCompat.getColor(context, R.color.white));
                    viewCity.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
                    viewRecommand.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This is an inner class so it can read the enclosing fragment's page list.
     */
    class FindPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;

        public FindPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass adds the page or reattaches the existing one. The explicit show then
            // undoes a hide that destroyItem may have applied earlier.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        // pages are only hidden, never destroyed, so they keep their state
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is looked up by position and only hidden, so it stays added to the fragment
            // manager.
            Fragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // This is 0 until initView has filled the list, and 2 after that.
            return fragments == null ? 0 : fragments.size();
        }
    }

    @OnClick({R.id.iv_search, R.id.ll_city, R.id.ll_recommand, R.id.iv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Search and sort both need a logged-in user, and each sends a user who is not
                // logged in to the login screen instead.
                if (!UserSession.isLoggedIn())
                    LoginActivity.start(activity);
                else
                    SearchActivity.start(activity);
                break;
            case R.id.ll_city:
                // Moving to another page triggers onPageSelected, which recolors the tabs. Tapping
                // the tab that is already selected changes nothing.
                vpContainer.setCurrentItem(0);
                break;
            case R.id.ll_recommand:
                vpContainer.setCurrentItem(1);
                break;
            case R.id.iv_sort:
                if (!UserSession.isLoggedIn())
                    LoginActivity.start(activity);
                else
                    RankActivity.start(activity);
                break;
        }
    }
}
