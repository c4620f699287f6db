package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;

/**
 * Tells whether a page on the stack is the one an action names.
 */
public interface IPageBackEqual {
    boolean isEqual(String action, IPageContext page);
}
