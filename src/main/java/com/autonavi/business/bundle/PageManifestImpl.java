/*
 * Maps a scheme string to its registered page class by exact match, so a query suffix must be
 * stripped before lookup; an unknown scheme yields null.
 */
package com.autonavi.business.bundle;

import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.foundation.common.Page;

import java.util.HashMap;
import java.util.Map;

public class PageManifestImpl implements IPageManifest {
    private final Map<String, Class<? extends Page>> mPages = new HashMap<>();

    @Override
    public void register(String scheme, Class<? extends Page> page) {
        // Registering a scheme again replaces the earlier class.
        mPages.put(scheme, page);
    }

    @Override
    public Class<? extends Page> getPage(String scheme) {
        return mPages.get(scheme);
    }
}
