package com.melmevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules the forms rest on: "" passes, "dataEmpty" is an empty field, anything else is the tip. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void idCardNumberChecksItsCheckDigit() {
        assertEquals("", IdCardUtil.validate("11010519491231002X"));
        assertEquals("", IdCardUtil.validate("11010519491231002x"));
        assertEquals("请输入正确的身份证号码", IdCardUtil.validate("110105194912310021"));
        assertEquals("请输入正确的身份证号码", IdCardUtil.validate("1101051949123100"));
        assertEquals("dataEmpty", IdCardUtil.validate(" "));
    }

    @Test
    public void mobileAndPhoneRules() {
        assertEquals("", FieldValidator.checkMobile("138 0013 8000"));
        assertEquals("请输入正确的手机号码", FieldValidator.checkMobile("12800138000"));
        assertEquals("dataEmpty", FieldValidator.checkMobile(""));
        assertTrue(PhoneValidator.isValidPhone("13800138000"));
        assertFalse(PhoneValidator.isValid("12a"));
    }

    @Test
    public void amountAndFieldRules() {
        assertEquals("", FieldValidator.checkAmount("500.5", "1000"));
        assertEquals("请输入正确的金额", FieldValidator.checkAmount("5.123", "1000"));
        assertEquals("金额必须大于0", FieldValidator.checkAmount("0", "1000"));
        assertEquals("金额不能超过1000元", FieldValidator.checkAmount("1000.01", "1000"));
        assertEquals("", FieldValidator.checkName("张三"));
        assertEquals("请输入正确的姓名", FieldValidator.checkName("Zhang"));
        assertEquals("请输入密码", FieldValidator.validatePassword("", null));
    }
}
