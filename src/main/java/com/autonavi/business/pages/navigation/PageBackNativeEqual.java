package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;

/**
 * Matches a native scheme against a page by the class the page manifest registers for the part
 * before "?".
 */
public class PageBackNativeEqual implements IPageBackEqual {
    @Override
    public boolean isEqual(String scheme, IPageContext page) {
        return page.getClass() == PageBackUtil.findClassByScheme(scheme.split("\\?")[0]);
    }
}
