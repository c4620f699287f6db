/*
 * Maps a fixed set of native page schemes to equivalent ajx urls, so back navigation can find
 * pages that are now ajx pages. Lookup is by exact string, so a native scheme with extra query
 * text, or one without an entry such as QR_SCAN, gets null.
 */
package com.autonavi.business.pages.navigation;

import android.support.annotation.Nullable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 兼容替换schema工具类
 */
public class PageBackScheme {
    public static final String CAR_SELECT = "liantuyyd://drive/vehicleSelect";
    public static final String QR_SCAN = "liantuyyd://qrscan/mainView";
    public static final String FEEDBACK_LOCATION = "liantuyyd://feedback/location";


    public static final String AJX_SCHEME_HEAD = "liantuyyd://ajx?";
    public static final String AJX_SCHEME_PAGEID = "liantuyyd://ajx?pageid=";
    public static final String AJX_SCHEME = "liantuyyd://ajx?path=";
    private static Map<String,String> sScheme = new HashMap<>();
    static {
        // The ajx path is percent-encoded into the path value; PageBackAjx3Equal and
        // PageBackUtil.getAjxPath decode it again before comparing.
        sScheme.put(CAR_SELECT,AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/car_owner/CarSelectViewController.page.js"));
        sScheme.put(FEEDBACK_LOCATION,AJX_SCHEME + URLEncoder.encode("path://amap_lifeservice/src/feedback/FeedbackLocation.page.js"));
    }
    /**
     * 根据原生scheme获得ajxScheme
     * @param scheme 原生scheme
     * @return ajxScheme或者null(不支持)
     */
    @Nullable
    public static String getAjxSchemeByNativeScheme(String scheme){
        if(scheme==null){
            return null;
        }else {
            return sScheme.get(scheme);
        }
    }
}
