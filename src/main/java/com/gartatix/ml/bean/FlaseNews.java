/*
 * name, action and goods are fixed at construction; url stays null until setUrl.
 */
package com.gartatix.ml.bean;

/**
 * One entry of the news banner; its icon url is set when the entry is picked.
 */
public class FlaseNews {
    private String name;
    private String action;
    private String goods;
    /**
     * The only field with a setter, so getUrl returns null until it is set.
     */
    private String url;

    public FlaseNews(String name, String action, String goods) {
        this.name = name;
        this.action = action;
        this.goods = goods;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public String getGoods() {
        return goods;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
