/*
 * Serializable minimum of a flow status, starting at UserFlowStatus.NONE, and its message string,
 * with plain accessors.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class FastLoanBase implements Serializable {
    /**
     * Pinned version id; altering it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = 8897004345483604343L;
    private int flowStatus = UserFlowStatus.NONE;
    private String flowStatusMsg;//reason

    public int getFlowStatus() {
        return flowStatus;
    }
    public void setFlowStatusMsg(String flowStatusMsg) {
        this.flowStatusMsg = flowStatusMsg;
    }
    public String getFlowStatusMsg() {
        return flowStatusMsg;
    }
    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }
}
