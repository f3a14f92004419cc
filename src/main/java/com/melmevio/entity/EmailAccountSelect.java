/*
 * Serializable result carrying a flow status, its message and a list of account name strings.
 */
package com.melmevio.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailAccountSelect implements Serializable {
    /**
     * Pinned version id; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -2296287671691678077L;
    private int flowStatus = UserFlowStatus.NONE; // 流程状态
    /**
     * Stored and returned by reference, not copied; null until setAccount is called.
     */
    private ArrayList<String> account;//账号集合
    private String flowStatusMsg;//reason

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public ArrayList<String> getAccount() {
        return account;
    }

    public void setAccount(ArrayList<String> account) {
        this.account = account;
    }

    public void setFlowStatusMsg(String flowStatusMsg) {
        this.flowStatusMsg = flowStatusMsg;
    }

    public String getFlowStatusMsg() {
        return flowStatusMsg;
    }

}
