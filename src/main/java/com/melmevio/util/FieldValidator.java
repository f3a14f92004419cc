package com.melmevio.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 表单输入校验。每个方法返回空串表示通过，"dataEmpty"表示未填写（由调用方给出该字段的提示），
 * 其余为直接展示给用户的提示文字。提示通过TipPopupHelper.showTip或Toast展示。
 */
public class FieldValidator {

    private static final String EMPTY = "dataEmpty";

    private static String check(String text, String regex, String message) {
        if (TextUtils.isEmpty(text) || text.trim().length() == 0) {
            return EMPTY;
        }
        return text.trim().matches(regex) ? "" : message;
    }

    public static String checkMobile(String mobile) {
        return check(mobile == null ? null : mobile.replace(" ", ""), "1[3-9]\\d{9}", "请输入正确的手机号码");
    }

    public static String checkName(String name) {
        return check(name, "[\\u4e00-\\u9fa5·]{2,20}", "请输入正确的姓名");
    }

    /**
     * 登录类页面的校验（带Context的方法）未填写时也直接返回提示文字
     */
    public static String validatePassword(String password, Context context) {
        String result = check(password, "\\S{6,16}", "密码为6-16位字母、数字或符号");
        return EMPTY.equals(result) ? "请输入密码" : result;
    }

    /**
     * 登录账号：手机号或邮箱
     */
    public static String checkAccount(String account, Context context) {
        if ("".equals(checkMobile(account)) || "".equals(validateEmail(account))) {
            return "";
        }
        return TextUtils.isEmpty(account) ? "请输入手机号或邮箱" : "请输入正确的手机号或邮箱";
    }

    public static String checkBankCard(String cardNo) {
        return check(cardNo == null ? null : cardNo.replace(" ", ""), "\\d{16,19}", "请输入正确的银行卡号");
    }

    public static String checkBranchName(String branchName) {
        return check(branchName, "[\\u4e00-\\u9fa5A-Za-z0-9()（）]{2,50}", "请输入正确的支行名称");
    }

    public static String checkBankName(String bankName, Context context) {
        return validateText(bankName);
    }

    public static String checkCity(String city) {
        return validateText(city);
    }

    /**
     * 固定电话（可带区号和分机号）或手机号
     */
    public static String validateCompanyTel(String tel) {
        return check(tel, "(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?|1[3-9]\\d{9}", "请输入正确的公司电话");
    }

    public static String validateCompanyName(String companyName) {
        return check(companyName, ".{2,50}", "公司名称应为2-50个字");
    }

    public static String validateCompanyAddress(String address) {
        return checkAddress(address);
    }

    public static String validateLivingAddress(String address) {
        return checkAddress(address);
    }

    public static String validateRegisterAddress(String address) {
        return checkAddress(address);
    }

    private static String checkAddress(String address) {
        return check(address, ".{4,100}", "请输入详细地址（至少4个字）");
    }

    public static String validateDepartment(String department) {
        return check(department, ".{1,30}", "部门名称不能超过30个字");
    }

    public static String validateQq(String qq) {
        return check(qq, "[1-9]\\d{4,11}", "请输入正确的QQ号");
    }

    public static String validateEmail(String email) {
        return check(email, "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", "请输入正确的邮箱地址");
    }

    /**
     * 只要求已填写
     */
    public static String validateText(String text) {
        return check(text, "[\\s\\S]*", "");
    }

    /**
     * 金额须大于0且不超过maxAmount（不含千位分隔符的数字）
     */
    public static String checkAmount(String amount, String maxAmount) {
        String result = check(amount, "\\d+(\\.\\d{1,2})?", "请输入正确的金额");
        if (result.length() > 0) {
            return result;
        }
        BigDecimal value = new BigDecimal(amount.trim());
        if (value.signum() <= 0) {
            return "金额必须大于0";
        }
        return value.compareTo(new BigDecimal(maxAmount)) > 0 ? "金额不能超过" + maxAmount + "元" : "";
    }
}
