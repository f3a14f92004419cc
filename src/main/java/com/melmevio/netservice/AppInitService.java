/*
 * Runs the app's start-up requests: activation, version init, update check, launch-page ad,
 * stop-service notice and server status, each reporting through a RespCallback. All methods but
 * getUserInfo wait on NetHelper execute and route the parsed reply by status; getUserInfo builds
 * xUtils RequestParams and returns the Cancelable from executeAsync, with results going to an
 * xUtils callback. The update check and ad calls also put their data into AppController's data
 * cache under fixed keys and persist those keys. Several null-reply paths call respCallback
 * without a null check, so getUserInfoList, getUserAccountInfo, getUserBaseInfo and
 * queryPagedUserInfo need a non-null callback.
 */
package com.melmevio.netservice;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.base.BaseRespNew;
import com.melmevio.entity.json.LauncherResp;
import com.melmevio.entity.json.StopServiceBulliteJsonResp;
import com.melmevio.entity.json.YrdAsInitVersionResp;
import com.melmevio.entity.updateapp.UpdataResp;
import com.melmevio.net.ApiParams;
import com.melmevio.net.Request;
import com.melmevio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

public class AppInitService implements UserInfoService2 {


    /**
     * Calls the activation endpoint with no parameters; this is the only method here that expects
     * status 200 rather than 0, and a null reply or any other status becomes onValues with an
     * empty code and a fixed message, never onUpdate.
     */
    @Override
    public void getUserInfoList(final RespCallback respCallback) {
        Request request = new Request();
        request.setUrl("http://app.speed.loanapp.example/gdt/activeGdt");
        request.setR_calzz(BaseResp.class);

        BaseResp resp = (BaseResp) CreditPersonApplication.getNetHelper().execute(request);

        boolean isValuesNull = resp == null;

        if (isValuesNull) {
            respCallback.onValues("", "APP激活接口返回值为空");
            return;
        }

        switch (resp.getStatus()) {
            case 200:
                LogUtil.logMessage("APP激活----成功");
                respCallback.onResp(resp);
                break;

            default:
                LogUtil.logMessage("APP激活----接口错误");
                respCallback.onValues("", "APP激活接口错误");
                break;

        }
    }


    /**
     * Fetches version init data; status 0 goes to onResp, 1 to onUpdate and every other status to
     * onValues, each error carrying berrorcode and berrormsg.
     */
    @Override
    public void getUserAccountInfo(final RespCallback respCallback){
        Request request = new Request();
        request.setUrl("http://app.normal.loanapp.example/init/initVersion");
        request.setR_calzz(YrdAsInitVersionResp.class);

        YrdAsInitVersionResp resp= (YrdAsInitVersionResp) CreditPersonApplication.getNetHelper().execute(request);

        boolean isValuesNull = resp==null;

        if (isValuesNull) {
            respCallback.onValues("", "返回值为空");
            return;
        }

        switch(resp.getStatus()){
            case 0:
                LogUtil.logMessage("获取版本----成功");
                respCallback.onResp(resp);
                break;
            case 1:
                LogUtil.logMessage("获取版本----失败");
                respCallback.onUpdate(resp.getBerrorcode(),resp.getBerrormsg());
                break;
            default:
                LogUtil.logMessage("获取版本----系统错误");
                respCallback.onValues(resp.getBerrorcode(),resp.getBerrormsg());
                break;

        }

    }

    /**
     * Checks for an app update; a status-0 reply with data is cached and persisted under
     * "update_app_data" before onResp. A null reply or missing data gives onValues, and nothing is
     * cached then.
     */
    @Override
    public void getUserBaseInfo(final RespCallback respCallback) {
        Request request = new Request();
        request.setUrl("http://app.normal.loanapp.example/user/appUpdate");
        request.setR_calzz(UpdataResp.class);

        BaseRespNew baseResp = (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        if (baseResp == null) {
            respCallback.onValues("", "返回值为空");
            return;
        }

        LogUtil.logMessage("验证注册码----结果：" + baseResp.getStatus());

        switch (baseResp.getStatus()) {
            case 0:
                UpdataResp resp= (UpdataResp) baseResp;
                // Caching sits inside the callback null check, so a call with a null callback
                // leaves "update_app_data" untouched even on success.
                if (respCallback != null) {
                    if (resp == null || resp.getData()==null){
                        respCallback.onValues("", "未返回客户端更新数据");
                        break;
                    }
                    AppController.getInstance().getDataCache().put("update_app_data", resp.getData());
                    AppController.getInstance().getDataCache().persist("update_app_data");
                    respCallback.onResp(baseResp);
                }
                break;
            case 1:
                if (respCallback != null) {
                    respCallback.onUpdate(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
            default:
                if (respCallback != null) {
                    respCallback.onValues(baseResp.getBerrorcode(), baseResp.getBerrormsg());
                }
                break;
        }

    }


    /**
     * Requests launch-page ad info for the picture size, with width and height sent as decimal
     * strings and type fixed to "android"; for example 1080 and 1920 become "1080" and "1920".
     */
    @Override
    public void queryPagedUserInfo(int picWidth, int picHeight, final RespCallback respCallback) {//广告接口

        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("width", picWidth + ""));
        params.add(new KeyValue("type", "android"));
        params.add(new KeyValue("height", picHeight + ""));
        request.addParameter("AjaxParams", params);
        request.setUrl("http://app.normal.loanapp.example/adver/getAdverInfo");
        request.setR_calzz(LauncherResp.class);

        LauncherResp resp =(LauncherResp) CreditPersonApplication.getNetHelper().execute(request);

        boolean isValuesNull = resp==null;

        if (isValuesNull) {
            respCallback.onValues("","返回值为空");
            return;
        }

        switch(resp.getStatus()){
            case 0:
                LogUtil.logMessage("更新启动页信息----成功");
                LogUtil.logMessage(String.valueOf(resp.getData()));
                // The data is cached and persisted under "operations_data" whatever the callback
                // is and without a null check on getData(), so a status-0 reply with no data
                // stores null under that key.
                AppController.getInstance().getDataCache().put("operations_data", resp.getData());
                AppController.getInstance().getDataCache().persist("operations_data");
                if (respCallback != null) {
                    respCallback.onResp(resp);
                }
                break;
            case 1:
                if (respCallback != null) {
                    respCallback.onUpdate(resp.getBerrorcode(),resp.getBerrormsg());
                }
                break;
            default:
                if (respCallback != null) {
                    respCallback.onValues(resp.getBerrorcode(),resp.getBerrormsg());
                }
                break;

        }

    }

    /**
     * Fetches the stop-service notice; only status 0 reaches onResp, while a null reply and every
     * other status go to onUpdate, the latter with getMessage rather than berrormsg as its text.
     */
    @Override
    public void getUserLimitInfo(final RespCallback respCallback){
        Request request = new Request();
        request.setUrl("http://app.normal.loanapp.example/serverStopController/isStop");
        request.setR_calzz(StopServiceBulliteJsonResp.class);

        BaseRespNew baseResp= (BaseRespNew) CreditPersonApplication.getNetHelper().execute(request);

        boolean isValuesNull = baseResp==null;

        if (isValuesNull) {
            if (respCallback != null) {
                respCallback.onUpdate("", "服务器返回值错误");
            }
            return;
        }

        switch (baseResp.getStatus()) {
            case 0:
                LogUtil.logMessage("appAS停服公告----结果：" + baseResp.getStatus());
                if (respCallback != null) {
                    respCallback.onResp(baseResp);
                }
                break;
            default:
                if (respCallback != null) {
                    respCallback.onUpdate(baseResp.getBerrorcode(), baseResp.getMessage());
                }
                break;
        }

    }

    /**
     * Queries server status asynchronously: ApiParams builds the RequestParams, the system value
     * is added as a body parameter, and the returned Cancelable lets the caller abort the request.
     */
    @Override
    public Callback.Cancelable getUserInfo(Callback.CommonCallback<String> callback) {
        final RequestParams params = ApiParams.getInstance().buildParams("http://app.normal.loanapp.example/serverStopController/queryServerStatus");
        params.addBodyParameter("system", ApiParams.getSystem());
        return CreditPersonApplication.getNetHelper().executeAsync(params, callback);
    }

    /**
     * Synchronous query of the same server-status endpoint for one module, sent as moduleName;
     * routing matches getUserLimitInfo, with null and non-zero replies going to onUpdate.
     */
    @Override
    public void getUserInfoByKey(String modeName, final RespCallback respCallback) {
        Request request = new Request();
        List<KeyValue> params = new ArrayList<KeyValue>();
        params.add(new KeyValue("moduleName", modeName));
        request.addParameter("AjaxParams", params);
        request.setUrl("http://app.normal.loanapp.example/serverStopController/queryServerStatus");
        request.setR_calzz(StopServiceSingleResp.class);

        StopServiceSingleResp resp= (StopServiceSingleResp) CreditPersonApplication.getNetHelper().execute(request);

        boolean isValuesNull = resp==null;

        if (isValuesNull) {
            if (respCallback != null) {
                respCallback.onUpdate("", "服务器返回值错误");
            }
            return;
        }

        switch (resp.getStatus()) {
            case 0:
                LogUtil.logMessage("appAS停服公告----结果：" + resp.getStatus());
                if (respCallback != null) {
                    respCallback.onResp(resp);
                }
                break;
            default:
                if (respCallback != null) {
                    respCallback.onUpdate(resp.getBerrorcode(), resp.getMessage());
                }
                break;
        }

    }

}
