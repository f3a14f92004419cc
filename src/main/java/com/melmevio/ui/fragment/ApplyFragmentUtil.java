package com.melmevio.ui.fragment;

/**
 * 借款页是否需要在下次显示时刷新
 */
public class ApplyFragmentUtil {

    private static boolean needRefresh;

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }
}
