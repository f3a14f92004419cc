/*
 * Wraps the app's backend endpoints as blocking calls that report back through a
 * RespErrorCallback. Most methods build a small Gson body and hand it to postRequest. postRequest
 * encrypts and URL-encodes the body, adds the signed-in ucode and an optional asuId, then executes
 * the request and returns a reply already parsed into the requested class. Each reply is
 * dispatched the same way: status 200 goes to onRespSuccess, any other status goes to onRespError
 * with the server's message, and no reply at all is reported as -999999. Many methods also write
 * application state into ApplyNavigator, such as flow status, amount, term, account name, limit
 * style and asuId, and a few cache lists in the AppController data cache. Later calls read those
 * stored values back, so the order of calls matters: the account name, the flow status and, for
 * the credit-report steps, the asuId are stored by one call and read by the next.
 */
package com.melmevio.netservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.melmevio.CreditPersonApplication;
import com.melmevio.app.AppController;
import com.melmevio.app.store.ApplyNavigator;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.CreditReportLoginResp;
import com.melmevio.entity.CreditReportRegisterResp;
import com.melmevio.entity.CreditReportSubmitIdCodeResp;
import com.melmevio.entity.SesameVerifyResp;
import com.melmevio.entity.UserFlowStatus;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.hpf.CreditReportQuestionResp;
import com.melmevio.entity.hpf.CreditReportStatusResp;
import com.melmevio.entity.json.ApplyAuditStatusResp;
import com.melmevio.entity.json.BankValidateLoginResp;
import com.melmevio.entity.json.BannerResp;
import com.melmevio.entity.json.CreditReportCheckCodeResp;
import com.melmevio.entity.json.DeletePersonalMessageResp;
import com.melmevio.entity.json.EmailAccountSelectResp;
import com.melmevio.entity.json.EmailDataResp;
import com.melmevio.entity.json.EmailDoLoginResp;
import com.melmevio.entity.json.EmailLimitResp;
import com.melmevio.entity.json.EmailLoginStatusResp;
import com.melmevio.entity.json.EmailValidCodeResp;
import com.melmevio.entity.json.FastLimitConfirmResp;
import com.melmevio.entity.json.FastLoanBaseResp;
import com.melmevio.entity.json.FetchCardTimesResp;
import com.melmevio.entity.json.FindPhonePassWordResp;
import com.melmevio.entity.json.GetBankInfoResp;
import com.melmevio.entity.json.HotResp;
import com.melmevio.entity.json.ShareContentResp;
import com.melmevio.entity.json.IDCardVerifyResp;
import com.melmevio.entity.json.InitSupportCityResp;
import com.melmevio.entity.json.NewMessageResp;
import com.melmevio.entity.json.NoticeMessageResp;
import com.melmevio.entity.json.PersonalMessageResp;
import com.melmevio.entity.json.PhoneCheckCodeResp;
import com.melmevio.entity.json.PhoneDoLoginResp;
import com.melmevio.entity.json.PhoneTaskStatusResp;
import com.melmevio.entity.json.RepayNoticeResp;
import com.melmevio.entity.json.SubBankInfoResp;
import com.melmevio.entity.json.SubmitEmailResp;
import com.melmevio.entity.json.TaobaoCheckCodeResp;
import com.melmevio.entity.json.TaobaoDoLoginResp;
import com.melmevio.entity.json.TaobaoTaskStatusResp;
import com.melmevio.entity.json.UnionPayBankResp;
import com.melmevio.entity.json.UpdatePersonalMessageResp;
import com.melmevio.entity.json.UserFlowStatusResp;
import com.melmevio.entity.json.UserInfoNewResp;
import com.melmevio.entity.json.UserSupportCityResp;
import com.melmevio.entity.json.WebListResp;
import com.melmevio.entity.json.YrdAsInitInterestResp;
import com.melmevio.entity.normalentry.UserNameCardResp;
import com.melmevio.net.ApiParams;
import com.melmevio.net.Request;
import com.melmevio.util.CryptoUtil;
import com.melmevio.util.LogUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

/**
 * 请求接口封装
 * 
 */
public class ApiServiceImpl implements NetRequestApi {

	/**
	 * 加密请求参数，附带登录用户的ucode及asuId，同步发送请求
	 * 
	 * @param param
	 * @param url
	 * @param clazz
	 * @param <T>
	 * @param asuId
	 * @return the <T>
	 */
	private <T> T postRequest(String param, String url, Class<T> clazz,
							  String asuId) {
		Request request = new Request();
		List<KeyValue> params = new ArrayList<KeyValue>();
		// A null or empty param adds no json entry at all, so body-less calls send only ucode and
		// asuId. An empty Gson object still serialises to {} and so is encrypted and sent.
		if (!TextUtils.isEmpty(param)) {
			String content = null;
			try {
				// The JSON text is encrypted by CryptoUtil under the fixed key given here, then
				// URL-encoded as UTF-8 so it can travel as a form value.
				String encryptData = CryptoUtil.encrypt(param,
						"CHANGEME");
				content = URLEncoder.encode(encryptData, "UTF-8");
				if (!TextUtils.isEmpty(content)) {
					// URLEncoder turns a space into '+' and escapes a literal plus as %2B, so any
					// '+' left at this point stands for a space. Rewriting it as %20 keeps that
					// space for a decoder that reads '+' literally; for example 'a b' becomes
					// 'a+b' and then 'a%20b'.
					if (content.contains("+")) {
						content = content.replace("+", "%20");
					}
				}
			} catch (Exception e) {
				// If encryption or encoding throws, the trace is printed and content stays null,
				// and the json entry below is still added with that null value.
				e.printStackTrace();
			}
			// 添加请求参数
			params.add(new KeyValue("json", content));
		}
		// The ucode of the signed-in account goes with each request built here; an anonymous
		// request simply leaves it out.
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			params.add(new KeyValue("ucode", CreditPersonApplication.getInstance().getAccountInfo()
					.getUcode()));
		}
		// asuId is optional: callers pass null when the endpoint takes no application id, and an
		// empty string is dropped the same way.
		if (!TextUtils.isEmpty(asuId)) {
			params.add(new KeyValue("asuId", asuId));
		}
		// All form values go to Request under the single AjaxParams key, alongside the URL and the
		// class the reply is parsed into.
		request.addParameter("AjaxParams", params);
		request.setUrl(url);
		// 返回的Bean类
		request.setR_calzz(clazz);
		// execute hands back the parsed reply directly, so this call blocks and the methods using
		// it run their callbacks on the caller's thread before returning. The cast to T is
		// unchecked and relies on the reply being built from clazz.
		return (T) CreditPersonApplication.getNetHelper().execute(request);
	}

	/**
	 * A request that got no answer (network failure or a status other than 200) is reported to
	 * the callback with code -999999.
	 *
	 * @return true when there is no answer to read
	 */
	private static boolean noAnswer(Object resp, RespErrorCallback errorCallback) {
		if (resp == null && errorCallback != null) {
			errorCallback.onRespError(-999999, "");
		}
		// Returning the null test lets each caller guard with one line. When the callback is null,
		// a missing answer is dropped without any report.
		return resp == null;
	}

	/**
	 * 邮箱登陆请求
	 * 
	 * @param emailName
	 * @param emailPwd
	 * @param errorCallback
	 */
	@Override
	public void sendRequest(final String emailName, final String emailPwd,
							final RespErrorCallback errorCallback) {
		// The email name and password go into the encrypted body as given; unlike most calls here,
		// a null value is not replaced by an empty string.
		JsonObject jObject = new JsonObject();
		jObject.addProperty("emailName", emailName);
		jObject.addProperty("emailPwd", emailPwd);

		EmailDoLoginResp request = (EmailDoLoginResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/emailDoLoginRequest",
				EmailDoLoginResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		// Only 200 counts as success. Any other status, including business errors the server
		// reports with a normal reply, reaches onRespError together with the server's message.
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱登录----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 邮箱登陆状态查询
	 */
	@Override
	public void sendBatch(final String asuId, final String emailKey, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// A null key is sent as an empty string, so the body always carries appEmailKey.
		jObject.addProperty("appEmailKey", emailKey == null ? "" : emailKey);

		// The asuId travels as a plain form value beside the encrypted json, not inside it.
		EmailLoginStatusResp request = (EmailLoginStatusResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/emailLoginStatusRequest",
				EmailLoginStatusResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱登录状态查询----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 邮箱提交验证码
	 */
	@Override
	public void sendRequest(final String asuId, final String validCode, final String emailKey,
							final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("appEmailKey", emailKey == null ? "" : emailKey);
		// The code goes into the body next to the same appEmailKey used by the status query, with
		// no null guard on validCode.
		jObject.addProperty("validCode", validCode);

		EmailValidCodeResp request = (EmailValidCodeResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/emailSubmitValidCodeRequest",
				EmailValidCodeResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 邮箱提交密码
	 */
	@Override
	public void sendBatch(final String asuId, final String ivdPassword, final String emailKey,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("appEmailKey", emailKey == null ? "" : emailKey);
		jObject.addProperty("ivdPassword", ivdPassword);

		// Submitting a password reuses the reply type of the code submission, so callers read the
		// same fields after either step.
		EmailValidCodeResp request = (EmailValidCodeResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/emailsubmitPwdRequest",
				EmailValidCodeResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 邮箱账户选择
	 * 
	 * @param context
	 */
	@Override
	public void sendRequest(Context context, final String asuId,
							final RespErrorCallback errorCallback) {

		// A null body means postRequest adds no json entry, so the server gets only ucode and the
		// asuId passed in.
		EmailAccountSelectResp request = (EmailAccountSelectResp) postRequest(
				null,
				"http://api.lending.example/email/emailAccountsRequest",
				EmailAccountSelectResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱账户选择----结果：" + request.getStatus());

				// On success the flow status and its message from the reply are stored through
				// ApplyNavigator, so other screens can read where the application stands without
				// another request.
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// Status 2007 is an error whose reply still carries flow data, so the stored flow
				// status is updated before the error is reported. Other error codes leave the
				// stored state untouched.
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 邮箱业务员请求授信测算
	 * 
	 * @param context
	 */
	@Override
	public void sendRequest(Context context, final String asuId, String loginName,
							final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The account name defaults to an empty string when null, so the body always has the
		// accountName key.
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		EmailLimitResp request = (EmailLimitResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/limitRequest",
				EmailLimitResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱验证码----结果：" + request.getStatus());
				// Besides the flow status, this step saves the limit style and the account name
				// returned by the server. The user-info call later reads that account name back
				// through ApplyNavigator.getAccountName to build its body.
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				ApplyNavigator.saveLimitStyle(context, request.getData()
						.getLimitStyle());
				ApplyNavigator.saveAccountName(context, request.getData()
						.getAccountName());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 用户借款信息
	 */
	@Override
	public void sendRequest(Context context, final String asuId, String loginName,
							String cashAmounts, String period, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		// Amount and term are sent as the caller's strings with no parsing or range check here,
		// and are saved locally only once the server answers 200.
		jObject.addProperty("applyAmount", cashAmounts);
		jObject.addProperty("applyTerm", period);
		FastLoanBaseResp request = null;
		// The asuId is attached only for a signed-in user. An anonymous submission goes out
		// without it, just as postRequest also leaves out the ucode.
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			request = (FastLoanBaseResp) postRequest(
					jObject.toString(),
					"http://api.lending.example/apply/subApplyInfoRequest",
					FastLoanBaseResp.class, asuId);
		} else {
			request = (FastLoanBaseResp) postRequest(
					jObject.toString(),
					"http://api.lending.example/apply/subApplyInfoRequest",
					FastLoanBaseResp.class, null);
		}

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("提交用户借款申请信息接口----结果："
						+ request.getStatus());
				// Term and amount are saved from the arguments rather than from the reply, so the
				// stored values are exactly what the caller sent.
				ApplyNavigator.saveApplyTerm(context, period);
				ApplyNavigator.saveApplyAmount(context, cashAmounts);
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * Fetches the whole application snapshot for the account name and copies each part into
	 * ApplyNavigator, so local state mirrors the server after a 200.
	 */
	@Override
	public void sendBatch(final Context context, final String asuId,
						  String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		UserFlowStatusResp request = (UserFlowStatusResp) postRequest(
				jObject.toString(), "http://api.lending.example/user/flowStatusRequest",
				UserFlowStatusResp.class, asuId);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("获取模块流程状态----结果：" + request.getStatus());
				// noAnswer has already returned for a null reply, so the null test below does not
				// change the result here.
				UserFlowStatusResp userFlowStatusData = request;
				if (userFlowStatusData != null) {
					UserFlowStatus userFlowStatus = userFlowStatusData
							.getData();
					// Term, account name, amount and limit style are written before the flow
					// status, then the period is saved last; on a 200 all six values are replaced
					// together.
					ApplyNavigator.saveApplyTerm(context,
							userFlowStatus.getApplyTerm());
					ApplyNavigator.saveAccountName(context,
							userFlowStatus.getAccountName());
					ApplyNavigator.saveApplyAmount(context,
							userFlowStatus.getApplyAmount());
					ApplyNavigator.saveLimitStyle(context,
							userFlowStatus.getLimitStyle());
					/**
					 * 保存流程状态
					 */
					ApplyNavigator.saveFlowStatus(context,
							userFlowStatus.getFlowStatus(),

							userFlowStatus.getFlowStatusMsg());
					/**
					 * 保存业务申请期数
					 */
					ApplyNavigator.saveDatePeriod(context,
							userFlowStatus.getDatePeriod());
				}
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// As in the other flow calls, a 2007 error still stores the flow status and
				// message carried in its data.
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}


	/**
	 * 获取用户信息
	 */
	@Override
	public void sendRequest(Context context, final RespErrorCallback errorCallback) {
		// The asuId and account name come from ApplyNavigator, so this call reflects whatever
		// earlier calls stored there.
		String asuId = ApplyNavigator.getAsuId(context);
		Request request = new Request();
		String accountName = ApplyNavigator.getAccountName(context);
		List<KeyValue> params = new ArrayList<KeyValue>();
		// With no stored account name no json entry is sent, and the server identifies the user by
		// ucode and asuId alone.
		if (!TextUtils.isEmpty(accountName)) {
			JsonObject jObject = new JsonObject();
			jObject.addProperty("accountName", accountName);
			String content = null;
			// Same encryption and UTF-8 encoding as postRequest, done inline. On failure the trace
			// is printed and a null json value is added.
			try {
				String encryptData = CryptoUtil.encrypt(jObject.toString(),
						"CHANGEME");
				content = URLEncoder.encode(encryptData, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 添加请求参数
			params.add(new KeyValue("json", content));
		}
		// Everything below runs only for a signed-in user. Otherwise the method returns without
		// sending anything and without calling either callback, so a caller must not wait on it
		// when logged out.
		if (CreditPersonApplication.getInstance().isLoggedIn()) {
			params.add(new KeyValue("ucode", CreditPersonApplication.getInstance().getAccountInfo()
					.getUcode()));
			// This call always sends the asuId key, as an empty string when nothing is stored,
			// whereas postRequest leaves out an empty asuId.
			params.add(new KeyValue("asuId", asuId == null ? "" : asuId));

			request.addParameter("AjaxParams", params);
			request.setUrl("http://api.lending.example/user/getUserInfoRequest");
			// 返回的Bean类
			request.setR_calzz(UserInfoNewResp.class);
			UserInfoNewResp userInfoResp = (UserInfoNewResp) CreditPersonApplication
					.getNetHelper().execute(request);

			if (noAnswer(userInfoResp, errorCallback)) {
				return;
			}
			switch (userInfoResp.getStatus()) {
				case 200:
					LogUtil.logMessage("用户信息获取----成功");
					// A reply without data resets the stored flow status to 0 with an empty
					// message rather than keeping the previous one.
					ApplyNavigator.saveFlowStatus(
							context,
							userInfoResp.getData() == null ? 0
									: userInfoResp.getData().getFlowStatus(),
							"");
					if (userInfoResp.getData() != null) {
						ApplyNavigator.saveLimitStyle(context, userInfoResp.getData().getLimitStyle());
						// The account name is copied only when the limit style is 1. For other
						// styles the stored limit style changes but the stored name is left as it
						// was.
						if (userInfoResp.getData().getLimitStyle() == 1) {
							ApplyNavigator.saveAccountName(context, userInfoResp.getData().getAccountName());
						}
					}

					if (errorCallback != null) {
						errorCallback.onRespSuccess(userInfoResp);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(userInfoResp.getStatus(),
								userInfoResp.getMessage());
					}
					break;
			}
		}
	}

	/**
	 * 身份证验证
	 */
	@Override
	public void sendCheck(Context context, final String idCard, String name,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// A null name is sent as an empty string, but idCard is sent as given.
		jObject.addProperty("accountName", name == null ? "" : name);
		jObject.addProperty("idCard", idCard);

		// No asuId is passed, so only the encrypted body and the ucode go with this check.
		IDCardVerifyResp request = (IDCardVerifyResp) postRequest(
				jObject.toString(), "http://api.lending.example/user/subIdCardInfoRequest",
				IDCardVerifyResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("身份证验证接口----结果：" + request.getStatus());
				// A successful check stores the flow status the server returns, which the next
				// screen reads from ApplyNavigator.
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 淘宝提交登录信息
	 * 
	 * @param phoneNum
	 * @param phonePSW
	 */
	@Override
	public void sendRequest(Context context, final String phoneNum,
							final String phonePSW, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// Null credentials become empty strings, so the server receives blank fields rather than
		// missing keys.
		jObject.addProperty("userName", phoneNum == null ? "" : phoneNum);
		jObject.addProperty("password", phonePSW == null ? "" : phonePSW);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		TaobaoDoLoginResp request = (TaobaoDoLoginResp) postRequest(
				jObject.toString(), "http://api.lending.example/taobao/taoBaoDoLoginRequest",
				TaobaoDoLoginResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("提交淘宝登录信息----结果：" + request.getStatus());
				// On a 200 the returned flow status is stored before the callback runs, so the
				// callback can already read the new state from ApplyNavigator.
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 提交淘宝验证码信息
	 * 
	 * @param sid
	 * @param taobaoCheckNum
	 */
	@Override
	public void sendCheck(final String sid, final String taobaoCheckNum,
						  String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("sid", sid == null ? "" : sid);
		// The sid and code are sent back together, each defaulting to an empty string.
		jObject.addProperty("checkCode", taobaoCheckNum == null ? ""
				: taobaoCheckNum);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		TaobaoCheckCodeResp request = (TaobaoCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/taobao/taoBaoCheckCodeRequest",
				TaobaoCheckCodeResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		// This code submission stores no flow status even on success; only the callback sees the
		// reply.
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("淘宝提交验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 淘宝任务状态查询
	 */
	@Override
	public void sendBatch(Context context, String loginName,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		// A status poll that only sends the account name; on each 200 it rewrites the stored flow
		// status with the server's current value.
		TaobaoTaskStatusResp request = (TaobaoTaskStatusResp) postRequest(
				jObject.toString(), "http://api.lending.example/taobao/taoBaoTaskStatusRequest",
				TaobaoTaskStatusResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("淘宝状态查询----结果：" + request.getStatus());
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// A 2007 reply still updates the stored flow status before the error is reported.
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 提交手机登录信息
	 */
	@Override
	public void sendBatch(Context context, String userName,
						  String userPSW, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// Same body shape as the other login submissions: userName, password and accountName, with
		// nulls sent as empty strings.
		jObject.addProperty("userName", userName == null ? "" : userName);
		jObject.addProperty("password", userPSW == null ? "" : userPSW);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		PhoneDoLoginResp request = (PhoneDoLoginResp) postRequest(
				jObject.toString(), "http://api.lending.example/phone/phoneDoLoginRequest",
				PhoneDoLoginResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("提交手机登录信息----结果：" + request.getStatus());
				// Success stores the returned flow status, so the phone step's progress survives
				// even if the caller does not store it.
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * Uploads a file as a multipart request and returns the Cancelable from execute, so the caller
	 * can abort it. The result arrives through the xUtils CommonCallback, not through
	 * RespErrorCallback.
	 */
	@Override
	public Callback.Cancelable sendRequest(Context context, String filePath,
			final Callback.CommonCallback<String> callback) {
		// This bypasses postRequest: the file and fields go as plain multipart parts, with no
		// encryption and no json entry.
		RequestParams params = ApiParams.getInstance().buildParams(
				"http://api.lending.example/address/uploadAddress");
		// filePath is only wrapped as a File here; nothing checks that the file exists before the
		// request runs.
		params.addBodyParameter("file", new File(filePath));
		ApiParams.getInstance();
		params.addBodyParameter("system", ApiParams.getSystem());
		// The ucode is read without an isLoggedIn test, so this call expects a signed-in account.
		params.addBodyParameter("ucode", CreditPersonApplication.getInstance().getAccountInfo()
				.getUcode());
		params.setMultipart(true);
		return CreditPersonApplication.getNetHelper().execute(params, callback);

	}

	/**
	 * 手机提交验证码
	 */
	@Override
	public void sendDelete(final String sid, final String checkNum, String loginName,
						   final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// sid, code and account name each default to an empty string before encryption.
		jObject.addProperty("sid", sid == null ? "" : sid);
		jObject.addProperty("checkCode", checkNum == null ? "" : checkNum);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		PhoneCheckCodeResp request = (PhoneCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/phone/phoneCheckCodeRequest",
				PhoneCheckCodeResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		// Success only forwards the reply: no flow state is stored for a submitted code.
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("手机提交验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 手机刷新验证码
	 */
	@Override
	public void sendDelete(final String sid, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("sid", sid == null ? "" : sid);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// A refresh parses into the same reply type as a code submission, so callers can handle
		// both with one parser path.
		PhoneCheckCodeResp request = (PhoneCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/phone/phoneRefreshCheckCodeRequest",
				PhoneCheckCodeResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("手机刷新验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 手机账单读取状态查询
	 */
	@Override
	public void sendEdit(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// A status poll keyed only by the account name; no asuId is sent.
		PhoneTaskStatusResp request = (PhoneTaskStatusResp) postRequest(
				jObject.toString(), "http://api.lending.example/phone/phoneTaskStatusRequest",
				PhoneTaskStatusResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("手机账单读取状态查询----结果：" + request.getStatus());

				// Each 200 overwrites the stored flow status, so polling repeatedly keeps the
				// local state in step with the server.
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());

				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 是否支持该城市
	 */
	@Override
	public void sendRequest(final RespErrorCallback errorCallback) {

		// No body and no asuId are sent; the request carries only the ucode when signed in.
		UserSupportCityResp request = (UserSupportCityResp) postRequest(
				null,
				"http://api.lending.example/city/isExistSupportCityRequest",
				UserSupportCityResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				// The reply is only forwarded; nothing about the city is stored here.
				LogUtil.logMessage("是否支持该城市----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 淘宝刷新验证码
	 */
	@Override
	public void sendCheck(final String sid, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("sid", sid == null ? "" : sid);
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// A refresh sends the sid and account name and parses into the same type as a code
		// submission.
		TaobaoCheckCodeResp request = (TaobaoCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/taobao/taoBaoRefreshCheckCodeRequest",
				TaobaoCheckCodeResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("淘宝刷新验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 获取芝麻信用授权地址
	 */
	@Override
	public void sendBatch(String loginName,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// No asuId is sent; the body holds only the account name.
		SesameVerifyResp request = (SesameVerifyResp) postRequest(
				jObject.toString(), "http://api.lending.example/zmscore/zmScoreGenerateAuthUrl",
				SesameVerifyResp.class, null);

		// This method tests for null itself instead of calling noAnswer, with the same effect:
		// -999999 and an empty message when there is no reply.
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * 征信数据抓取状态查询接口
	 */
	@Override
	public void sendCheck(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The name goes out under loginName here, not under accountName as in the other flow
		// calls.
		jObject.addProperty("loginName", loginName == null ? "" : loginName);

		// The asuId is read from ApplyNavigator, so it must have been stored by an earlier call to
		// be sent.
		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/creditReport/creditReportInfoTaskStatusRequest",
				FastLoanBaseResp.class, ApplyNavigator.getAsuId(context));

		if (noAnswer(request, errorCallback)) {
			return;
		}

		// 保存用户流程
		if (request.getData() != null) {
			ApplyNavigator.saveFlowStatus(context, request.getData()
							.getFlowStatus(),
					request.getData().getFlowStatusMsg());
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("征信数据状态查询接口----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 银联认证状态查询
	 */
	@Override
	public void sendDelete(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The value passed as loginName is sent under cardNumber.
		jObject.addProperty("cardNumber", loginName == null ? "" : loginName);
		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/unionpay/queryUnionpayCheckStatusRequest",
				FastLoanBaseResp.class, ApplyNavigator.getAsuId(context));

		if (noAnswer(request, errorCallback)) {
			return;
		}

		// 保存用户流程
		if (request.getData() != null) {
			ApplyNavigator.saveFlowStatus(context, request.getData()
							.getFlowStatus(),
					request.getData().getFlowStatusMsg());
		}

		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("银联认证状态查询接口----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 提交银联认证信息
	 */
	@Override
	public void sendDelete(Context context, String idCard, String accountName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("idCard", idCard == null ? "" : idCard);
		// The accountName argument is sent under cardNumber, next to the ID number.
		jObject.addProperty("cardNumber", accountName == null ? "" : accountName);
		BankValidateLoginResp request = (BankValidateLoginResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/unionpay/submitUnionpayInfoRequest",
				BankValidateLoginResp.class,
				ApplyNavigator.getAsuId(context));
		if (noAnswer(request, errorCallback)) {
			return;
		}

		request.getStatus();
		LogUtil.logMessage("银联认证登录接口----结果：" + request.getStatus());
		// Any reply that arrives goes to onRespSuccess whatever its status, so the caller has to
		// check getStatus itself to learn whether the submission was accepted.
		if (errorCallback != null) {
			errorCallback.onRespSuccess(request);
		}
	}

	/**
	 * 换卡次数查询
	 */
	@Override
	public void sendBatch(Context context, final RespErrorCallback errorCallback) {
		// No body is sent; the server answers from the ucode and the stored asuId.
		FetchCardTimesResp request = (FetchCardTimesResp) postRequest(
				null,
				"http://api.lending.example/unionpay/fetchCardTimesAndNameRequest",
				FetchCardTimesResp.class, ApplyNavigator.getAsuId(context));

		if (noAnswer(request, errorCallback)) {
			return;
		}

		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("换卡次数查询接口----结果：" + request.getStatus());
				// A 200 without data is turned into an error carrying the server's status and
				// message, and the method returns before the name is read.
				if (request.getData() == null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
					return;
				}

				// The name from the reply replaces the stored account name that later calls put
				// into their bodies.
				ApplyNavigator.saveAccountName(context, request.getData()
						.getName());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 流程切换接口
	 */
	@Override
	public void sendRequest(Context context, int checkResult, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The int checkResult is sent as the userType number in the encrypted body.
		jObject.addProperty("userType", checkResult);

		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/email/handOverProcessRequest",
				FastLoanBaseResp.class, ApplyNavigator.getAsuId(context));

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				LogUtil.logMessage("流程切换接口----结果：" + request.getStatus());
				// After a successful switch, the account name and asuId are cleared and the limit
				// style is set to 0. Later calls that read these from ApplyNavigator then start
				// without the old application's values, while the flow status saved just above is
				// kept.
				ApplyNavigator.saveAccountName(context, "");
				ApplyNavigator.saveAsuId(context, "");
				ApplyNavigator.saveLimitStyle(context, 0);
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 请求银行列表
	 */
	@Override
	public void sendBatch(final RespErrorCallback errorCallback) {
		// No body and no asuId are sent; the reply is only forwarded and nothing is cached.
		GetBankInfoResp request = (GetBankInfoResp) postRequest(
				null,
				"http://api.lending.example/bank/bankInfoRequest",
				GetBankInfoResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("获取银行列表----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 请求确认借款
	 */
	@Override
	public void sendFetch(Context context, String loginName,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// No asuId is passed; the server takes the account from the ucode and the accountName
		// field.
		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/applyRequest", FastLoanBaseResp.class,
				null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("提交借款申请接口----结果：" + request.getStatus());
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// A 2007 reply still carries flow data, which is saved before the error is
				// reported.
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 额度确认
	 */
	@Override
	public void sendJoin(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// Confirms the offered limit for the account name; no asuId is sent.
		FastLimitConfirmResp request = (FastLimitConfirmResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/limitConfirmRequest",
				FastLimitConfirmResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				// The confirmed term and amount from the reply overwrite the values stored when
				// the application was submitted, so later screens show the server's figures.
				ApplyNavigator.saveApplyTerm(context, request.getData()
						.getApplyTerm());
				ApplyNavigator.saveApplyAmount(context, request.getData()
						.getApplyAmount());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 拉取最新的确认借款申请
	 */
	@Override
	public void sendGet(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// Fetches the latest application to confirm; on a 200 it stores the flow status from the
		// reply.
		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/applyConfirmNewRequest",
				FastLoanBaseResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 放弃借款申请
	 */
	@Override
	public void sendHead(Context context, String abandonReason, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("abandonReason", abandonReason == null ? ""
				: abandonReason);

		// The reply parses into plain BaseResp and no flow state is stored, even on success; a
		// caller that needs the new flow status must query it.
		BaseResp request = (BaseResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/applyAbandonRequest",
				BaseResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 重申请借款接口
	 */
	@Override
	public void sendInit(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		// The reply parses into plain BaseResp, so the only data used from it is the status and
		// message.
		BaseResp request = (BaseResp) postRequest(
				jObject.toString(), "http://api.lending.example/user/tranOverDueRequest",
				BaseResp.class, null);
		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				// 保存用户状态
				ApplyNavigator.saveFlowStatus(context, 0, "");
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 初审审批的结果查询
	 */
	@Override
	public void sendKick(Context context, String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);

		ApplyAuditStatusResp request = (ApplyAuditStatusResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/getAuditStatusRequest",
				ApplyAuditStatusResp.class, null);
		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("初审审批结果接口----结果：" + request.getStatus());
				// 保存用户流程
				if (request.getData() != null) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData().getFlowStatusMsg());
				}

				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// The 2007 branch applies the same null check on data, unlike most other flow
				// calls here.
				if (request.getStatus() == 2007 && request.getData() != null) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 请求某个银行网点信息
	 */
	@Override
	public void sendEdit(final String bankCode, final String cityCode,
			final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// Both codes default to empty strings; the reply is only forwarded.
		jObject.addProperty("bankCode", bankCode == null ? "" : bankCode);
		jObject.addProperty("cityCode", cityCode == null ? "" : cityCode);

		SubBankInfoResp request = (SubBankInfoResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/bank/subBankInfoRequest",
				SubBankInfoResp.class, null);
		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("获取支行接口----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 提交确认借款请求
	 */
	@Override
	public void sendRequest(Context context, String loginName, final String bankCode,
							final String cityCode, String subBankName, final String bankCardnumber,
							final RespErrorCallback errorCallback) {
		// Each of the five fields is sent, with null replaced by an empty string, so the body
		// always has the same keys.
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		jObject.addProperty("bankCode", bankCode == null ? "" : bankCode);
		jObject.addProperty("cityCode", cityCode == null ? "" : cityCode);
		jObject.addProperty("subBankName", subBankName == null ? "" : subBankName);
		jObject.addProperty("cardNo", bankCardnumber == null ? "" : bankCardnumber);

		FastLoanBaseResp request = (FastLoanBaseResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/applyConfirm",
				FastLoanBaseResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("用户确认借贷接口----结果：" + request.getStatus());
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 提交重新确认借款请求
	 */
	@Override
	public void sendBatch(Context context, String loginName, final String bankCode,
						  final String cityCode, String subBankName, final String bankCardnumber,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		jObject.addProperty("bankCode", bankCode == null ? "" : bankCode);
		jObject.addProperty("cityCode", cityCode == null ? "" : cityCode);
		jObject.addProperty("subBankName", subBankName == null ? "" : subBankName);
		jObject.addProperty("cardNo", bankCardnumber == null ? "" : bankCardnumber);

		// The re-confirmation sends the same five fields as the first confirmation but parses the
		// reply into SubmitEmailResp.
		SubmitEmailResp request = (SubmitEmailResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/reApplyConfirm",
				SubmitEmailResp.class, null);
		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("用户确认借贷接口----结果：" + request.getStatus());
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(context, request.getData()
								.getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				// A 2007 reply updates the stored flow status before the error goes out.
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 获取邮箱数据
	 */
	@Override
	public void sendCheck(String loginName, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		// Fetches email data for the account name; the reply is forwarded without storing
		// anything.
		EmailDataResp request = (EmailDataResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/apply/getEmail",
				EmailDataResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("获取邮箱数据接口----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 确认提交邮箱接口
	 */
	@Override
	public void sendEdit(Context context, String loginName, String email,
						 final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("accountName", loginName == null ? "" : loginName);
		// The email and account name are sent together, each defaulting to an empty string.
		jObject.addProperty("email", email == null ? "" : email);
		SubmitEmailResp request = (SubmitEmailResp) postRequest(
				jObject.toString(), "http://api.lending.example/apply/emailConfirm",
				SubmitEmailResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("确认提交邮箱接口----结果：" + request.getStatus());
				// 保存用户流程
				ApplyNavigator.saveFlowStatus(
						context,
						request.getData().getFlowStatus(),
						request.getData().getFlowStatusMsg());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (request.getStatus() == 2007) {
					ApplyNavigator.saveFlowStatus(
							context,
							request.getData().getFlowStatus(),
							request.getData()
									.getFlowStatusMsg());
				}
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * yrdAs获取手机验证码接口
	 */
	@Override
	public void sendRequest(String phoneNum, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// Only the phone number is sent, as an empty string when null; no asuId is passed and
		// nothing is stored.
		jObject.addProperty("phoneNumber", phoneNum == null ? "" : phoneNum);
		FindPhonePassWordResp request = (FindPhonePassWordResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/phone/phoneForgetPasswordNew",
				FindPhonePassWordResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("邮箱验证码----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 初始化支持城市接口
	 */
	@Override
	public void sendCheck(Context context, final RespErrorCallback errorCallback) {
		// This request bypasses postRequest: no body, no ucode and no asuId are set, only the URL
		// and the reply class.
		Request request = new Request();
		request.setUrl("http://api.lending.example/city/initSupportCityRequest");
		// 返回的Bean类
		request.setR_calzz(InitSupportCityResp.class);
		InitSupportCityResp initSupportCityResp = (InitSupportCityResp) CreditPersonApplication
				.getNetHelper().execute(request);

		if (noAnswer(initSupportCityResp, errorCallback)) {
			return;
		}
		switch (initSupportCityResp.getStatus()) {
			case 200:
				LogUtil.logMessage("获取极速借款支持的城市列表----结果："
						+ initSupportCityResp.getStatus());
				// The callback runs before the city list is cached under fastloan_support_city, so
				// a listener that reads that cache key at once still sees the previous value.
				if (errorCallback != null) {
					errorCallback.onRespSuccess(initSupportCityResp);
				}
				AppController
						.getInstance()
						.getDataCache()
						.put("fastloan_support_city",
								initSupportCityResp.getData());
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(
							initSupportCityResp.getStatus(),
							initSupportCityResp.getMessage());
				}
				break;
		}
	}


	/**
	 * banner图请求
	 */
	@Override
	public void sendRequest(int bannerType) {
		// The request is built by hand rather than through postRequest, so no ucode is attached
		// even when signed in. The body holds the system value and the banner type.
		Request request = new Request();
		List<KeyValue> params = new ArrayList<KeyValue>();
		JsonObject jObject = new JsonObject();
		ApiParams.getInstance();
		jObject.addProperty("system", ApiParams.getSystem());
		jObject.addProperty("imgType", bannerType);

		String content = "";
		try {

			String encryptData = CryptoUtil.encrypt(jObject.toString(),
					"CHANGEME");
			// After encoding, '+' is not rewritten to %20 here as it is in postRequest. If
			// encryption fails, content stays the empty string set above and that empty value is
			// sent.
			content = URLEncoder.encode(encryptData, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 添加请求参数
		params.add(new KeyValue("json", content));

		request.addParameter("AjaxParams", params);
		request.setUrl("http://api.lending.example/banner/getBannerListRequest");
		// 返回的Bean类
		request.setR_calzz(BannerResp.class);
		BannerResp bannerlistResp = (BannerResp) CreditPersonApplication.getNetHelper()
				.execute(request);

		// With no reply, or with any non-200 status, the method just returns: there is no
		// callback, and the banner cache keeps its previous content.
		if (bannerlistResp == null)
			return;
		switch (bannerlistResp.getStatus()) {
			case 200:
				LogUtil.logMessage("获取相应的Banner数据：" + bannerlistResp.getStatus());
				// bannerList项目根据banner的排序字段不同，重新规定显示顺序
				Collections.sort(bannerlistResp.getData().getBannerList(),
						new BanerOrderComparator(this));

				// The list was sorted in place above, so what is cached under banner_info is
				// already in display order for any reader of that key.
				AppController
						.getInstance()
						.getDataCache()
						.put("banner_info",
								bannerlistResp.getData().getBannerList());
				break;
			default:
				break;
		}
	}

	/**
	 * 查询是否有热门活动
	 */
	@Override
	public void sendHead(final RespErrorCallback errorCallback) {
		// No body and no ucode are sent; only the URL and reply class are set.
		Request request = new Request();

		request.setUrl("http://api.lending.example/activity/isHaveHot");
		// 返回的Bean类
		request.setR_calzz(HotResp.class);
		HotResp hotResp = (HotResp) CreditPersonApplication.getNetHelper().execute(request);

		// With no reply the method returns without any callback, unlike most methods here, which
		// report -999999.
		if (hotResp == null)
			return;
		switch (hotResp.getStatus()) {
			case 200:
				if (errorCallback != null) {
					errorCallback.onRespSuccess(hotResp);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(hotResp.getStatus(),
							hotResp.getMessage());
				}
				break;
		}
	}

	/**
	 * 活动页的分享内容
	 */
	@Override
	public void getShareContent(final RespErrorCallback errorCallback) {
		Request request = new Request();
		request.setUrl("http://api.lending.example/activity/getShareContent");
		request.setR_calzz(ShareContentResp.class);
		ShareContentResp resp = (ShareContentResp) CreditPersonApplication.getNetHelper().execute(request);
		// Both branches call errorCallback without testing it, so the caller must pass a non-null
		// callback. No reply gives -999999 with an empty message; a reply with status 500 gives
		// 500 with the server's message.
		if (resp == null || resp.getStatus() != 200) {
			errorCallback.onRespError(resp == null ? -999999 : resp.getStatus(), resp == null ? "" : resp.getMessage());
			return;
		}
		errorCallback.onRespSuccess(resp);
	}

	/**
	 * 意见反馈
	 */
	public void sendFeedback(String content, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("content", content);
		// The type parameter of postRequest yields BaseResp directly, so no cast is needed. The
		// content is sent as given, without a null default.
		BaseResp resp = postRequest(jObject.toString(), "http://api.lending.example/feedback/addFeedback", BaseResp.class, null);
		// Same single-branch error handling as the share-content call, and errorCallback must
		// likewise be non-null.
		if (resp == null || resp.getStatus() != 200) {
			errorCallback.onRespError(resp == null ? -999999 : resp.getStatus(), resp == null ? "" : resp.getMessage());
			return;
		}
		errorCallback.onRespSuccess(resp);
	}

	/**
	 * 初始化利息数据接口
	 */
	@Override
	public void sendCheck(final RespErrorCallback errorCallback) {
		// No body, ucode or asuId is sent; the request carries only the URL and the reply class.
		Request request = new Request();

		request.setUrl("http://api.lending.example/init/initInterestNewRequest");
		// 返回的Bean类
		request.setR_calzz(YrdAsInitInterestResp.class);
		YrdAsInitInterestResp asInitInterestResp = (YrdAsInitInterestResp) CreditPersonApplication
				.getNetHelper().execute(request);

		// An explicit null branch stands in for noAnswer: -999999 and an empty message when there
		// is no reply.
		if (asInitInterestResp != null) {
			switch (asInitInterestResp.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess((BaseResp) asInitInterestResp);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(asInitInterestResp.getStatus(),
								asInitInterestResp.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Sends an empty object and forwards the reply, typed as UserNameCardResp, to the callback as
	 * a BaseResp.
	 */
	@Override
	public void sendDelete(final RespErrorCallback errorCallback) {
		// An empty Gson object still serialises to {}, so this endpoint receives an encrypted json
		// entry holding an empty object.
		JsonObject jObject = new JsonObject();

		BaseResp request = (UserNameCardResp) postRequest(jObject.toString(),
				"http://api.lending.example/user/getRealAccountNameAndIDCard",
				UserNameCardResp.class, null);

		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Requests a check code for the credit-report registration; the body is an encrypted empty
	 * object.
	 */
	@Override
	public void sendEdit(final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		CreditReportCheckCodeResp request = (CreditReportCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/registerCheckCode",
				CreditReportCheckCodeResp.class, null);

		// An explicit null test gives the same -999999 report that noAnswer gives elsewhere.
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Sends the real name, ID number, verification code and sid for the credit-report identity
	 * step.
	 */
	@Override
	public void sendRequest(String userName, String idNum, String validCode,
							String sid, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The fields go out as realName, idCard, verifyCode and sid, each defaulting to an empty
		// string.
		jObject.addProperty("realName", userName == null ? "" : userName);
		jObject.addProperty("idCard", idNum == null ? "" : idNum);
		jObject.addProperty("verifyCode", validCode == null ? "" : validCode);
		jObject.addProperty("sid", sid == null ? "" : sid);

		CreditReportRegisterResp request = (CreditReportRegisterResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/checkIdentity",
				CreditReportRegisterResp.class, null);

		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Sends the mobile number and sid to request an activation code for the credit-report account.
	 */
	@Override
	public void sendFetch(String phoneNum, String sid,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("mobilePhone", phoneNum == null ? "" : phoneNum);
		jObject.addProperty("sid", sid == null ? "" : sid);

		CreditReportRegisterResp request = (CreditReportRegisterResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/getAcvitaveCode",
				CreditReportRegisterResp.class, null);
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Submits the full credit-report registration: login name, password, code, sid and mobile
	 * number.
	 */
	@Override
	public void sendRequest(String userTel, String userPsw, String validCode,
							String sid, String phoneNum, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// The caller's userTel is sent as loginName and phoneNum as mobileTel; nulls become empty
		// strings.
		jObject.addProperty("loginName", userTel == null ? "" : userTel);
		jObject.addProperty("password", userPsw == null ? "" : userPsw);
		jObject.addProperty("verifyCode", validCode == null ? "" : validCode);
		jObject.addProperty("sid", sid == null ? "" : sid);
		jObject.addProperty("mobileTel", phoneNum == null ? "" : phoneNum);


		CreditReportRegisterResp request = (CreditReportRegisterResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/saveUser",
				CreditReportRegisterResp.class, null);
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}

	}

	/**
	 * Requests a check code for the credit-report login; the body is an encrypted empty object and
	 * no asuId is sent.
	 */
	@Override
	public void sendFetch(final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		CreditReportCheckCodeResp request = (CreditReportCheckCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/loginCheckCode",
				CreditReportCheckCodeResp.class, null);
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Logs in to the credit report and, on success, stores the asuId that the later credit-report
	 * steps send.
	 */
	@Override
	public void sendBatch(Context context, String userTel, String userPsw,
						  String validCode, String sid, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		jObject.addProperty("loginName", userTel == null ? "" : userTel);
		jObject.addProperty("password", userPsw == null ? "" : userPsw);
		jObject.addProperty("verifyCode", validCode == null ? "" : validCode);
		jObject.addProperty("sid", sid == null ? "" : sid);

		CreditReportLoginResp request = (CreditReportLoginResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/newCreditReport/doLogin",
				CreditReportLoginResp.class, null);
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					// The asuId from a successful login is stored. The question, answer,
					// crawl-info and crawl-status calls below read it back through
					// ApplyNavigator.getAsuId, so this login has to succeed first for them to send
					// it.
					if (request.getData() != null) {
						ApplyNavigator.saveAsuId(context, request.getData()
								.getAsuId());
					}
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Fetches the credit-report verification questions for a sid, sending the asuId stored by the
	 * login above.
	 */
	@Override
	public void sendLoad(Context context, String sid, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		jObject.addProperty("sid", sid == null ? "" : sid);

		CreditReportQuestionResp request = (CreditReportQuestionResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/getQuestion",
				CreditReportQuestionResp.class, ApplyNavigator.getAsuId(context));

		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Submits answers to those questions under the same sid and stored asuId.
	 */
	@Override
	public void sendFetch(Context context, String sid, String answer,
						  final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		jObject.addProperty("sid", sid == null ? "" : sid);
		// answer is sent as one string under answers; this method does not check its format.
		jObject.addProperty("answers", answer == null ? "" : answer);

		CreditReportRegisterResp request = (CreditReportRegisterResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/subAnswers",
				CreditReportRegisterResp.class, ApplyNavigator.getAsuId(context));
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}

	}

	/**
	 * Submits the crawl request for a sid together with the stored asuId.
	 */
	@Override
	public void sendGet(Context context, String sid, String idcardNum,
						final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		jObject.addProperty("sid", sid == null ? "" : sid);
		// idcardNum is sent under searchCode.
		jObject.addProperty("searchCode", idcardNum == null ? "" : idcardNum);

		CreditReportSubmitIdCodeResp request = (CreditReportSubmitIdCodeResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/subCrawlInfo",
				CreditReportSubmitIdCodeResp.class,
				ApplyNavigator.getAsuId(context));
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * Polls the crawl status for a login name and sid, with the stored asuId.
	 */
	@Override
	public void sendHead(Context context, String loginName, String sid,
						 final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		jObject.addProperty("loginName", loginName == null ? "" : loginName);
		jObject.addProperty("sid", sid == null ? "" : sid);

		CreditReportStatusResp request = (CreditReportStatusResp) postRequest(
				jObject.toString(), "http://api.lending.example/newCreditReport/crawlStatus",
				CreditReportStatusResp.class,
				ApplyNavigator.getAsuId(context));
		if (request != null) {
			switch (request.getStatus()) {
				case 200:
					if (errorCallback != null) {
						errorCallback.onRespSuccess(request);
					}
					break;
				default:
					if (errorCallback != null) {
						errorCallback.onRespError(request.getStatus(),
								request.getMessage());
					}
					break;
			}
		} else {
			if (errorCallback != null) {
				errorCallback.onRespError(-999999, "");
			}
		}
	}

	/**
	 * 请求银联银行列表
	 */
	@Override
	public void sendGet(final RespErrorCallback errorCallback) {
		// An empty object is sent, so the body is an encrypted {} with no asuId.
		JsonObject jObject = new JsonObject();

		UnionPayBankResp request = (UnionPayBankResp) postRequest(
				jObject.toString(), "http://api.lending.example/bank/unionpayBankListRequest",
				UnionPayBankResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS各个常量初始化接口----结果："
						+ request.getStatus());
				// The list is cached under unionpay_bank before the callback runs, so a listener
				// can read it from the cache at once.
				AppController
						.getInstance()
						.getDataCache()
						.put("unionpay_bank", request.getData());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}
	}

	/**
	 * 初始化URL
	 */
	@Override
	public void sendInit(final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		// An empty Gson object is sent, giving an encrypted {} and no asuId.
		WebListResp request = (WebListResp) postRequest(jObject.toString(),
				"http://api.lending.example/configure/queryPageList",
				WebListResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS各个常量初始化接口----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				AppController.getInstance().getDataCache()
						.put("web_list", request.getData());
				AppController.getInstance().getDataCache()
						.remove("web_list");
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 还款提醒接口
	 */
	@Override
	public void sendJoin(final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();

		// The body is an encrypted empty object; the reply is only forwarded.
		RepayNoticeResp request = (RepayNoticeResp) postRequest(
				jObject.toString(),
				"https://api.lending.example/repayMent/getRemind",
				RepayNoticeResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS各个常量初始化接口----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 是否有新消息接口
	 */
	@Override
	public void sendGet(String flag, String count, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// flag is sent as timePFlag and count as timeSFlag, both as strings, with nulls becoming
		// empty strings.
		jObject.addProperty("timePFlag", flag == null ? "" : flag);
		jObject.addProperty("timeSFlag", count == null ? "" : count);

		NewMessageResp request = (NewMessageResp) postRequest(
				jObject.toString(), "http://api.lending.example/systemMessage/hasNewMessage",
				NewMessageResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS是否有新消息接口----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 个人消息数据接口
	 */
	@Override
	public void sendHead(String flag, String count, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// flag is sent as timeFlag and count under count. Both stay strings, so any number
		// formatting is left to the caller.
		jObject.addProperty("timeFlag", flag == null ? "" : flag);
		jObject.addProperty("count", count == null ? "" : count);

		PersonalMessageResp request = (PersonalMessageResp) postRequest(
				jObject.toString(), "http://api.lending.example/personalMessage/getMessages",
				PersonalMessageResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS获取个人消息----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 更新消息
	 */
	@Override
	public void sendRequest(ArrayList<String> messageIds, final RespErrorCallback errorCallback) {

		// The ids are gathered with org.json so they are sent as numbers. Each string is parsed
		// with Integer.parseInt, so ["3","7"] becomes {"Ids":[3,7]}; a non-numeric id throws
		// NumberFormatException before any request, and an empty list sends {"Ids":[]}.
		JSONObject jObject = new JSONObject();
		JSONArray jArray = new JSONArray();
		for (int i = 0; i < messageIds.size(); i++) {
			jArray.put(Integer.parseInt(messageIds.get(i)));
		}
		try {
			jObject.put("Ids", jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The org.json text is encrypted by postRequest exactly like the Gson bodies elsewhere.
		UpdatePersonalMessageResp request = (UpdatePersonalMessageResp) postRequest(
				jObject.toString(), "http://api.lending.example/personalMessage/readMessages",
				UpdatePersonalMessageResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS更新消息----结果：" + request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 个人消息删除
	 */
	@Override
	public void sendDelete(String messageId, final RespErrorCallback errorCallback) {

		JSONObject jObject = new JSONObject();
		JSONArray jArray = new JSONArray();
		// A single id is wrapped in a one-element array, so "12" is sent as {"Ids":[12]}, the same
		// shape the batch read call uses. A non-numeric id throws before any request.
		jArray.put(Integer.parseInt(messageId));

		try {
			jObject.put("Ids", jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		DeletePersonalMessageResp request = (DeletePersonalMessageResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/personalMessage/deleteMessage",
				DeletePersonalMessageResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS是否有新消息接口----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}

	/**
	 * 系统消息 获取
	 */
	@Override
	public void sendInit(String flag, String count, final RespErrorCallback errorCallback) {
		JsonObject jObject = new JsonObject();
		// System messages are requested with the same timeFlag and count keys as personal
		// messages, each defaulting to an empty string.
		jObject.addProperty("timeFlag", flag == null ? "" : flag);
		jObject.addProperty("count", count == null ? "" : count);

		NoticeMessageResp request = (NoticeMessageResp) postRequest(
				jObject.toString(),
				"http://api.lending.example/systemMessage/getMessages",
				NoticeMessageResp.class, null);

		if (noAnswer(request, errorCallback)) {
			return;
		}
		switch (request.getStatus()) {
			case 200:
				LogUtil.logMessage("yrdAS是否有新消息接口----结果："
						+ request.getStatus());
				if (errorCallback != null) {
					errorCallback.onRespSuccess(request);
				}
				break;
			default:
				if (errorCallback != null) {
					errorCallback.onRespError(request.getStatus(),
							request.getMessage());
				}
				break;
		}

	}
}
