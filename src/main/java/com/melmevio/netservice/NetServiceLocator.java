/*
 * Hands out one lazily created instance per network service interface. Each static getter
 * constructs its implementation on the first call that finds its field null, stores it, and
 * returns the stored object on every later call. No method clears a field, so all callers of one
 * getter share the same instance from then on.
 */
package com.melmevio.netservice;

import com.melmevio.netservice.UserInfoService2;
import com.melmevio.netservice.AccountApi;
import com.melmevio.netservice.UserAuthApi;
import com.melmevio.netservice.LoanApi;
import com.melmevio.netservice.RequestApi;
import com.melmevio.netservice.UserInfoService;
import com.melmevio.netservice.NetRequestApi;
import com.melmevio.netservice.CashApi;
import com.melmevio.netservice.LoanService;
import com.melmevio.netservice.HpfNetService;

public class NetServiceLocator {

	/**
	 * Several field names differ from the getter that fills them; the getter comments below give
	 * the pairing.
	 */
	private static AccountApi loginService;
	private static LoanService accountService;
	private static UserInfoService cardService;
	private static UserInfoService2 userService;
	private static RequestApi contactService;
	private static UserAuthApi dataService;
	private static LoanApi infoService;
	private static NetRequestApi uploadService;
	private static CashApi workService;
	private static HpfNetService creditService;

	public static AccountApi getAccountService() {
		if (loginService == null) {
			loginService = new AccountApiImpl();
		}
		return loginService;
	}

	/**
	 * All the task classes here call this getter, so they share a single LoanApplyServiceImpl.
	 */
	public static UserInfoService getCardService() {
		if (cardService == null) {
			cardService = new LoanApplyServiceImpl();
		}
		return cardService;
	}
	/**
	 * Fills and returns dataService, creating a UserAuthService.
	 */
	public static UserAuthApi getContactService() {
		if (dataService == null) {
			dataService = new UserAuthService();
		}
		return dataService;
	}
	/**
	 * Fills and returns contactService, creating a RepayService.
	 */
	public static RequestApi getDataService() {
		if (contactService == null) {
			contactService = new RepayService();
		}
		return contactService;
	}
	public static LoanApi getInfoService() {
		if (infoService == null) {
			infoService = new LoanApplyServiceImpl2();
		}
		return infoService;
	}

	/**
	 * Fills and returns userService with an AppInitService.
	 */
	public static UserInfoService2 getLoginService() {
		if (userService == null) {
			userService = new AppInitService();
		}
		return userService;
	}

	public static NetRequestApi getUploadService() {
		if (uploadService == null) {
			uploadService = new ApiServiceImpl();
		}
		return uploadService;
	}
	/**
	 * Fills and returns workService with a CashService.
	 */
	public static CashApi getUserService() {
		if (workService == null) {
			workService = new CashService();
		}
		return workService;
	}
	/**
	 * Fills and returns accountService with an AutoRepayService.
	 */
	public static LoanService getWorkService() {
		if (accountService == null) {
			accountService = new AutoRepayService();
		}
		return accountService;
	}
	public static HpfNetService getCreditService() {
		if (creditService == null) {
			creditService = new HpfNetServiceImpl();
		}
		return creditService;
	}
}
