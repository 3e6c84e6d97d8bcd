/*
 * A single instance, made on the first getInstance, holds one flag that starts true and changes
 * only through setEnabled; a new process starts enabled again.
 */
package com.gartatix.ml.call;

/**
 * Whether calls may be taken or made now; the call layer reads it.
 */
public class CallManager {
    private static CallManager instance;
    private boolean enabled = true;

    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
