/*
 * Serializable holder for an audit result: a flow status and its message, a status int, a
 * transport-valid string and a refusal reason.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class ApplyAuditStatus implements Serializable {
    /**
     * Pinned serialVersionUID; Java deserialization compares it, so changing it makes earlier
     * serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -9078724411773833667L;
    /**
     * Starts at UserFlowStatus.NONE instead of the int default, so an instance whose flow status
     * was never set reports NONE.
     */
    private int flowStatus = UserFlowStatus.NONE; // 流程状态
    /**
     * Unlike flowStatus, left at the int default 0 until setStatus runs.
     */
    private int status;
    private String transportValid;
    private String refuseMsg; //拒绝理由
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTransportValid() {
        return transportValid;
    }

    public void setTransportValid(String transportValid) {
        this.transportValid = transportValid;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }
}
