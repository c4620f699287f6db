package com.autonavi.foundation.common;

/**
 * What a page does with the page stack: opens pages above itself, goes back, leaves a result.
 */
public interface IPageContext {
    void startPage(Class<? extends Page> pageClass, PageBundle bundle);

    void startPageForResult(Class<? extends Page> pageClass, PageBundle bundle, int requestCode);

    void setResult(Page.ResultType resultType, PageBundle bundle);
}
