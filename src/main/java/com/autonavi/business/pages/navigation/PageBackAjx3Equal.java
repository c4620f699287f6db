/*
 * Decides whether a page on the stack is the ajx page named by an ajx back url. It reads the path
 * and pageid query values after the ajx scheme head and percent-decodes them. It then hands them
 * to PageBackUtil.isAjx3PageEqual, which compares them with the page's own url and id.
 */
package com.autonavi.business.pages.navigation;

import android.text.TextUtils;

import com.autonavi.foundation.common.IPageContext;

import java.net.URLDecoder;

public class PageBackAjx3Equal implements IPageBackEqual {
    @Override
    public boolean isEqual(String ajx3Url, IPageContext page){
        boolean result = false;
        if(page!=null && !TextUtils.isEmpty(ajx3Url)) {
            String path = null;
            String pageid = null;
            // A url that does not start with the head, or is only the head, leaves both values
            // null, so the comparison below returns false. Example: head + "path=a%2Fb&pageid=7"
            // gives path "a/b" and pageid "7".
            if(ajx3Url.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && ajx3Url.length() > PageBackScheme.AJX_SCHEME_HEAD.length()){
                String param = ajx3Url.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
                if (param == null) {
                    return false;
                }
                String[] params = param.split("&");
                if (params == null || params.length <= 0) {
                    return false;
                }
                // If a key repeats, its last occurrence wins.
                for (String uri : params) {
                    if(uri.startsWith("path=")){
                        path = uri.substring("path=".length());
                    }else if(uri.startsWith("pageid=")){
                        pageid = uri.substring("pageid=".length());
                    }
                }
            }
            // Values are decoded so they compare equal to the page's own url and id. A value that
            // is not valid percent-encoding names no page.
            try {
                if(!TextUtils.isEmpty(path)){
                    path = URLDecoder.decode(path);
                }
                if(!TextUtils.isEmpty(pageid)){
                    pageid = URLDecoder.decode(pageid);
                }
            } catch (IllegalArgumentException e) {
                return false;
            }
            result = PageBackUtil.isAjx3PageEqual(page, path, pageid);
        }
        return result;
    }
}
