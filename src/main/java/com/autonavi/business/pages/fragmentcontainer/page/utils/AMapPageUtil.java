/*
 * One static page stack for the whole process; Page.open appends to it and Page.startPage removes
 * from its end.
 */
package com.autonavi.business.pages.fragmentcontainer.page.utils;

import com.autonavi.business.pages.framework.IPageController;

import java.util.ArrayList;

public class AMapPageUtil {
    private static final ArrayList<IPageController> sPagesStacks = new ArrayList<>();

    /** The live page stack, bottom first. */
    public static ArrayList<IPageController> getPagesStacks() {
        return sPagesStacks;
    }
}
