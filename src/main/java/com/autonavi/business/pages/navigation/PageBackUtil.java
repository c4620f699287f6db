/*
 * Holds the stack-walking helpers behind PageBackImpl. backTo and backBefore scan the page stack
 * from the top down with a caller-supplied equality test and count the entries they pass. They
 * then have the current page start the target class with FLAG_BACK and that count. isAjx3PageEqual
 * and getAjxPath supply the ajx matching and path parsing.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.ajx3.Ajx3PageInterface;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpFramework;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.common.utils.Logs;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AjxLog;

class PageBackUtil {
    private static final String TAG = "PageBackImpl";
    /**
     * 根据访问地址获取Class
     *
     * @return 对应的Class
     */
    @SuppressWarnings("unchecked")
    public final static Class findClassByScheme(String scheme) {
        // Looks the scheme up in the page manifest service; a null result is logged and returned
        // as is.
        Class clazz = AMapServiceManager.getService(IPageManifest.class).getPage(scheme);
        if(clazz==null){
            Logs.e(TAG,"不存在Action为："+scheme+"的Page");
        }
        return clazz;
    }

    /**
     * Needs a page that is an Ajx3PageInterface. With both path and pageid, both must match; with
     * only one, that one decides; with neither, or for any other page type, the answer is false.
     */
    static final boolean isAjx3PageEqual(@NonNull IPageContext page, String path, String pageid){
        if(page instanceof Ajx3PageInterface){
            Ajx3PageInterface ajx3Page = (Ajx3PageInterface) page;
            if(!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(pageid)){
                return pageid.equals(ajx3Page.getAjxPageId()) && path.equals(ajx3Page.getAjx3Url());
            }else if(!TextUtils.isEmpty(pageid)&&TextUtils.isEmpty(path)){
                return pageid.equals(ajx3Page.getAjxPageId());
            }else if(!TextUtils.isEmpty(path)&&TextUtils.isEmpty(pageid)){
                return path.equals(ajx3Page.getAjx3Url());
            }
        }
        return false;
    }

    /**
     * Returns the decoded value of the first path= parameter, or null when the action is null, is
     * not an ajx url, has no path, or is not valid percent-encoding. Example: head +
     * "pageid=7&path=a%2Fb" gives "a/b".
     */
    static String getAjxPath(String action) {
        if (action != null) {
            String path = null;
            if (action.startsWith(PageBackScheme.AJX_SCHEME_HEAD) && action.length() > PageBackScheme.AJX_SCHEME_HEAD.length()) {
                String param = action.substring(PageBackScheme.AJX_SCHEME_HEAD.length());
                if (param == null)
                    return path;
                String[] params = param.split("&");
                if (params == null || params.length <= 0)
                    return path;
                for (String uri : params) {
                    if (uri.startsWith("path=")) {
                        path = uri.substring("path=".length());
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                try {
                    path = URLDecoder.decode(path);
                } catch (IllegalArgumentException e) {
                    // not valid percent-encoding: no path
                    path = null;
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Returns true once currentPage has been asked to start the matched page's class. Returns
     * false for an empty action, a null page, a null stack, a null test or no match.
     */
    public static boolean backTo(IPageContext currentPage, String action, Page.ResultType resultType, PageBundle bundle, IPageBackEqual iPageBackEqual){
        boolean result = false;
        if(TextUtils.isEmpty(action)||currentPage==null){
            return result;
        }
        ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
        if (pagesStacks != null) {
            Class backPageClass = null;
            int index = 0;
            int stackSize = pagesStacks.size();
            int nowIndex = stackSize - 1;
            IPageContext nowPage = null;
            // index ends as the number of entries from the top down to the match inclusive, so a
            // top match gives 1. nowPage is set after the test, so it ends as the page directly
            // above the match, or null for a top match.
            for (int i = nowIndex; i >= 0; i--) {
                index++;
                MvpHost mvpPage = (MvpHost) pagesStacks.get(i);
                IPageContext temp = mvpPage.getPageContext();
                if (iPageBackEqual!=null && iPageBackEqual.isEqual(action, temp)) {
                    backPageClass = temp.getClass();
                    // A top-of-stack Ajx3Page match has no page above it to carry the result, so
                    // the result is delivered straight to that page.
                    if(i==stackSize-1 && temp instanceof Ajx3Page){
                        ((Ajx3Page)temp).onResult(MvpFramework.resultMvpPageToFramework(resultType), resultType, bundle);
                    }
                    break;
                }
                nowPage = temp;
            }
            // The switch is recorded whether or not a page matched; a failure to build the record
            // is printed and does not stop the back.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page",action);
                jsonObject.put("action","ajx.history.backTo()");
                jsonObject.put("pageClass",String.valueOf(backPageClass));
                jsonObject.put("PagesStacks",pagesStacks.size()+"");
                AjxLog.record("native", "pageSwitch", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(backPageClass!=null){
                if (resultType != null && nowPage!=null) {
                    nowPage.setResult(resultType, bundle);
                }
                PageBundle backTargetBundle = new PageBundle();
                backTargetBundle.setFlags(Page.FLAG_BACK, index);
                currentPage.startPage(backPageClass, backTargetBundle);
                result = true;
            }
        }
        return result;
    }
    /**
     * Lands on the page directly beneath the first match. A match at the bottom has nothing
     * beneath it, so the walk goes on and, with nothing further, returns false.
     */
    public static boolean backBefore(IPageContext currentPage, String action, Page.ResultType resultType, PageBundle bundle, IPageBackEqual iPageBackEqual){
        boolean result = false;
        if(TextUtils.isEmpty(action)||currentPage==null){
            return result;
        }
        ArrayList<IPageController> pagesStacks = AMapPageUtil.getPagesStacks();
        if (pagesStacks != null) {
            Class targetPageClass = null;
            int index = 0;

            int stackSize = pagesStacks.size();
            int nowIndex = stackSize - 1;
            IPageContext nowPage = null;
            for (int i = nowIndex; i >= 0; i--) {
                index++;
                MvpHost mvpPage = (MvpHost) pagesStacks.get(i);
                IPageContext temp = mvpPage.getPageContext();
                // nowPage is set before the test, so after a break it is the matched page, and
                // that page receives the result.
                nowPage = temp;
                if (iPageBackEqual!=null && iPageBackEqual.isEqual(action, temp)) {
                    if(i>0) {
                        MvpHost backMvpPage = (MvpHost) pagesStacks.get(i - 1);
                        IPageContext backTemp = backMvpPage.getPageContext();
                        targetPageClass = backTemp.getClass();
                        // The extra step counts the target itself: for A, B, C, D with D on top
                        // and C matching, index becomes 3.
                        index++;
                        break;
                    }
                }
            }
            if(targetPageClass!=null){
                if (resultType != null && nowPage!=null) {
                    nowPage.setResult(resultType, bundle);
                }
                PageBundle backTargetBundle = new PageBundle();
                backTargetBundle.setFlags(Page.FLAG_BACK, index);
                Logs.d("AmapPage","startPage index="+index);
                currentPage.startPage(targetPageClass, backTargetBundle);
                result = true;
            }
        }
        return result;
    }
}
