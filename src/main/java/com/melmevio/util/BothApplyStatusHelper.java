/*
 * Reduces the loan application status to small integer codes or its id. Three of the methods look
 * up the status in the shared data cache under "both_apply_status" on every call, so each result
 * reflects whatever is stored at that moment. getStateCode and getStateCodeFor apply one table
 * from the original state to codes 0 through 4. The first reads the cached status and the second
 * takes the caller's. getApplySourceCode maps the apply source string to a code.
 */
package com.melmevio.util;

import com.melmevio.app.AppController;
import com.melmevio.entity.status.BothApplyStatus;

public class BothApplyStatusHelper {
    /**
     * 状态码1:在审流程; 2:已通过未回款； 3:已回款； 4:流程终结
     */
    public static int getStateCode() {
        // Stays 0 when nothing is cached or the state matches no case; the APPLYING and END_APPLY
        // cases only make that 0 explicit.
        int stateCode = 0;
        BothApplyStatus both_apply_status = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        if (both_apply_status != null) {
            // Switching on a null original state throws NullPointerException instead of returning
            // 0.
            switch (both_apply_status.getOrigState()) {
                // Codes follow this table rather than the END_ prefix. For example,
                // END_AUDIT_REFUSED gives 1 but END_LOAN_REFUSED gives 2.
                case AUDITING:
                case AUDIT_SUPPLYED:
                case FEE_TO_CHARGE:
                case FEE_CHARGED:
                case END_SUPPLY:
                case AUDIT_CONFIRMED:
                case END_CONFIRM:
                case END_AUDIT_REFUSED:
                case END_TO_OFFLINE:
                    stateCode = 1;
                    break;

                // Failed and cancelled outcomes at these stages stay in group 2, for example
                // BID_FAILED, LOAN_FAILED and END_SYSTEM_CANCEL.
                case AUDIT_PASSED:
                case BIDING:
                case BID_FAILED:
                case BID_FINISHED:
                case LOANING:
                case END_LOAN_REFUSED:
                case END_BID:
                case END_SYSTEM_CANCEL:
                case END_BID_FAIL_GIVEUP:
                case LOAN_FAILED:
                case LOAN_OPEN_FAILED:
                    stateCode = 2;
                    break;

                case REPAYING:
                    stateCode = 3;
                    break;

                case END:
                    stateCode = 4;
                    break;

                case APPLYING:
                case END_APPLY:
                    stateCode = 0;
                    break;
            }
        }

        return stateCode;
    }

    /**
     * 状态码1:在审流程; 2:已通过未回款； 3:已回款； 4:流程终结
     */
    public static int getStateCodeFor(BothApplyStatus afterloan) {
        // Uses the same table as getStateCode, but on the given status. A null argument, or an
        // unlisted state such as APPLYING, yields 0.
        int stateCode = 0;
        if (afterloan != null) {
            switch (afterloan.getOrigState()) {
                case AUDITING:
                case AUDIT_SUPPLYED:
                case FEE_TO_CHARGE:
                case FEE_CHARGED:
                case END_SUPPLY:
                case AUDIT_CONFIRMED:
                case END_CONFIRM:
                case END_AUDIT_REFUSED:
                case END_TO_OFFLINE:
                    stateCode = 1;
                    break;

                case AUDIT_PASSED:
                case BIDING:
                case BID_FAILED:
                case BID_FINISHED:
                case LOANING:
                case END_LOAN_REFUSED:
                case END_BID:
                case END_SYSTEM_CANCEL:
                case END_BID_FAIL_GIVEUP:
                case LOAN_FAILED:
                case LOAN_OPEN_FAILED:
                    stateCode = 2;
                    break;

                case REPAYING:
                    stateCode = 3;
                    break;

                case END:
                    stateCode = 4;
                    break;

            }
        }
        return stateCode;
    }

    /**
     * 申请来源 "0" 对应 6，"1" 对应 5，"2" 对应 8，其他为 7；没有申请状态时为 6
     */
    public static int getApplySourceCode() {
        // Also stays 6 when a status is cached but its apply source is null; any unlisted non-null
        // string gives 7.
        int applySourceCode = 6;
        BothApplyStatus both_apply_status = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        if (both_apply_status != null && both_apply_status.getApplySource() != null) {
            if (both_apply_status.getApplySource().equals("0")) {
                applySourceCode = 6;
            } else if (both_apply_status.getApplySource().equals("1")) {
                applySourceCode = 5;
            } else if (both_apply_status.getApplySource().equals("2")) {
                applySourceCode = 8;
            } else {
                applySourceCode = 7;
            }
        }
        return applySourceCode;
    }

    public static String getApplyId() {
        // Returns null when no status is cached; otherwise it returns the status's id, which may
        // itself be null.
        BothApplyStatus both_apply_status = (BothApplyStatus) AppController.getInstance().getDataCache().get("both_apply_status");
        String applyId = null;
        if (both_apply_status != null) {
            applyId = both_apply_status.getApplyId();
        }
        return applyId;
    }
}
