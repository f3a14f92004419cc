/*
 * Plain holder for one int, isHaveHot, which is 0 until setIsHaveHot assigns it; HotResp uses it
 * as its payload.
 */
package com.melmevio.entity.json;

public class HotEntry {
    private int isHaveHot;

    public int getIsHaveHot() {
        return isHaveHot;
    }

    public void setIsHaveHot(int isHaveHot) {
        this.isHaveHot = isHaveHot;
    }

}
