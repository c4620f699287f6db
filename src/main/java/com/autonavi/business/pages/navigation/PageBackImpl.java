/*
 * Implements back navigation that takes a list of candidate pages and goes to the first one found
 * on the page stack. Each entry is first rewritten through PageBackScheme from a native scheme to
 * its ajx url when a mapping exists. Ajx urls are matched with PageBackAjx3Equal and anything else
 * with PageBackNativeEqual. The back variants return to the matched page and the backBefore
 * variants to the page beneath it, both through PageBackUtil. The AndStart variants walk the stack
 * themselves for ajx entries, so they keep a page from which to open startUrl once the back step
 * succeeds.
 */
package com.autonavi.business.pages.navigation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.foundation.common.IPageContext;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import java.util.ArrayList;
import java.util.List;

public class PageBackImpl implements IPageBack {
    /**
     * Tries each entry in list order and stops at the first one PageBackUtil.backTo finds, so
     * earlier entries take priority. Returns false for a null current page, a null or empty list,
     * or no match; null and empty entries are skipped.
     */
    @Override
    public boolean back(List<String> pageList, IPageContext currentPage) {
        boolean result = false;
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return result;
            }
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                // Only an exact native scheme that PageBackScheme maps is rewritten; other entries
                // keep their text.
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl!=null){
                    action = ajxUrl;
                }
                // The test is chosen after rewriting, so a mapped native scheme is matched as an
                // ajx page.
                if (action.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    result = PageBackUtil.backTo(currentPage, action, null, null, new PageBackAjx3Equal());
                } else {
                    result = PageBackUtil.backTo(currentPage, action, null, null, new PageBackNativeEqual());
                }
                if(result){
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean backBefore(List<String> pageList, IPageContext currentPage) {

        boolean result = false;
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return result;
            }
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl!=null){
                    action = ajxUrl;
                }
                if (action.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    result = PageBackUtil.backBefore(currentPage, action, null, null, new PageBackAjx3Equal());
                } else {
                    result = PageBackUtil.backBefore(currentPage, action, null, null, new PageBackNativeEqual());
                }
                if(result){
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean back(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle){
        boolean result = false;
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return result;
            }
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl!=null){
                    action = ajxUrl;
                }
                if (action.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    result = PageBackUtil.backTo(currentPage, action, resultType, bundle, new PageBackAjx3Equal());
                } else {
                    result = PageBackUtil.backTo(currentPage, action, resultType, bundle, new PageBackNativeEqual());
                }
                if(result){
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean backBefore(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle) {
        boolean result = false;
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return result;
            }
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl!=null){
                    action = ajxUrl;
                }
                if (action.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    result = PageBackUtil.backBefore(currentPage, action, resultType, bundle, new PageBackAjx3Equal());
                } else {
                    result = PageBackUtil.backBefore(currentPage, action, resultType, bundle, new PageBackNativeEqual());
                }
                if(result){
                    return result;
                }
            }
        }
        return result;
    }

    @Override
    public boolean backAndStart(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle, String startUrl){
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return false;
            }
            boolean result = false;
            // Page part of the last entry tried: the decoded path for ajx, the text before '?' for
            // native; after a successful back it is the matched entry's.
            String usedBackAction = null;
            // ajx page on the stack that was returned to; it starts the next ajx page
            IPageContext backPage = null;
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                // Unlike back, unmapped entries are copied into ajxUrl, so it holds the effective
                // action either way.
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl==null)
                {
                    ajxUrl = action;
                }
                if (ajxUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    if (TextUtils.isEmpty(ajxUrl)||currentPage==null){
                        return false;
                    }
                    PageBackAjx3Equal pageBackEqual = new PageBackAjx3Equal();
                    Class targetPageClass = null;
                    IPageContext ajx3ElvesStandardPage = null;
                    // index counts entries walked from the top down to the match inclusive: for
                    // stack A, B, C, D with D on top and B matching, it ends at 3.
                    int index = 0;

                    ArrayList<IPageController> mPageList = AMapPageUtil.getPagesStacks();
                    if (mPageList == null){
                        return false;
                    }
                    IPageContext nowPage = null;
                    // ajx3ElvesStandardPage trails one step behind, ending as the page directly
                    // above the match, or null when the top page itself matches.
                    for (int i = mPageList.size() - 1; i >= 0; i--) {
                        index++;
                        MvpHost mvpPage = (MvpHost) mPageList.get(i);
                        nowPage = mvpPage.getPageContext();
                        if (pageBackEqual.isEqual(ajxUrl, nowPage)) {
                            targetPageClass = nowPage.getClass();
                            break;
                        }
                        ajx3ElvesStandardPage = nowPage;
                    }
                    if(targetPageClass!=null){
                        // The result is set on the page directly above the target; a top-of-stack
                        // match has none, so no result is set.
                        if (resultType != null && ajx3ElvesStandardPage!=null) {
                            ajx3ElvesStandardPage.setResult(resultType, bundle);
                        }
                        PageBundle backTargetBundle = new PageBundle();
                        backTargetBundle.setFlags(Page.FLAG_BACK, index);
                        // currentPage starts the target class with FLAG_BACK and the walked count;
                        // any new page is opened only after this.
                        currentPage.startPage(targetPageClass, backTargetBundle);
                        backPage = nowPage;
                        result = true;
                    }
                    // Set even when nothing matched; a later entry overwrites it, and it only
                    // matters after the loop if result is true.
                    usedBackAction=PageBackUtil.getAjxPath(ajxUrl);
                }else{
                    result = PageBackUtil.backTo(currentPage, ajxUrl, resultType, bundle, new PageBackNativeEqual());
                    String[] actions = ajxUrl.split("\\?");
                    if(actions!=null && actions.length>0) {
                        usedBackAction = actions[0];
                    }
                }
                if(result){
                    break;
                }
            }
            // repeatPage is true when startUrl and the returned-to entry share a page part, so a
            // different query alone does not reopen the same page.
            String startAction = null;
            boolean repeatPage = false;
            if(!TextUtils.isEmpty(startUrl)) {
                if (startUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    startAction = PageBackUtil.getAjxPath(startUrl);
                }else{
                    String[] actions = startUrl.split("\\?");
                    if(actions!=null && actions.length>0) {
                        startAction = actions[0];
                    }
                }
                if(!TextUtils.isEmpty(startAction) && !TextUtils.isEmpty(usedBackAction)){
                    if(usedBackAction.equals(startAction)){
                        repeatPage = true;
                    }
                }
            }
            if (result && !repeatPage && !TextUtils.isEmpty(startUrl)) {
                boolean handled = false;
                if (startUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    // backPage is set only by a matched ajx entry; after a native back it stays
                    // null and the start falls through to the scheme intent.
                    if (backPage != null) {
                        handled = true;
                        // getQueryParameter returns decoded values. A __bv__ value is appended as
                        // an extra query part, e.g. path "p" with __bv__ "2" gives "p&__bv__=2".
                        Uri nativeUri = Uri.parse(startUrl);
                        String url = nativeUri.getQueryParameter("path");
                        String jsData = nativeUri.getQueryParameter("data");
                        String __bv__ = nativeUri.getQueryParameter("__bv__");
                        if(!TextUtils.isEmpty(__bv__)){
                            url = url + "&__bv__=" + __bv__;
                        }
                        PageBundle startBundle = new PageBundle();
                        startBundle.putString("url", url);
                        startBundle.putObject("jsData", jsData);
                        // The new ajx page is started from the returned-to page rather than
                        // currentPage, with request code -1, and the method returns at once.
                        backPage.startPageForResult(Ajx3Page.class, startBundle, -1);
                        return true;
                    }
                }
                if (!handled) {
                    // Any other start url, native or ajx without a kept page, is fired as a scheme
                    // intent.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(startUrl));
                    DoNotUseTool.startScheme(intent);
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public boolean backBeforeAndStart(List<String> pageList, IPageContext currentPage, Page.ResultType resultType, PageBundle bundle, String startUrl){
        if(currentPage!=null) {
            if(pageList==null || pageList.size()<=0)
            {
                return false;
            }
            boolean result = false;
            IPageContext ajx3ElvesStandardPage = null;
            for(String action : pageList){
                if(TextUtils.isEmpty(action)){
                    continue;
                }
                String ajxUrl = PageBackScheme.getAjxSchemeByNativeScheme(action);
                if(ajxUrl==null)
                {
                    ajxUrl = action;
                }
                if (ajxUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    PageBackAjx3Equal pageBackEqual = new PageBackAjx3Equal();
                    Class targetPageClass = null;
                    int index = 0;

                    ArrayList<IPageController> mPageList = AMapPageUtil.getPagesStacks();
                    if (mPageList == null){
                        return false;
                    }
                    IPageContext nowPage = null;
                    IPageContext backPage = null;
                    for (int i = mPageList.size() - 1; i >= 0; i--) {
                        // index counts the match and the page beneath it: for A, B, C, D with D on
                        // top and C matching, the steps through D and C give 2 and the extra step
                        // gives 3.
                        index++;
                        MvpHost mvpPage = (MvpHost) mPageList.get(i);
                        nowPage = mvpPage.getPageContext();
                        if (pageBackEqual.isEqual(ajxUrl, nowPage)) {
                            if(i>0){
                                MvpHost nowMvpPage = (MvpHost) mPageList.get(i-1);
                                backPage = nowMvpPage.getPageContext();
                                targetPageClass = backPage.getClass();
                                index++;
                                break;
                            }
                        }
                    }
                    if(targetPageClass!=null){
                        // After a break nowPage is the matched page, the one left when landing
                        // beneath it, so it receives the result.
                        if (resultType != null && nowPage!=null) {
                            nowPage.setResult(resultType, bundle);
                        }
                        PageBundle backTargetBundle = new PageBundle();
                        backTargetBundle.setFlags(Page.FLAG_BACK, index);
                        currentPage.startPage(targetPageClass, backTargetBundle);
                        ajx3ElvesStandardPage = backPage;
                        result = true;
                    }
                }else{
                    // Native entries take the shared path, which keeps no page, so an ajx startUrl
                    // after a native back goes out as a scheme intent.
                    result = PageBackUtil.backBefore(currentPage, ajxUrl, resultType, bundle, new PageBackNativeEqual());
                }
                if(result){
                    break;
                }
            }
            String startAction = null;
            boolean repeatPage = false;
            if(!TextUtils.isEmpty(startUrl)) {
                if (startUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    startAction = PageBackUtil.getAjxPath(startUrl);
                }else{
                    String[] actions = startUrl.split("\\?");
                    if(actions!=null && actions.length>0) {
                        startAction = actions[0];
                    }
                }
                // repeatPage keeps the page landed on, the one below the match, from being opened
                // a second time.
                if(result && !TextUtils.isEmpty(startAction)){
                    ArrayList<IPageController> pages = AMapPageUtil.getPagesStacks();
                    IPageContext landedPage = ((MvpHost) pages.get(pages.size() - 1)).getPageContext();
                    // Ajx start urls are compared by decoded path only, with no pageid; native
                    // ones by their text before '?' through the native equality.
                    repeatPage = startUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD) ? PageBackUtil.isAjx3PageEqual(landedPage, startAction, null) : new PageBackNativeEqual().isEqual(startAction, landedPage);
                }
            }
            if (result && !repeatPage && !TextUtils.isEmpty(startUrl)) {
                boolean handled = false;
                if (startUrl.startsWith(PageBackScheme.AJX_SCHEME_HEAD)) {
                    if (ajx3ElvesStandardPage != null) {
                        handled = true;
                        Uri nativeUri = Uri.parse(startUrl);
                        String url = nativeUri.getQueryParameter("path");
                        String jsData = nativeUri.getQueryParameter("data");
                        String __bv__ = nativeUri.getQueryParameter("__bv__");
                        if(!TextUtils.isEmpty(__bv__)){
                            url = url + "&__bv__=" + __bv__;
                        }
                        PageBundle startBundle = new PageBundle();
                        startBundle.putString("url", url);
                        startBundle.putObject("jsData", jsData);
                        ajx3ElvesStandardPage.startPageForResult(Ajx3Page.class, startBundle, -1);
                        return true;
                    }
                }
                if (!handled) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(startUrl));
                    DoNotUseTool.startScheme(intent);
                }
            }
            return result;
        }
        return false;    }
}
