/*
 * Gson fills this from the JSON keys userId, nickName and icon; it has no setters.
 */
package com.gartatix.ml.bean;

/**
 * A user in the recommended grid, as the backend sends it.
 */
public class FindHotBean {
    private long userId;
    private String nickName;
    private String icon;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }
}
