/*
 * Makes blocking HTTP calls to the lender backend for loan status, loan bank-card changes and
 * supplementary-document steps, then turns each parsed response into RespCallback or
 * RespErrorCallback calls. Most methods build a token-plus-fields parameter list under the key
 * AjaxParams and set the class the net helper should parse into. Each then reads the status field:
 * 0 means success, 1 goes to onUpdate, and anything else goes to onValues or onUpdate. The later
 * methods send every outcome through dispatchResult, which routes all failures, including a null
 * response, to onUpdate. queryLoanNotice instead goes through postRequest, which encrypts a JSON
 * body, and it treats status 200 as success.
 */
package com.melmevio.netservice;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.status.BothApplyStatusResp;
import com.melmevio.entity.status.CommitLoanFailedBankInfoResp;
import com.melmevio.entity.status.LoanFailedBankInfo;
import com.melmevio.entity.status.LoanFailedBankInfoResp;
import com.melmevio.entity.status.SupplementContractResp;
import com.melmevio.entity.status.SupplementImageResp;
import com.melmevio.entity.status.SupplementInfoStatusResp;
import com.melmevio.entity.status.SupplementVO;
import com.melmevio.exception.AppException;
import com.melmevio.net.Request;
import com.melmevio.util.CryptoUtil;
import com.melmevio.util.JsonUtil;
import com.melmevio.util.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

/**
 * 借款状态、放款银行卡及补件相关接口
 */
public class LoanApplyServiceImpl2 implements LoanApi {

    /**
     * Sends token and ucode. A successful response with data is cached globally before the
     * callback runs.
     */
    @Override
    public void queryLoanStatus(final RespCallback cb) {
        Request request = new Request();
        List params = new ArrayList();
        // TextUtils.isEmpty is true for both null and "", so a missing token is sent as an empty
        // string rather than null. The same guard is used on ucode and in every method below.
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("ucode", (TextUtils.isEmpty(CreditPersonApplication.getInstance()
                .getAccountInfo().getUcode()) ? "" : CreditPersonApplication.getInstance()
                .getAccountInfo().getUcode())));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/apply/getLoanStatusInfo");
        request.setR_calzz(BothApplyStatusResp.class);
        // execute returns the parsed response on the calling thread, so the status switch runs
        // right after the network round trip. The object is built as BothApplyStatusResp because
        // of setR_calzz, which makes the later cast valid.
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        // A null response, meaning nothing was parsed, is reported with the fixed code -999999 and
        // an empty message.
        if (resp == null) {
            if (cb != null) {
                cb.onValues(String.valueOf(-999999), "");
            }
            return;
        }
        LogUtil.logMessage("查询主借款状态接口----" + "结果：" + resp.getStatus());
        switch (resp.getStatus()) {
            case 0:
                BothApplyStatusResp bothApplyStatusResp = (BothApplyStatusResp) resp;
                // The data is cached under the key both_apply_status before onResp is called, so
                // the callback can already read it from the data cache.
                if (bothApplyStatusResp != null && bothApplyStatusResp.getData() != null) {
                    //缓存，全局
                    AppController.getInstance().getDataCache().put("both_apply_status", bothApplyStatusResp.getData());

                    if (cb != null) {
                        cb.onResp(resp);
                    }
                } else {
                    // Status 0 with no data payload counts as a failure: an empty code plus a
                    // fixed message.
                    if (cb != null) {
                        cb.onValues("", "借款状态获取失败，返回值为空");
                    }
                }
                break;
            // Status 1 goes to onUpdate. Every other non-zero status goes to onValues with the
            // server's error code and message.
            case 1:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
            default:
                if (cb != null) {
                    cb.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
        }
    }

    /**
     * Builds an encrypted request. A non-empty json string is encrypted and URL-encoded into the
     * json parameter, ucode is added only for a logged-in user, and asuId is added only when
     * non-empty. The net helper parses the response into clazz.
     */
    private <T> T postRequest(String json, String url, Class<T> clazz, String asuId) {
        Request request = new Request();
        List params = new ArrayList();
        // An empty or null json adds no json parameter at all, so the server sees only ucode and
        // asuId.
        if (!TextUtils.isEmpty(json)) {
            String ucp = null;
            try {
                // 加密后URL编码，'+'按%20传
                ucp = CryptoUtil.encrypt(json, "YOUR_KEY");
                // URLEncoder turns spaces into '+' and literal '+' into %2B. Any '+' left
                // afterwards therefore stands for a space and becomes %20. For example, "a b"
                // encodes to "a+b", which then becomes "a%20b".
                ucp = URLEncoder.encode(ucp, "UTF-8");
                if (!TextUtils.isEmpty(ucp) && ucp.contains("+"))
                    ucp = ucp.replace("+", "%20");

            } catch (Exception e) {
                // If encryption throws, ucp stays null and the json parameter below is still added
                // with a null value. If only the encoding step throws, ucp keeps the encrypted
                // text without URL encoding.
                e.printStackTrace();
            }
            params.add(new KeyValue("json", ucp));
        }

        if (CreditPersonApplication.getInstance().isLoggedIn()) {
            params.add(new KeyValue("ucode", CreditPersonApplication.getInstance()
                    .getAccountInfo().getUcode()));
        }

        // Because of this guard, an empty or null asuId means the parameter is omitted entirely,
        // not sent as "".
        if (!TextUtils.isEmpty(asuId)) {
            params.add(new KeyValue("asuId", asuId == null ? "" : asuId));
        }
        request.addParameter("AjaxParams", params);
        request.setUrl(url);
        request.setR_calzz(clazz);
        // The cast is unchecked. It relies on the net helper having built an instance of clazz, as
        // requested through setR_calzz.
        return (T) CreditPersonApplication.getNetHelper().execute(request);
    }

    /**
     * Sends token and applyId and parses into plain BaseRespNew. There is no caching. Outcomes map
     * as in queryLoanStatus: null gives onValues with -999999, status 0 gives onResp, status 1
     * gives onUpdate, and anything else gives onValues.
     */
    @Override
    public void queryLoanProgress(String applyId, final RespCallback cb) {

        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/apply/cancelApplyPassAuth");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (resp == null) {
            if (cb != null) {
                cb.onValues(String.valueOf(-999999), "");
            }
            return;
        }

        switch (resp.getStatus()) {
            case 0:
                if (cb != null) {
                    cb.onResp(resp);
                }
                break;

            case 1:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
            default:
                if (cb != null) {
                    cb.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
        }
    }

    /**
     * Sends the same token-and-applyId pair and maps outcomes the same way as queryLoanProgress.
     * Only the endpoint differs.
     */
    @Override
    public void requestWithApplyId(String applyId, final RespCallback cb) {

        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/apply/confirmAuditResult");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (resp == null) {
            if (cb != null) {
                cb.onValues(String.valueOf(-999999), "");
            }
            return;
        }

        switch (resp.getStatus()) {
            case 0:
                if (cb != null) {
                    cb.onResp(resp);
                }
                break;

            case 1:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
            default:
                if (cb != null) {
                    cb.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
        }
    }

    /**
     * Sends only the token, with no applyId or ucode. Outcomes are mapped exactly as in
     * queryLoanProgress.
     */
    @Override
    public void fetchLoanConfig(final RespCallback cb) {
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/personal/getApplyIdInfoAgain");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        if (resp == null) {
            if (cb != null) {
                cb.onValues(String.valueOf(-999999), "");
            }
            return;
        }

        switch (resp.getStatus()) {
            case 0:
                if (cb != null) {
                    cb.onResp(resp);
                }
                break;

            case 1:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
            default:
                if (cb != null) {
                    cb.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
        }
    }

    @Override
    public void queryLoanNotice(final RespErrorCallback cb) {
        // new JsonObject().toString() is "{}", so the json parameter is always present and
        // encrypted. The asuId argument is null, so no asuId parameter is sent.
        BaseResp resp = postRequest(new JsonObject().toString(), "https://app.speed.lender.example/apply/createApplyAgainRequest", BaseResp.class, null);
        if (resp == null) {
            if (cb != null) {
                // Errors on this path use RespErrorCallback and a numeric code. A null response
                // reports -999999 with an empty message.
                cb.onRespError(-999999, "");
            }
            return;
        }
        switch (resp.getStatus()) {
            // This endpoint signals success with status 200, not 0. Every other status, including
            // 0 and 1, is passed to onRespError together with the server message.
            case 200:
                LogUtil.logMessage("appAS各个常量初始化接口----" + "结果：" + resp.getStatus());
                if (cb != null) {
                    cb.onRespSuccess(resp);
                }
                break;
            default:
                if (cb != null) {
                    cb.onRespError(resp.getStatus(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * 获取放款失败的银行卡信息
     */
    @Override
    public void queryRepayPlan(String applyId, final RespCallback cb) {
        // Sends token and applyId, parses into LoanFailedBankInfoResp, and leaves all outcome
        // handling to dispatchResult.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/bank/getMakeLoanFailBankInfo");
        request.setR_calzz(LoanFailedBankInfoResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 修改放款银行卡信息
     */
    @Override
    public void submitBankInfo(LoanFailedBankInfo bankInfo, final RespCallback cb) {
        // bankInfo must not be null, because its getters are called directly. Its seven fields are
        // sent as separate parameters alongside the token.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("userId", bankInfo.getUserId()));
        params.add(new KeyValue("applyId", bankInfo.getApplyId()));
        params.add(new KeyValue("bankId", bankInfo.getBankId()));
        params.add(new KeyValue("accountBankProvince", bankInfo.getAccountBankProvince()));
        params.add(new KeyValue("accountBankCity", bankInfo.getAccountBankCity()));
        params.add(new KeyValue("accountBankName", bankInfo.getAccountBankName()));
        params.add(new KeyValue("bankAccountNo", bankInfo.getBankAccountNo()));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/bank/modifyMakeLoanBankInfo");
        request.setR_calzz(CommitLoanFailedBankInfoResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 重新提交银行卡信息
     */
    @Override
    public void resubmitBankInfo(LoanFailedBankInfo bankInfo, final RespCallback cb) {
        // Sends the same eight parameters and parses into the same response class as
        // submitBankInfo; only the endpoint differs. Results go through dispatchResult.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("userId", bankInfo.getUserId()));
        params.add(new KeyValue("applyId", bankInfo.getApplyId()));
        params.add(new KeyValue("bankId", bankInfo.getBankId()));
        params.add(new KeyValue("accountBankProvince", bankInfo.getAccountBankProvince()));
        params.add(new KeyValue("accountBankCity", bankInfo.getAccountBankCity()));
        params.add(new KeyValue("accountBankName", bankInfo.getAccountBankName()));
        params.add(new KeyValue("bankAccountNo", bankInfo.getBankAccountNo()));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/bank/modifyOpenBankAccountFailInfo");
        request.setR_calzz(CommitLoanFailedBankInfoResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 订单详细补件信息及状态确认
     */
    @Override
    public void queryOrderDetail(String applyId, final RespCallback cb) {
        // Sends token and applyId and parses into SupplementInfoStatusResp.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/supplementOptionsAndStatus");
        request.setR_calzz(SupplementInfoStatusResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 发起补件获取补件影像文件列表
     */
    @Override
    public void queryContract(String supplementId, final RespCallback cb) {
        // Keyed by supplementId rather than applyId. Parses into SupplementImageResp, the same
        // class as checkCreditQuota.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("supplementId", supplementId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/getSupplementFile");
        request.setR_calzz(SupplementImageResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 获取补件临时联系人
     */
    @Override
    public void confirmLoan(String supplementId, final RespCallback cb) {
        // Sends token and supplementId and parses into SupplementContractResp.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("supplementId", supplementId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/getSupplementContacts");
        request.setR_calzz(SupplementContractResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 提交补件申请
     */
    @Override
    public void cancelOrder(String applyId, final RespCallback cb) {
        // Sends token and applyId and expects only the base response, with no payload class.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/submitApplicationSupplement");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 删除补件影像文件
     */
    @Override
    public void queryBankCard(String applyId, String supplementFileId, final RespCallback cb) {
        // Sends token, applyId and supplementFileId together, and parses into the base response.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        params.add(new KeyValue("supplementFileId", supplementFileId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/deleteSupplementFile");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 提交补件临时联系人
     */
    @Override
    public void submitSupplement(String applyId, SupplementVO supplementVO, final RespCallback cb) throws AppException {
        Request request = new Request();
        List params = new ArrayList();
        // The value object is serialized before any parameter is added, and the result is sent as
        // the sv parameter. If serialization throws, no request is made.
        String json = JsonUtil.toJson2(supplementVO);
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("applyId", applyId));
        params.add(new KeyValue("sv", json));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/saveSupplementContacts");
        request.setR_calzz(BaseRespNew.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * 按类型获取补件影像文件
     */
    @Override
    public void checkCreditQuota(String fileType, String supplementId, final RespCallback cb) {
        // Sends fileType alongside supplementId. The parameter order here is supplementId first,
        // even though the method takes fileType first.
        Request request = new Request();
        List params = new ArrayList();
        params.add(new KeyValue("token", (TextUtils.isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo().getToken())));
        params.add(new KeyValue("supplementId", supplementId));
        params.add(new KeyValue("fileType", fileType));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://app.normal.lender.example/supplement/getSupplementFileByType");
        request.setR_calzz(SupplementImageResp.class);
        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);
        dispatchResult(resp, cb);
    }

    /**
     * Shared outcome routing for the later endpoints. Unlike the inline switches above, it never
     * calls onValues. A null response gives onUpdate with -999999 and an empty message, status 0
     * gives onResp, and every other status gives onUpdate with the server code and message. For
     * example, status 2 with error code E1 calls onUpdate("E1", message), the same call status 1
     * would make.
     */
    private void dispatchResult(BaseRespNew resp, RespCallback cb) {
        if (resp == null) {
            if (cb != null) {
                cb.onUpdate(String.valueOf(-999999), "");
            }
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                if (cb != null) {
                    cb.onResp(resp);
                }
                break;

            // Cases 1 and default call the same method with the same arguments, so here status 1
            // cannot be told apart from any other failure.
            case 1:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
            default:
                if (cb != null) {
                    cb.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                }
                break;
        }
    }

}
