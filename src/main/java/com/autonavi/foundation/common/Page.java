package com.autonavi.foundation.common;

import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpFramework;
import com.autonavi.business.pages.mvp.MvpHost;

import java.util.ArrayList;

/**
 * The base page. It keeps the bundle it was started with and the result it leaves for the page
 * it goes back to.
 */
public class Page implements IPageContext {
    /** A start bundle with this flag goes back to the page its index names instead. */
    public static final int FLAG_BACK = 4;

    public enum ResultType {
        OK, CANCEL
    }

    private PageBundle mArguments;
    private ResultType mResultType;
    private PageBundle mResultData;

    public PageBundle getArguments() {
        return mArguments;
    }

    /** Creates pageClass with bundle and puts it on top of the stack. */
    public static void open(Class<? extends Page> pageClass, PageBundle bundle) {
        Page page;
        try {
            page = pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(pageClass.getName(), e);
        }
        page.mArguments = bundle;
        AMapPageUtil.getPagesStacks().add(new MvpHost(page));
    }

    @Override
    public void startPage(Class<? extends Page> pageClass, PageBundle bundle) {
        if (bundle == null || bundle.getFlags() != FLAG_BACK) {
            open(pageClass, bundle);
            return;
        }
        ArrayList<IPageController> stack = AMapPageUtil.getPagesStacks();
        int target = stack.size() - bundle.getIndex();
        Page left = null;
        while (stack.size() > target + 1) {
            left = ((MvpHost) stack.remove(stack.size() - 1)).getPageContext();
        }
        // The page left directly above the target hands its result to it.
        if (left != null && left.mResultType != null) {
            ((MvpHost) stack.get(target)).getPageContext().onResult(
                    MvpFramework.resultMvpPageToFramework(left.mResultType), left.mResultType, left.mResultData);
        }
    }

    @Override
    public void startPageForResult(Class<? extends Page> pageClass, PageBundle bundle, int requestCode) {
        startPage(pageClass, bundle);
    }

    @Override
    public void setResult(ResultType resultType, PageBundle bundle) {
        mResultType = resultType;
        mResultData = bundle;
    }

    /** Where a result handed back to this page arrives. */
    public void onResult(int resultCode, ResultType resultType, PageBundle bundle) {
    }
}
