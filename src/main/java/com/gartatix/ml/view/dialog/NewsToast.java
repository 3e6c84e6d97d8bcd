/*
 * Shows a banner that slides in from the left with a name, action and goods line taken from a
 * fixed in-memory list, each entry paired by index with an avatar url. createView inflates the
 * layout, opens an MMKV store under newsStoreId and fills the lists on its first call; showNews
 * then asks pickNews for an entry. pickNews records each shown index in the store, so no entry
 * repeats until all have been shown, then the store is cleared for a new round. Because MMKV
 * persists, that progress survives app restarts.
 */
package com.gartatix.ml.view.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FlaseNews;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsToast {
    /**
     * MMKV store id; keys are entry indices as strings, and a stored value equal to its key marks
     * that entry as shown.
     */
    public static final String newsStoreId = "NewsData";
    public static NewsToast instance = null;
    private View view;
    private TextView nameView;
    private ImageView iconView;
    private TextView actionView;
    private TextView goodsView;
    private MMKV store;
    /**
     * Ten entries against twenty urls: loadUnseenNews takes urls.get(i) for each entry index i, so
     * only the first ten urls are ever used.
     */
    private List<FlaseNews> news = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    public static NewsToast getInstance() {
        if (instance == null) {
            instance = new NewsToast();
        }
        return instance;
    }

    private NewsToast() {

    }

    /**
     * MMKV.initialize must precede mmkvWithID, so store is only usable after this call, as are the
     * view fields showNews writes.
     */
    public View createView() {
        View toast = View.inflate(MyApplication.getAppContext(), R.layout.toast_text_news, null);
        MMKV.initialize(toast.getContext());
        store = MMKV.mmkvWithID(newsStoreId);
        // A new Activity makes the view again; the entries are added only once.
        if (news.isEmpty()) {
            initUrls();
            initNews();
        }
        view = toast;
        view.setVisibility(View.GONE);
        iconView = toast.findViewById(R.id.iv_news_icon);
        nameView = toast.findViewById(R.id.tv_news_name);
        actionView = toast.findViewById(R.id.tv_action_news);
        goodsView = toast.findViewById(R.id.tv_news_goods);
        return toast;
    }

    public void showNews() {
        FlaseNews aNews = pickNews();
        if (aNews != null) {
            Glide.with(MyApplication.getAppContext()).load(aNews.getUrl()).centerCrop().into(iconView);
            nameView.setText(aNews.getName());
            actionView.setText(aNews.getAction());
            goodsView.setText(aNews.getGoods());
            slideIn();
        }
    }

    /**
     * Slides in from one own width to the left over 3 s after a 1 s offset; the end starts
     * slideOut, giving about 8 s from start to hidden (1 + 3 in, 2 + 2 out).
     */
    public void slideIn() {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(3000);
        translateAnimation.setStartOffset(1000);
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
     * Attached without start(), so it begins on the view's next drawn frame, waits 2 s, then moves
     * one width to the left over 2 s before hideView.
     */
    public void slideOut() {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(2000);
        translateAnimation.setStartOffset(2000);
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


    public void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Example: once keys 0 to 9 all hold their index, no entry is unseen, the store is cleared and
     * all ten become candidates again. A random candidate is then located in news by equals and
     * its index written as both key and value; with equal entries the first match is marked. If
     * news were empty, nextInt(0) would throw.
     */
    public FlaseNews pickNews() {
        List<FlaseNews> unseenNews = loadUnseenNews();
        Random r = new Random();
        if (unseenNews.size() == 0) {
            MMKV.mmkvWithID(newsStoreId).clearAll();
        }
        unseenNews = loadUnseenNews();

        FlaseNews flaseNews = unseenNews.get(r.nextInt(unseenNews.size()));
        for (int i = 0; i < news.size(); i++) {
            if (flaseNews.equals(news.get(i))) {
                store.encode(String.valueOf(i), i);
                break;
            }
        }
        return flaseNews;
    }

    /**
     * The default of -1 can never equal an index, so keys never written count as unseen; each call
     * also sets the paired url on every unseen item.
     */
    private List<FlaseNews> loadUnseenNews() {
        List<FlaseNews> list = new ArrayList<>();
        for (int i = 0; i < news.size(); i++) {
            if (store.decodeInt(String.valueOf(i), -1) != i) {
                FlaseNews item = news.get(i);
                item.setUrl(urls.get(i));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Order fixes each entry's store key and paired url, so inserting or reordering entries
     * changes which ones existing stores treat as already shown.
     */
    public void initNews() {
        news.add(createNews("谷阿莫", "刚刚充值了", "2000金币"));
        news.add(createNews("老九", "刚刚送出", "一辆跑车"));
        news.add(createNews("小姐姐我腿长", "刚刚充值了", "2880金币"));
        news.add(createNews("我的小车不给开", "刚刚送出", "一件婚纱"));
        news.add(createNews("王后的男人呢", "刚刚充值了", "980金币"));
        news.add(createNews("小林", "刚刚充值了", "5980金币"));
        news.add(createNews("嗯嗯", "刚刚送出", "一件劳力士"));
        news.add(createNews("渝西小超", "刚刚充值了", "2000金币"));
        news.add(createNews("风起", "刚刚送出", "一双水晶鞋"));
        news.add(createNews("大佛", "刚刚送出", "一条项链"));
    }

    private FlaseNews createNews(String name, String action, String goods) {
        return new FlaseNews(name, action, goods);
    }

    private void initUrls() {
        urls.add("https://cdn.example/user/manpic/man%20(1).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(2).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(3).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(4).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(5).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(6).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(7).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(8).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(9).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(10).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(11).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(12).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(13).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(14).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(15).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(16).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(17).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(18).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(19).jpg");
        urls.add("https://cdn.example/user/manpic/man%20(20).jpg");
    }
}
