package com.melmevio.util;

import com.melmevio.entity.hpf.HPFFlowStatus;

/**
 * Maps a housing-fund flow status (HPFFlowStatus codes) to what the apply flow shows.
 */
public class ResultCodeMapper {

    /**
     * The flow status when it names a known step of an application, else -1. 0 (nothing applied
     * yet) stays 0, so a result above 0 means an application is under way.
     */
    public static int mapCode(int flowStatus) {
        switch (flowStatus) {
            case HPFFlowStatus.STATUS_START:
            case HPFFlowStatus.STATUS_PRE_ESTIMATED_SUCCESS:
            case HPFFlowStatus.STATUS_PRE_ESTIMATED_FAILED:
            case HPFFlowStatus.STATUS_CONFIRM_ESTIMATED_DONE:
            case HPFFlowStatus.STATUS_VERIFY_PHONE_SUCCESS:
            case HPFFlowStatus.STATUS_VERIFY_PHONE_FAILED:
            case HPFFlowStatus.STATUS_CREDIT_REPORT_SUCCESS:
            case HPFFlowStatus.STATUS_CREDIT_REPORT_FAILED:
            case HPFFlowStatus.STATUS_VERIFY_ID_SUCCESS:
            case HPFFlowStatus.STATUS_VERIFY_ID_FAILED:
            case HPFFlowStatus.STATUS_PRE_AUDIT_SUCCESS:
            case HPFFlowStatus.STATUS_PRE_AUDIT_FAILED:
            case HPFFlowStatus.STATUS_CONFIRM_FINAL_AMOUNT:
            case HPFFlowStatus.STATUS_EMAIL_DONE:
            case HPFFlowStatus.STATUS_SUBMINT_SUCCESS:
            case HPFFlowStatus.STATUS_SUBMIT_FAILED:
            case HPFFlowStatus.STATUS_AUTH_FAILED:
                return flowStatus;
            default:
                return -1;
        }
    }

    /**
     * The page of HPFApplyActivity for a flow status: 0 the fund log-in form, 1 the estimated limit,
     * 2 the qualification check, 3 the amount confirm, 4 the pre-audit message, 5 the bank card, 6
     * the contract e-mail; -1 for a status no page continues (submitted, failed, unknown).
     */
    public static int toPageIndex(int flowStatus) {
        switch (flowStatus) {
            case HPFFlowStatus.STATUS_START:
            case HPFFlowStatus.STATUS_PRE_ESTIMATED_FAILED:
                return 0;
            case HPFFlowStatus.STATUS_PRE_ESTIMATED_SUCCESS:
                return 1;
            case HPFFlowStatus.STATUS_CONFIRM_ESTIMATED_DONE:
            case HPFFlowStatus.STATUS_VERIFY_PHONE_SUCCESS:
            case HPFFlowStatus.STATUS_VERIFY_PHONE_FAILED:
            case HPFFlowStatus.STATUS_CREDIT_REPORT_SUCCESS:
            case HPFFlowStatus.STATUS_CREDIT_REPORT_FAILED:
            case HPFFlowStatus.STATUS_VERIFY_ID_SUCCESS:
                return 2;
            case HPFFlowStatus.STATUS_PRE_AUDIT_SUCCESS:
                return 3;
            case HPFFlowStatus.STATUS_PRE_AUDIT_FAILED:
                return 4;
            case HPFFlowStatus.STATUS_EMAIL_DONE:
                return 5;
            case HPFFlowStatus.STATUS_CONFIRM_FINAL_AMOUNT:
                return 6;
            default:
                return -1;
        }
    }
}
