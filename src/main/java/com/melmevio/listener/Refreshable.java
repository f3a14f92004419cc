package com.melmevio.listener;

/**
 * 还款完成后需要刷新的页面
 */
public interface Refreshable {
    void refresh();
}
