/*
 * Holds one shared instance per service interface, filled once in a static block, so each
 * getService call for a key returns the same object.
 */
package com.autonavi.foundation.common;

import com.autonavi.business.bundle.PageManifestImpl;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.navigation.IPageBack;
import com.autonavi.business.pages.navigation.PageBackImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The program's one instance of each service, looked up by its interface.
 */
public class AMapServiceManager {
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    static {
        sServices.put(IPageManifest.class, new PageManifestImpl());
        sServices.put(IPageBack.class, new PageBackImpl());
    }

    public static <T> T getService(Class<T> clazz) {
        // An unregistered interface yields null; clazz.cast throws only if a stored object does
        // not implement its key.
        return clazz.cast(sServices.get(clazz));
    }
}
