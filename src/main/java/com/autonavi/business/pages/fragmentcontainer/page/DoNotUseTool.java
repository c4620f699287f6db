package com.autonavi.business.pages.fragmentcontainer.page;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.navigation.PageBackScheme;
import com.autonavi.common.utils.Logs;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

public class DoNotUseTool {
    private static final String TAG = "DoNotUseTool";

    /**
     * Opens the intent's url on top of the stack: an ajx url as an Ajx3Page, any other url as the
     * page the manifest registers for its part before "?".
     */
    public static void startScheme(Intent intent) {
        Uri uri = intent.getData();
        String url = uri.toString();
        PageBundle bundle = new PageBundle();
        if (url.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
            bundle.putString("url", uri.getQueryParameter("path"));
            bundle.putObject("jsData", uri.getQueryParameter("data"));
            bundle.putString("pageid", uri.getQueryParameter("pageid"));
            Page.open(Ajx3Page.class, bundle);
            return;
        }
        Class<? extends Page> page = AMapServiceManager.getService(IPageManifest.class).getPage(url.split("\\?")[0]);
        if (page == null) {
            Logs.e(TAG, "no page for " + url);
            return;
        }
        Page.open(page, bundle);
    }
}
