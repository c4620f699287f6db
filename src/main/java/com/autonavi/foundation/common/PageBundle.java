package com.autonavi.foundation.common;

import java.util.HashMap;

/**
 * The values a page is started with, and the flags that tell the stack how to start it.
 */
public class PageBundle {
    private final HashMap<String, Object> mValues = new HashMap<>();
    private int mFlags;
    // With Page.FLAG_BACK: the page to go back to, counted from the top (1 = top).
    private int mIndex;

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putObject(String key, Object value) {
        mValues.put(key, value);
    }

    public String getString(String key) {
        return (String) mValues.get(key);
    }

    public Object getObject(String key) {
        return mValues.get(key);
    }

    public void setFlags(int flags, int index) {
        mFlags = flags;
        mIndex = index;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getIndex() {
        return mIndex;
    }
}
