package com.autonavi.business.bundle.inter;

import com.autonavi.foundation.common.Page;

/**
 * The page classes that the app's pages register for their schemes.
 */
public interface IPageManifest {
    void register(String scheme, Class<? extends Page> page);

    Class<? extends Page> getPage(String scheme);
}
