/*
 * Declares six back operations that each return whether pageList named a page on the stack; in the
 * tests a false result leaves the stack unchanged.
 */
package com.autonavi.business.pages.navigation;

import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.List;

/**
 * Takes the page stack back to a page named by a scheme url in pageList.
 */
public interface IPageBack {
    boolean back(List<String> pageList, IPageContext currentPage);

    /**
     * In the tests the Before forms land on the page under the match, and fail when the match is
     * the bottom page.
     */
    boolean backBefore(List<String> pageList, IPageContext currentPage);

    boolean back(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle);

    boolean backBefore(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle);

    /**
     * The Start forms then open startUrl above the page landed on.
     */
    boolean backAndStart(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle, String startUrl);

    boolean backBeforeAndStart(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle, String startUrl);
}
