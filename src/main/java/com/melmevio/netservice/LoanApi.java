package com.melmevio.netservice;

import com.melmevio.callback.RespCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.status.LoanFailedBankInfo;
import com.melmevio.entity.status.SupplementVO;
import com.melmevio.exception.AppException;

public interface LoanApi {

    /**
     * 用户当前贷款状态检查
     *
     * @param callback
     */
    void queryLoanStatus(RespCallback callback) throws AppException;

    /**
     * 贷款停服公告
     * @param callback
     */
    void queryLoanNotice(RespErrorCallback callback) throws AppException;

    /**
     * 绑定银行卡
     * @param bankInfo
     * @param callback
     */
    void submitBankInfo(LoanFailedBankInfo bankInfo,RespCallback callback) throws AppException;

    /**
     * 客户端查询贷款状态
     * @param orderId
     * @param callback
     */
    void queryLoanProgress(String orderId,RespCallback callback) throws AppException;

    /**
     * 客户端提交补充信息
     * @param orderId
     * @param object
     * @param callback
     */
    void submitSupplement(String orderId, SupplementVO object,RespCallback callback) throws AppException;

    /**
     * 查询银行卡
     * @param orderId
     * @param loanUserId
     * @param callback
     */
    void queryBankCard(String orderId,String loanUserId,RespCallback callback) throws AppException;

    void fetchLoanConfig(RespCallback callback) throws AppException;

    /**
     * 客户端重新绑定银行卡
     * @param loanFailedBankInfo
     * @param callback
     */
    void resubmitBankInfo(LoanFailedBankInfo loanFailedBankInfo,RespCallback callback) throws AppException;

    /**
     * @param orderId
     * @param callback
     */
    void checkCreditQuota(String orderId,String loanUserId,RespCallback callback) throws AppException;

    /**
     * 取当前订单
     * @param orderId
     * @param callback
     */
    void requestWithApplyId(String orderId,RespCallback callback) throws AppException;


    /** 查询还款计划*/
    void queryRepayPlan(String ordId,RespCallback callback) throws AppException;

    //查询贷款金额，银行卡
    void queryOrderDetail(String platformId,RespCallback callback) throws AppException;

    //查询借款合同
    void queryContract(String orderId,RespCallback callback) throws AppException;
    //确认借款
    void confirmLoan(String orderId,RespCallback callback) throws AppException;
    //取消订单
    void cancelOrder(String orderId,RespCallback callback) throws AppException;
}
