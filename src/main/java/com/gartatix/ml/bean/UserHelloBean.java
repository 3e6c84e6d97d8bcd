/*
 * Adds the say text to the user fields it inherits from FindHotBean.
 */
package com.gartatix.ml.bean;

/**
 * A user offered in the say-hello dialog, with the text that a hello to them says.
 */
public class UserHelloBean extends FindHotBean {
    private String say;

    public String getSay() {
        return say;
    }
}
