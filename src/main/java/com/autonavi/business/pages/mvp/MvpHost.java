/*
 * Wraps one page as a stack entry; code reading the stack casts each entry to this type to reach
 * the page.
 */
package com.autonavi.business.pages.mvp;

import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.foundation.common.Page;

/**
 * The stack entry that holds one page.
 */
public class MvpHost implements IPageController {
    private final Page mPage;

    public MvpHost(Page page) {
        mPage = page;
    }

    public Page getPageContext() {
        return mPage;
    }
}
