package com.melmevio.netservice;

import android.text.TextUtils;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.app.store.CacheUtil;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.LoanPictureResp;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.json.NormalFeeResp;
import com.melmevio.entity.normalentry.ApplyIdInfoResp;
import com.melmevio.entity.normalentry.ApplyInfo;
import com.melmevio.entity.normalentry.ApplyInfoResp;
import com.melmevio.entity.normalentry.BankInfo;
import com.melmevio.entity.normalentry.BankInfoResp;
import com.melmevio.entity.normalentry.ContractInfo;
import com.melmevio.entity.normalentry.ContractInfoResp;
import com.melmevio.entity.normalentry.CreditCodeResp;
import com.melmevio.entity.normalentry.CreditInfoEntry;
import com.melmevio.entity.normalentry.CreditInfoResp;
import com.melmevio.entity.normalentry.CreditNameResp;
import com.melmevio.entity.normalentry.CreditStautsResp;
import com.melmevio.entity.normalentry.DictionaryResp;
import com.melmevio.entity.normalentry.NormalApplyUserInfo;
import com.melmevio.entity.normalentry.NormalApplyUserResp;
import com.melmevio.entity.normalentry.StepStatusResp;
import com.melmevio.entity.normalentry.SubmitPictureResp;
import com.melmevio.entity.normalentry.WorkInfo;
import com.melmevio.entity.normalentry.WorkInfoResp;
import com.melmevio.net.Request;
import com.melmevio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;

/**
 * Client for the loan-application endpoints. Each method makes one blocking call through the
 * shared HTTP manager and reports through RespCallback. Status 0 goes to onResp and status 1 goes
 * to onUpdate; other statuses go to onUpdate or onValues, depending on the method. A null response
 * always goes to onValues with the fixed code "1000" before any status is read.
 */
public class LoanApplyServiceImpl implements UserInfoService {

    /**
     * Builds a request whose only parameters are applyId and token. It returns the parsed response
     * directly, so the caller waits for the server on its own thread. The result is null whenever
     * the HTTP manager returns null, and every caller checks for that before reading a status.
     */
    private <T> T sendRequest(String url, Class<T> obj) {
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        // The "LOAN_INFO" cache entry is read on every call, so an applyId cached after an earlier
        // step is picked up by the next request.
        ApplyInfo info = CacheUtil.getObject("LOAN_INFO",
                ApplyInfo.class);

        // A missing cache entry and a null id both send an empty applyId, so the key is always
        // present. An id that is already an empty string is sent as it stands.
        if (info != null && info.getApplyId() != null) {
            list.add(new KeyValue("applyId", info.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        // TextUtils.isEmpty turns a null token into "", so the parameter is never null. getAccountInfo()
        // is dereferenced with no check, so a user must be set before any request is built.
        list.add(new KeyValue("token", TextUtils.isEmpty(CreditPersonApplication
                .getInstance().getAccountInfo().getToken()) ? "" : CreditPersonApplication.getInstance().getAccountInfo()
                .getToken()));

        // All parameters travel as one list under the "AjaxParams" key. Every hand-built request
        // below uses the same key.
        req.addParameter("AjaxParams", list);
        req.setUrl(url);
        // This names the class the HTTP manager parses the body into, and it must agree with the T
        // the caller expects.
        req.setR_calzz(obj);

        // The cast is unchecked because of erasure. A response of another type fails at the
        // caller's assignment, not here.
        T t = (T) CreditPersonApplication.getNetHelper().execute(req);

        return t;
    }

    @Override
    public void loadBaseDictionary(RespCallback c) {
        DictionaryResp resp = sendRequest("https://api.lending.example/init/initBaseInfo",
                DictionaryResp.class);
        // The null check must come before getStatus(), or a failed call would throw instead of
        // reaching the callback.
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        // Status 0 is success and status 1 is a reported failure. Any other status is treated like
        // 1 here: the berror code and message go to onUpdate.
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("初始化字典----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("初始化字典----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("初始化字典----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 更新费率
     */
    @Override
    public void updateNormalFee(RespCallback c) {
        // On success the fee data is also kept in the app data cache under "normal_fee_data".
        NormalFeeResp resp = sendRequest("https://api.lending.example/init/initOrdinaryInterest",
                NormalFeeResp.class);

        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("更新普通模式费率----成功");
                // onResp runs before the cache is written, so code inside the callback that reads
                // "normal_fee_data" still sees the previous value.
                c.onResp(resp);
                //普通模式费率保存在缓存中
                AppController.getInstance().getDataCache().put("normal_fee_data", resp.getData());
                // persist comes after put, so the key is only saved once the new data is in
                // place.
                AppController.getInstance().getDataCache().persist("normal_fee_data");
                break;
            // For status 1 and any other status, only a log line is written. The callback is not
            // invoked, so the caller gets no failure notice except for a null response.
            case 1:
                LogUtil.logMessage("更新普通模式费率----失败");

                break;
            default:
                LogUtil.logMessage("更新普通模式费率----系统错误");

                break;
        }
    }

    /**
     * 获取ApplyId
     */
    @Override
    public void getApplyId(RespCallback c) {
        // The request carries whatever applyId is already cached, which is empty when no
        // "LOAN_INFO" entry exists. This method does not write the returned id to the cache.
        ApplyIdInfoResp resp = sendRequest("https://api.lending.example/personal/getApplyIdInfo",
                ApplyIdInfoResp.class);

        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取ApplyId----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取ApplyId----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取ApplyId----系统错误");
                // Unlike status 1, other statuses go to onValues, though still with the berror
                // code and message.
                c.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    @Override
    public void getStepAndStatus(RespCallback c) {
        StepStatusResp resp = sendRequest("https://api.lending.example/personal/getStepAndStatus",
                StepStatusResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取步骤以及状态----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取步骤以及状态----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取步骤以及状态----系统错误");
                // Other statuses forward the errorcode/errormsg pair rather than the berror pair
                // used for status 1. The same split appears in several methods below.
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    @Override
    public void getLoanInfo(RespCallback c) {
        ApplyInfoResp resp = sendRequest("https://api.lending.example/personal/getLoanInfo",
                ApplyInfoResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取借款申请信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取借款申请信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取借款申请信息----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 提交个人基本信息
     */
    @Override
    public void submitPersonalInfo(NormalApplyUserInfo info, RespCallback c) {
        // info is dereferenced with no check, so a null argument throws before any request is
        // made. Getter values, including nulls, are sent as they are.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("amount", info.getAmount()));
        list.add(new KeyValue("period", info.getPeriod()));
        list.add(new KeyValue("gender", info.getGender()));
        list.add(new KeyValue("education", info.getEducation()));
        list.add(new KeyValue("marriage", info.getMarriage()));
        list.add(new KeyValue("realEstate", info.getRealEstate()));
        list.add(new KeyValue("creditCardIs", info.getCreditCardIs()));
        list.add(new KeyValue("companyCity", info.getCompanyCity()));
        list.add(new KeyValue("incomeCardIs", info.getIncomeCardIs()));
        list.add(new KeyValue("annualIncome", info.getAnnualIncome()));
        list.add(new KeyValue("purpose", info.getPurpose()));
        list.add(new KeyValue("acceptableMonthRepay", info.getAcceptableMonthRepay()));
        list.add(new KeyValue("position", info.getPosition()));
        list.add(new KeyValue("industry", info.getIndustry()));

        // This is the same applyId and token handling as sendRequest, repeated because this
        // request also needs the form fields. Keep every copy in step when that logic changes.
        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/personal/submitLoanBaseInfo");
        req.setR_calzz(NormalApplyUserResp.class);

        // The response class set above must match this cast, or the cast throws
        // ClassCastException.
        NormalApplyUserResp resp = (NormalApplyUserResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交个人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交个人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("提交个人信息----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 不想验证
     */
    @Override
    public void skipCreditRequest(RespCallback c) {
        // Only applyId and token are sent. The server identifies the application from them.
        BaseRespNew resp = sendRequest(
                "https://api.lending.example/creditReport/skipCreditRequest", BaseRespNew.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("不想验证请求----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("不想验证请求----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("不想验证请求----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * 判断是否进行个人征信
     */
    @Override
    public void getCreditStatus(RespCallback c) {
        // The response is parsed into CreditStautsResp. The spelling must match that class name.
        CreditStautsResp resp = sendRequest(
                "https://api.lending.example/creditReport/getCreditStatusRequest", CreditStautsResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("判断是否进行过征信----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("判断是否进行过征信----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("判断是否进行过征信----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCreditReportCheckCode(RespCallback c) {
        CreditCodeResp resp = sendRequest(
                "https://api.lending.example/creditReport/creditReportInfoCheckCodeRequest", CreditCodeResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("不想验证请求----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("不想验证请求----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("不想验证请求----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /*
     * 确认征信结果
     */
    @Override
    public void confirmCreditResult(RespCallback c) {
        // The body is parsed as CreditCodeResp and held as BaseRespNew, which compiles only
        // because CreditCodeResp is a BaseRespNew. Only the base status and error fields are read
        // here.
        BaseRespNew resp = sendRequest("https://api.lending.example/creditReport/confirmCreditResult",
                CreditCodeResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("不想验证请求----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("不想验证请求----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("不想验证请求----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * 提交个人征信登录信息
     */
    @Override
    public void submitCreditLogin(CreditInfoEntry info, RespCallback c) {
        // The credit-report login fields are sent alongside applyId and token. info must not be
        // null.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("userName", info.getUserName()));
        list.add(new KeyValue("passWord", info.getPassWord()));
        list.add(new KeyValue("sid", info.getSid()));
        list.add(new KeyValue("imageCode", info.getImageCode()));
        list.add(new KeyValue("creditIdentitySeccode", info.getCreditIdentitySeccode()));

        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/creditReport/creditReportInfoDoLoginRequest");
        req.setR_calzz(CreditInfoResp.class);

        CreditInfoResp resp = (CreditInfoResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交个人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交个人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                // For statuses other than 0 and 1, the callback runs before the log line, and it
                // gets the berror pair, as with status 1.
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                LogUtil.logMessage("提交个人信息----系统错误");
                break;
        }
    }

    /**
     * 补全征信信息
     */
    @Override
    public void fillCreditInfoWithoutStatus(CreditInfoEntry info, RespCallback c) {
        // This sends exactly the same parameters as submitCreditLogin. Only the endpoint differs,
        // so field changes need to be made in both methods.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("userName", info.getUserName()));
        list.add(new KeyValue("passWord", info.getPassWord()));
        list.add(new KeyValue("sid", info.getSid()));
        list.add(new KeyValue("imageCode", info.getImageCode()));
        list.add(new KeyValue("creditIdentitySeccode", info.getCreditIdentitySeccode()));

        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/creditReport/fillCreditInfoWithoutStatus");
        req.setR_calzz(CreditInfoResp.class);

        CreditInfoResp resp = (CreditInfoResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交个人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交个人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                LogUtil.logMessage("提交个人信息----系统错误");
                break;
        }
    }

    /**
     * 获取个人凭证图片
     */
    @Override
    public void downloadMaterials(String fileType, RespCallback c) {
        // fileType is passed through without validation, so a null value goes out as it is.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("fileType", fileType));
        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/material/downloadMaterials");
        req.setR_calzz(LoanPictureResp.class);

        LoanPictureResp resp = (LoanPictureResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("不想验证请求----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("不想验证请求----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("不想验证请求----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * 提交凭证图片
     */
    @Override
    public void commitMaterials(RespCallback c) {
        // Only applyId and token are sent. No file data is attached to this request.
        SubmitPictureResp resp = sendRequest(
                "https://api.lending.example/material/commitMaterials", SubmitPictureResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("不想验证请求----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("不想验证请求----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("不想验证请求----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 删除图片
     */
    @Override
    public void deleteMaterials(String fileType, String fileId, RespCallback c) {
        // Both fileId and fileType are dereferenced by trim(), so neither may be null.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        // trim() strips surrounding whitespace, so " 12 " is sent as "12".
        list.add(new KeyValue("fileId", fileId.trim()));
        list.add(new KeyValue("fileType", fileType.trim()));
        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/material/deleteMaterials");
        req.setR_calzz(BaseRespNew.class);

        BaseRespNew baseResp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(req);
        if (null == baseResp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        // This method has only two branches: every non-zero status, including 1, goes to onUpdate
        // with the berror pair.
        switch (baseResp.getStatus()) {
            case 0:
                LogUtil.logMessage("删除图片成功");
                // The callback is null-checked only inside the switch. The null-response branch
                // above calls it without a check.
                if (null != c) {
                    c.onResp(baseResp);
                }
                break;
            default:
                if (null != c) {
                    c.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }
    }

    /**
     * 提交工作联系人
     */
    @Override
    public void submitWorkContactTotal(RespCallback c) {
        // As in confirmCreditResult, the body is parsed as CreditCodeResp and only BaseRespNew
        // members are read.
        BaseRespNew resp = sendRequest("https://api.lending.example/workContact/totalSubmit",
                CreditCodeResp.class);

        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交工作联系人----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交工作联系人----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("提交工作联系人----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 提交工作信息
     */
    @Override
    public void submitWorkInfo(WorkInfo info, RespCallback c) {
        // The work, home, company and registered-address fields are sent as separate
        // province/city/district/address parameters. info must not be null.
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("companyName", info.getCompanyName()));
        list.add(new KeyValue("companyTel", info.getCompanyTel()));
        list.add(new KeyValue("department", info.getDepartment()));
        list.add(new KeyValue("employedDuration", info.getEmployedDuration()));
        list.add(new KeyValue("qq", info.getQq()));
        list.add(new KeyValue("livingProvince", info.getLivingProvince()));
        list.add(new KeyValue("livingCity", info.getLivingCity()));
        list.add(new KeyValue("livingDistrict", info.getLivingDistrict()));
        list.add(new KeyValue("livingAddress", info.getLivingAddress()));
        list.add(new KeyValue("companyProvince", info.getCompanyProvince()));
        list.add(new KeyValue("companyCity", info.getCompanyCity()));
        list.add(new KeyValue("companyDistrict", info.getCompanyDistrict()));
        list.add(new KeyValue("companyAddress", info.getCompanyAddress()));
        list.add(new KeyValue("registerProvince", info.getRegisterProvince()));
        list.add(new KeyValue("registerCity", info.getRegisterCity()));
        list.add(new KeyValue("registerDistrict", info.getRegisterDistrict()));
        list.add(new KeyValue("registerAddress", info.getRegisterAddress()));

        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/workContact/fillWorkDetailInfo");
        req.setR_calzz(WorkInfoResp.class);

        WorkInfoResp resp = (WorkInfoResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交工作信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交工作信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                LogUtil.logMessage("提交工作信息----系统错误");
                break;
        }
    }

    /**
     * 提交联系人信息
     */
    @Override
    public void submitContactInfo(ContractInfo info, RespCallback c) {
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();

        // The wire keys are spelled "family…", while the getters are read as they stand.
        list.add(new KeyValue("familyContactRelation", info.getFmailyContactRelation()));
        list.add(new KeyValue("familyContactName", info.getFmailyContactName()));
        list.add(new KeyValue("familyContactTel", info.getFmailyContactTel()));

        list.add(new KeyValue("workerContactRelation", info.getWorkerContactRelation()));
        list.add(new KeyValue("workerContactName", info.getWorkerContactName()));
        list.add(new KeyValue("workerContactTel", info.getWorkerContactTel()));

        list.add(new KeyValue("otherContactRelation", info.getOtherContactRelation()));
        list.add(new KeyValue("otherContactName", info.getOtherContactName()));
        list.add(new KeyValue("otherContactTel", info.getOtherContactTel()));

        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/workContact/fillContactInfo");
        req.setR_calzz(ContractInfoResp.class);

        ContractInfoResp resp = (ContractInfoResp) CreditPersonApplication
                .getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交联系人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交联系人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                LogUtil.logMessage("提交联系人信息----系统错误");
                break;
        }
    }

    /**
     * 获取工作信息
     */
    @Override
    public void getWorkInfo(RespCallback c) {
        WorkInfoResp resp = sendRequest("https://api.lending.example/workContact/getWorkDetailInfo",
                WorkInfoResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取工作信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取工作信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取工作信息----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * 获取联系人信息
     */
    @Override
    public void getContactInfo(RespCallback c) {
        ContractInfoResp resp = sendRequest("https://api.lending.example/workContact/getContactInfo",
                ContractInfoResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取联系人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取联系人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取联系人信息----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * This posts to the /apply/ path. cancelCreditApplication uses the same endpoint name under
     * /creditReport/, so the two are not interchangeable.
     */
    @Override
    public void cancelIncompleteApplication(RespCallback c) {
        //取消额度结果
        BaseRespNew resp = sendRequest("https://api.lending.example/apply/cancelIncompleteApplication",
                BaseRespNew.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("取消额度结果----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("取消额度结果----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("取消额度结果----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * Status 1 and any other status both go to onUpdate with the berror pair.
     */
    @Override
    public void cancelCreditApplication(RespCallback c) {
        BaseRespNew resp = sendRequest("https://api.lending.example/creditReport/cancelIncompleteApplication",
                BaseRespNew.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("取消额度结果----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("取消额度结果----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("取消额度结果----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * Other statuses go to onValues with the errorcode/errormsg pair.
     */
    @Override
    public void getCreditNameAndId(RespCallback c) {
        CreditNameResp resp = sendRequest("https://api.lending.example/bank/getCreditNameAndIDInfo",
                CreditNameResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("取消额度结果----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("取消额度结果----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("取消额度结果----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * Bank account and location fields are sent with applyId and token to the authentication
     * endpoint. info must not be null.
     */
    @Override
    public void submitBankInfo(BankInfo info, RespCallback c) {
        //提交银行卡信息
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();

        list.add(new KeyValue("userName", info.getUserName()));
        list.add(new KeyValue("cardNo", info.getCardNo()));
        list.add(new KeyValue("bankId", info.getBankId()));
        list.add(new KeyValue("bankCardNum", info.getBankCardNum()));
        list.add(new KeyValue("accountBankName", info.getAccountBankName()));
        list.add(new KeyValue("accountBankProvince", info.getAccountBankProvince()));

        list.add(new KeyValue("accountBankCity", info.getAccountBankCity()));

        ApplyInfo infoApply = CacheUtil.getObject("LOAN_INFO", ApplyInfo.class);

        if (infoApply != null && infoApply.getApplyId() != null) {
            list.add(new KeyValue("applyId", infoApply.getApplyId()));
        } else {
            list.add(new KeyValue("applyId", ""));
        }
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl("https://api.lending.example/bank/fillAuthenticationInfo");
        req.setR_calzz(BaseRespNew.class);

        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交联系人信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交联系人信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                LogUtil.logMessage("提交联系人信息----系统错误");
                break;
        }
    }

    /**
     * Other statuses go to onValues with the berror pair, not to onUpdate.
     */
    @Override
    public void submitLoanApplication(RespCallback c) {
        BaseRespNew resp = sendRequest("https://api.lending.example/bank/submitApplication",
                BaseRespNew.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("提交借款申请----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("提交借款申请----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("提交借款申请----系统错误");
                c.onValues(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * Status 1 and any other status are handled the same way, through onUpdate.
     */
    @Override
    public void getBankInfo(RespCallback c) {
        BankInfoResp resp = sendRequest("https://api.lending.example/bank/getBankInfo",
                BankInfoResp.class);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("获取银行卡信息----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取银行卡信息----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取银行卡信息----系统错误");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
        }
    }

    /**
     * 上传通话记录（JSON数组）
     */
    @Override
    public void uploadCallLog(String callLog, RespCallback c) {
        uploadPhoneData("https://api.lending.example/phone/uploadCallLog", "callLog", callLog, "上传通话记录", c);
    }

    /**
     * 上传已安装应用列表（JSON数组）
     */
    @Override
    public void uploadApps(String apps, RespCallback c) {
        uploadPhoneData("https://api.lending.example/phone/uploadAppList", "apps", apps, "上传应用列表", c);
    }

    /**
     * Sends one piece of the phone's data, named key, with the token.
     */
    private void uploadPhoneData(String url, String key, String value, String what, RespCallback c) {
        Request req = new Request();
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue(key, value));
        list.add(new KeyValue("token", TextUtils
                .isEmpty(CreditPersonApplication.getInstance().getAccountInfo().getToken()) ? ""
                : CreditPersonApplication.getInstance().getAccountInfo().getToken()));
        req.addParameter("AjaxParams", list);
        req.setUrl(url);
        req.setR_calzz(BaseRespNew.class);

        BaseRespNew resp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(req);
        if (null == resp) {
            c.onValues("1000", "返回值为空");
            return;
        }
        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage(what + "----成功");
                c.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage(what + "----失败");
                c.onUpdate(resp.getBerrorcode(), resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage(what + "----系统错误");
                c.onValues(resp.getErrorcode(), resp.getErrormsg());
                break;
        }
    }

    /**
     * This takes no callback and returns nothing, so the caller learns neither the status nor
     * whether the response was null. It still blocks until the call returns.
     */
    @Override
    public void syncWebSiteState() {
        BaseRespNew resp = sendRequest("https://api.lending.example/material/syncWebSiteState",
                BaseRespNew.class);
    }
}
