package com.gartatix.ml.bean;

/**
 * A user offered in the say-hello dialog, with the text that a hello to them says.
 */
public class UserHelloBean {
    private long userId;
    private String nickName;
    private String icon;
    private String say;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getSay() {
        return say;
    }
}
