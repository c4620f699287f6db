/*
 * Checks the page-back service against a real page stack: each scenario fills the static stack by
 * opening scheme urls through DoNotUseTool, calls one IPageBack method with the top page, then
 * compares the stack's classes, instance identity and the result the target recorded. Native pages
 * are matched through the manifest filled in registerPages, ajx pages by their path and pageid
 * query values.
 */
package com.autonavi.business.pages.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.business.ajx3.Ajx3Page;
import com.autonavi.business.bundle.inter.IPageManifest;
import com.autonavi.business.pages.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.business.pages.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.business.pages.framework.IPageController;
import com.autonavi.business.pages.mvp.MvpHost;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.common.Page;
import com.autonavi.foundation.common.PageBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageBackTest {
    /** A native page of the app that records the result handed back to it. */
    public static class NativePage extends Page {
        /**
         * Stay at 0 and null until a back hands a result here; the result tests read them.
         */
        int resultCode;
        ResultType resultType;
        PageBundle resultData;

        @Override
        public void onResult(int resultCode, ResultType resultType, PageBundle bundle) {
            this.resultCode = resultCode;
            this.resultType = resultType;
            this.resultData = bundle;
        }
    }

    /**
     * Separate subclasses give each scheme its own class, which native matching compares; being
     * public static with implicit no-arg constructors lets Page.open build them by reflection.
     */
    public static class HomePage extends NativePage {
    }

    public static class ListPage extends NativePage {
    }

    public static class DetailPage extends NativePage {
    }

    static final String HOME = "liantuyyd://home";
    static final String LIST = "liantuyyd://list";
    static final String DETAIL = "liantuyyd://detail";
    /**
     * Carries both path and pageid; the ajx tests drop one or the other to check matching on a
     * single value.
     */
    static final String AJX_A = "liantuyyd://ajx?path=a%2FA.page.js&pageid=7";

    /**
     * The same static service instance serves every test, so state lives only in the page stack.
     */
    private final IPageBack pageBack = AMapServiceManager.getService(IPageBack.class);
    /**
     * Its content is never read back; assertSame checks prove this very bundle reaches the target.
     */
    private final PageBundle data = new PageBundle();

    /**
     * Runs before each test; re-registering the same schemes just overwrites the manifest entries.
     */
    @Before
    public void registerPages() {
        IPageManifest manifest = AMapServiceManager.getService(IPageManifest.class);
        manifest.register(HOME, HomePage.class);
        manifest.register(LIST, ListPage.class);
        manifest.register(DETAIL, DetailPage.class);
        data.putString("answer", "42");
    }

    /** Empties the stack, then opens each url on it, bottom first. */
    private static void stack(String... urls) {
        // Clearing first matters because the stack is static and would otherwise keep pages from
        // the previous scenario.
        AMapPageUtil.getPagesStacks().clear();
        for (String url : urls) {
            DoNotUseTool.startScheme(new Intent().setData(Uri.parse(url)));
        }
    }

    private static Page page(int index) {
        // The cast holds because Page.open only pushes MvpHost entries.
        return ((MvpHost) AMapPageUtil.getPagesStacks().get(index)).getPageContext();
    }

    private static Page top() {
        return page(AMapPageUtil.getPagesStacks().size() - 1);
    }

    private static List<Class<?>> classes() {
        List<Class<?>> result = new ArrayList<>();
        for (IPageController controller : AMapPageUtil.getPagesStacks()) {
            result.add(((MvpHost) controller).getPageContext().getClass());
        }
        return result;
    }

    @Test
    public void backToNativePageByScheme() {
        stack(HOME, LIST, DETAIL);
        List<Class<?>> before = classes();
        // Neither url names an open page, so back returns false; an empty list and a null current
        // page also fail, and the stack stays as it was.
        assertFalse(pageBack.back(List.of("liantuyyd://none", AJX_A), top()));
        assertFalse(pageBack.back(Collections.emptyList(), top()));
        assertFalse(pageBack.back(List.of(HOME), null));
        assertEquals(before, classes());

        // The unmatched first entry is skipped, the query in LIST?id=1 does not stop the match,
        // and the stack is cut to ListPage rather than HomePage.
        assertTrue(pageBack.back(List.of("liantuyyd://none", LIST + "?id=1", HOME), top()));
        assertEquals(List.of(HomePage.class, ListPage.class), classes());
    }

    @Test
    public void backToAjxPageByPathByIdAndByBoth() {
        // Path alone, pageid alone and both together must each match the open ajx page.
        for (String url : new String[] {"liantuyyd://ajx?path=a%2FA.page.js", "liantuyyd://ajx?pageid=7", AJX_A}) {
            stack(HOME, AJX_A, DETAIL);
            Page ajx = page(1);
            assertTrue(url, pageBack.back(List.of(url), top()));
            // assertSame proves the existing page is returned to, not a new one.
            assertSame(ajx, top());
        }
        stack(HOME, AJX_A, DETAIL);
        // A matching path with pageid 8 instead of 7 fails, so when both are given both must
        // agree.
        assertFalse(pageBack.back(List.of("liantuyyd://ajx?path=a%2FA.page.js&pageid=8"), top()));
        assertEquals(3, classes().size());
    }

    @Test
    public void backThroughCarSelectRewrite() {
        // The ajx url mapped from CAR_SELECT opens as an Ajx3Page, and backing with the native
        // CAR_SELECT scheme must still find it.
        stack(HOME, PageBackScheme.getAjxSchemeByNativeScheme(PageBackScheme.CAR_SELECT), DETAIL);
        assertTrue(pageBack.back(List.of(PageBackScheme.CAR_SELECT), top()));
        assertEquals(List.of(HomePage.class, Ajx3Page.class), classes());
    }

    @Test
    public void backWithResultHandsItToTheTarget() {
        stack(HOME, LIST, DETAIL);
        HomePage home = (HomePage) page(0);
        // Both pages above HomePage go; MvpFramework maps OK to Activity.RESULT_OK, and the bundle
        // arrives as the same instance.
        assertTrue(pageBack.back(List.of(HOME), top(), Page.ResultType.OK, data));
        assertEquals(List.of(HomePage.class), classes());
        assertEquals(Activity.RESULT_OK, home.resultCode);
        assertEquals(Page.ResultType.OK, home.resultType);
        assertSame(data, home.resultData);

        // A top ajx page that is itself the target gets the result at once.
        stack(HOME, AJX_A);
        Ajx3Page ajx = (Ajx3Page) top();
        // Here the current page is itself the match, so nothing is popped, yet its onResult still
        // receives CANCEL and the bundle.
        assertTrue(pageBack.back(List.of(AJX_A), ajx, Page.ResultType.CANCEL, data));
        assertSame(ajx, top());
        assertEquals(Page.ResultType.CANCEL, ajx.getBackResultType());
        assertSame(data, ajx.getBackResultData());
    }

    @Test
    public void backBeforeLandsBelowTheMatch() {
        stack(HOME, LIST, DETAIL);
        // Nothing lies below the bottom page, so backBefore on HOME fails.
        assertFalse(pageBack.backBefore(List.of(HOME), top()));
        assertTrue(pageBack.backBefore(List.of(DETAIL), top()));
        assertEquals(List.of(HomePage.class, ListPage.class), classes());

        HomePage home = (HomePage) page(0);
        // Lands on HomePage; CANCEL maps to RESULT_CANCELED.
        assertTrue(pageBack.backBefore(List.of(LIST), top(), Page.ResultType.CANCEL, data));
        assertEquals(List.of(HomePage.class), classes());
        assertEquals(Activity.RESULT_CANCELED, home.resultCode);
        assertSame(data, home.resultData);
    }

    @Test
    public void backAndStartOpensTheStartUrl() {
        stack(HOME, AJX_A, DETAIL);
        Ajx3Page ajx = (Ajx3Page) page(1);
        assertTrue(pageBack.backAndStart(List.of(AJX_A), top(), Page.ResultType.OK, data,
                "liantuyyd://ajx?path=b%2FB.page.js&data=%7B%7D&__bv__=2"));
        // The matched ajx page stays at index 1 with the data, and a new Ajx3Page from startUrl
        // sits on top.
        assertEquals(List.of(HomePage.class, Ajx3Page.class, Ajx3Page.class), classes());
        assertSame(ajx, page(1));
        assertSame(data, ajx.getBackResultData());
        // The new page's url is expected to be the decoded path followed by the __bv__ parameter,
        // and jsData the decoded data value.
        assertEquals("b/B.page.js&__bv__=2", top().getArguments().getString("url"));
        assertEquals("{}", top().getArguments().getObject("jsData"));

        // A native start url opens its registered page; one naming the page returned to, an
        // unknown one, or no match opens nothing.
        stack(HOME, LIST, DETAIL);
        Page detail = top();
        // A null result type and bundle are accepted, and the start url's query does not stop
        // DetailPage from resolving; a new instance replaces the old one.
        assertTrue(pageBack.backAndStart(List.of(LIST), detail, null, null, DETAIL + "?id=3"));
        assertEquals(List.of(HomePage.class, ListPage.class, DetailPage.class), classes());
        assertNotSame(detail, top());
        // A start url naming the page returned to, or an unregistered scheme, still reports true
        // but opens nothing.
        assertTrue(pageBack.backAndStart(List.of(HOME), top(), null, null, HOME + "?tab=1"));
        assertTrue(pageBack.backAndStart(List.of(HOME), top(), null, null, "liantuyyd://none"));
        // No match returns false and LIST is not opened, leaving only HomePage.
        assertFalse(pageBack.backAndStart(List.of("liantuyyd://none"), top(), null, null, LIST));
        assertEquals(List.of(HomePage.class), classes());
    }

    @Test
    public void backBeforeAndStartOpensFromThePageBelow() {
        stack(HOME, LIST, AJX_A, DETAIL);
        // Backing before the ajx page lands on ListPage, and the start url opens a new ajx page
        // above it.
        assertTrue(pageBack.backBeforeAndStart(List.of(AJX_A), top(), null, null, "liantuyyd://ajx?path=b%2FB.page.js"));
        assertEquals(List.of(HomePage.class, ListPage.class, Ajx3Page.class), classes());
        assertEquals("b/B.page.js", top().getArguments().getString("url"));

        stack(HOME, LIST, DETAIL);
        // HOME has nothing below it, so this fails and DETAIL is not started.
        assertFalse(pageBack.backBeforeAndStart(List.of(HOME), top(), null, null, DETAIL));
        // After a native back, an ajx start url opens through DoNotUseTool.
        assertTrue(pageBack.backBeforeAndStart(List.of(DETAIL), top(), null, null, "liantuyyd://ajx?path=c&pageid=9"));
        assertEquals(List.of(HomePage.class, ListPage.class, Ajx3Page.class), classes());
        assertEquals("9", ((Ajx3Page) top()).getAjxPageId());

        // Going back before a page and starting it again opens it anew; naming the page landed on
        // opens nothing.
        stack(HOME, LIST, DETAIL);
        Page detail = top();
        // Lands on ListPage and opens a fresh DetailPage from the query-bearing url.
        assertTrue(pageBack.backBeforeAndStart(List.of(DETAIL), detail, null, null, DETAIL + "?id=4"));
        assertEquals(List.of(HomePage.class, ListPage.class, DetailPage.class), classes());
        assertNotSame(detail, top());
        // Lands on ListPage again; starting LIST opens nothing because it names the page landed
        // on.
        assertTrue(pageBack.backBeforeAndStart(List.of(DETAIL), top(), null, null, LIST));
        assertEquals(List.of(HomePage.class, ListPage.class), classes());
    }

    @Test
    public void ajxSchemeByNativeScheme() {
        // CAR_SELECT has an ajx mapping; QR_SCAN and null have none and give null.
        assertEquals("liantuyyd://ajx?path=path%3A%2F%2Famap_lifeservice%2Fsrc%2Fcar_owner%2FCarSelectViewController.page.js",
                PageBackScheme.getAjxSchemeByNativeScheme(PageBackScheme.CAR_SELECT));
        assertNull(PageBackScheme.getAjxSchemeByNativeScheme(PageBackScheme.QR_SCAN));
        assertNull(PageBackScheme.getAjxSchemeByNativeScheme(null));
    }
}
