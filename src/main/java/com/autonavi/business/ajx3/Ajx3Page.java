package com.autonavi.business.ajx3;

import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

/**
 * The page that shows an ajx script page, named by the url and pageid it is started with. The ajx
 * script engine that runs it is not part of this project.
 */
public class Ajx3Page extends Page implements Ajx3PageInterface {
    private ResultType mBackResultType;
    private PageBundle mBackResultData;

    @Override
    public String getAjxPageId() {
        return getArguments().getString("pageid");
    }

    @Override
    public String getAjx3Url() {
        return getArguments().getString("url");
    }

    /** Keeps the result for the ajx page. */
    @Override
    public void onResult(int resultCode, ResultType resultType, PageBundle bundle) {
        mBackResultType = resultType;
        mBackResultData = bundle;
    }

    public ResultType getBackResultType() {
        return mBackResultType;
    }

    public PageBundle getBackResultData() {
        return mBackResultData;
    }
}
