package com.melmevio.util;

import com.melmevio.entity.InterestRateData;

import java.math.BigDecimal;

/**
 * 借款试算。(This class's amount, filter and file helpers are in AppUtils.)
 */
public class FileUtil {

    /**
     * 按到手金额、期数、年利率、月管理费率和一次性服务费率试算，返回两位小数的
     * {还款总额, 月还款额, 服务费合计, 利息合计}；参数不是数字时四项都是空串。
     */
    public static String[] calculateRepayment(String amount, String period, String rate, String monthFeeRate, String onceFeeRate) {
        InterestRateData data = InterestRateCalculator.calculateInterestRate(amount, period, rate, monthFeeRate, onceFeeRate);
        if (data == null) {
            return new String[] {"", "", "", ""};
        }
        BigDecimal fees = data.getOnceServiceFee().add(data.getMonthlyServiceFee().multiply(new BigDecimal(period)));
        return new String[] {
                AppUtils.formatAmountWithDigits(data.getTotalPayment().toString(), 2),
                AppUtils.formatAmountWithDigits(data.getMonthlyPayment().toString(), 2),
                AppUtils.formatAmountWithDigits(fees.toString(), 2),
                AppUtils.formatAmountWithDigits(data.getTotalInterest().toString(), 2)};
    }
}
