/*
 * Builds an equal-installment repayment plan in BigDecimal arithmetic from percentage strings and
 * fills an InterestRateData with per-period interest, payments and totals. calculateInterestRate
 * starts from the amount the borrower should receive. calculateGrossAmount grosses that amount up
 * by the risk rate to a contract amount, buildRepaymentPlan schedules the contract amount, and the
 * requested amount is written back afterwards. calculateServiceFee sets the one-off risk fee so
 * that the net amount is a multiple of 100. Unparseable numbers yield null.
 */
package com.melmevio.util;

import com.melmevio.entity.InterestRateData;

import java.math.BigDecimal;

public class InterestRateCalculator {

    private static final BigDecimal ONE_HUNDRED = new BigDecimal(100);
    private static final BigDecimal MONTHS_PER_YEAR = new BigDecimal(12);

    /**
     * 换算实际费用和到手金额
     * 
     * @param real_amount
     *            到手金额
     * @param loan_period
     *            期数
     * @param interest
     *            年利率
     * @param srv_fee_rate
     *            管理费率
     * @param risk_fee_rate
     *            防范风险费率
     */
    public static InterestRateData calculateInterestRate(String real_amount, String loan_period, String interest, String srv_fee_rate, String risk_fee_rate) {
        // Only the risk rate is stripped here, because it is parsed directly below;
        // buildRepaymentPlan strips all three rates itself.
        InterestRateData ir = null;
        // 删除% 号
        risk_fee_rate = risk_fee_rate.replaceAll("%", "");

        try {
            BigDecimal amount = new BigDecimal(real_amount);
            BigDecimal risk_fee = new BigDecimal(risk_fee_rate).divide(ONE_HUNDRED);

            BigDecimal contract_amount = calculateGrossAmount(amount, risk_fee);
            // The plan sets its own in-hand value from calculateNetAmount, and the next line
            // replaces it with the requested amount. The two can differ: 9050 at 5% gives contract
            // 9500, whose net is 9100.
            ir = buildRepaymentPlan(contract_amount.toString(), loan_period, interest, srv_fee_rate, risk_fee_rate);
            if (ir != null) {
                ir.setInhandAmount(amount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            System.out.println("格式转换错误");
        }

        return ir;

    }

    /**
     * 根据合同金额计算还款计划
     */
    public static InterestRateData buildRepaymentPlan(String loan_amount, String loan_period, String interest_rate, String srv_fee_rate, String risk_fee_rate) {
        InterestRateData ir = new InterestRateData();
        BigDecimal amount = null;
        BigDecimal months = null;
        BigDecimal srv_fee = null;
        BigDecimal risk_fee = null;
        BigDecimal monthly_interest_rate = null;

        // 删除% 号
        interest_rate = interest_rate.replaceAll("%", "");
        risk_fee_rate = risk_fee_rate.replaceAll("%", "");
        srv_fee_rate = srv_fee_rate.replaceAll("%", "");

        try {
            amount = new BigDecimal(loan_amount);
            months = new BigDecimal(loan_period);
            srv_fee = new BigDecimal(srv_fee_rate).divide(ONE_HUNDRED);
            risk_fee = new BigDecimal(risk_fee_rate).divide(ONE_HUNDRED);
            // Turns the annual percent into a monthly fraction at scale 10; for example, "12%"
            // gives 0.12 / 12 = 0.0100000000.
            monthly_interest_rate = new BigDecimal(interest_rate).divide(ONE_HUNDRED).divide(MONTHS_PER_YEAR, 10, BigDecimal.ROUND_HALF_DOWN);
            System.out.println("月利率" + monthly_interest_rate + "\n");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            System.out.println("格式转换错误");
            return null;
        }

        // 每期还款金额 = [借款本金×月利率×(1+月利率)n次方] ÷[(1+月利率)n次方-1]
        if (months.intValue() == 0) {
            return null;
        }
        BigDecimal power = BigDecimal.ONE.add(monthly_interest_rate).pow(months.intValue());
        boolean zero_rate = monthly_interest_rate.signum() == 0;
        // A zero rate makes power − 1 zero, so the payment falls back to principal / months.
        // Example: 1000 over 2 months at 12% a year gives power 1.0201, and 10.201 / 0.0201 =
        // 507.5124378109 per month.
        BigDecimal monthly_loan_amount = zero_rate ? amount.divide(months, 10, BigDecimal.ROUND_HALF_UP) : amount.multiply(monthly_interest_rate).multiply(power).divide(power.subtract(BigDecimal.ONE), 10, BigDecimal.ROUND_HALF_UP);
        // 支付利息 = 月供×总期数-借款本金
        BigDecimal total_interest = monthly_loan_amount.multiply(months).subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP);

        BigDecimal total_interest_temp = BigDecimal.ZERO;// 由于用逐月递归计算精度有缺失 故当期算至最后一期时单独处理用于使总利息一致
        BigDecimal monthly_interest_calculate_temp = null;
        for (int i = 0; i < months.intValue(); i++) {
            // 第i期利息 = [借款本金×月利率×((1+月利率)n次方-(1+月利率)i次方)] ÷[(1+月利率)n次方-1]
            monthly_interest_calculate_temp = zero_rate ? BigDecimal.ZERO.setScale(2) : amount.multiply(monthly_interest_rate).multiply(power.subtract(BigDecimal.ONE.add(monthly_interest_rate).pow(i))).divide(power.subtract(BigDecimal.ONE), 2, BigDecimal.ROUND_HALF_UP);

            if (i == months.intValue() - 1)
                ir.getMonthlyInterestList().add(i, total_interest.subtract(total_interest_temp));// 最后一期的利息等于总利息-之前期数的利息
            else {
                total_interest_temp = total_interest_temp.add(monthly_interest_calculate_temp);
                ir.getMonthlyInterestList().add(i, monthly_interest_calculate_temp);
            }
        }

        // Every installment adds a flat amount × service rate. The total and the per-installment
        // figure are rounded to cents separately.
        BigDecimal monthly_refund_amount_temp = monthly_loan_amount.add(amount.multiply(srv_fee));
        BigDecimal total_refund_amount = monthly_refund_amount_temp.multiply(months).setScale(2, BigDecimal.ROUND_HALF_UP);

        BigDecimal risk_fee_calculate = calculateServiceFee(amount, risk_fee);
        BigDecimal monthly_refund_amount = monthly_refund_amount_temp.setScale(2, BigDecimal.ROUND_HALF_UP);

        BigDecimal monthly_service_fee = amount.multiply(srv_fee);
        BigDecimal monthly_refund_amount_temp1 = BigDecimal.ZERO;
        for (int i = 0; i < months.intValue(); i++) {
            if (i == months.intValue() - 1) {// 最后一期的月还款等于总还款-之前期数的月还款
                // The last installment absorbs the rounding gap: in the example, with no service
                // fee, 1015.02 − 507.51 leaves 507.51.
                monthly_refund_amount_temp1 = total_refund_amount.subtract(monthly_refund_amount.multiply(months.subtract(BigDecimal.ONE)));
                ir.getMonthlyPaymentList().add(i, monthly_refund_amount_temp1);
            } else {
                ir.getMonthlyPaymentList().add(i, monthly_refund_amount);
            }
        }

        ir.setContractAmount(amount);
        ir.setTotalInterest(total_interest);
        ir.setTotalPayment(total_refund_amount);
        ir.setOnceServiceFee(risk_fee_calculate);
        ir.setMonthlyPayment(monthly_refund_amount);
        ir.setMonthlyServiceFee(monthly_service_fee);

        ir.setInhandAmount(calculateNetAmount(amount, risk_fee));
        return ir;
    }

    /**
     * 计算合同金额
     */
    public static BigDecimal calculateGrossAmount(BigDecimal amount, BigDecimal risk_fee_rate) {
        // Divides by one minus the rate, truncates to cents, then rounds down to a multiple of
        // 100. Example: 9000 at 0.05 gives 9473.6842105263, then 9473.68, then 9400. A rate of 1
        // makes divide throw ArithmeticException.
        BigDecimal divideTemp = amount.divide((new BigDecimal(1)).subtract(risk_fee_rate), 10, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal setScaleTemp = divideTemp.setScale(2, BigDecimal.ROUND_DOWN);
        return setScaleTemp.divide(ONE_HUNDRED, 0, BigDecimal.ROUND_DOWN).multiply(ONE_HUNDRED);

    }

    /**
     * 计算到手金额
     * 
     * @param amount
     *            合同金额
     * @param risk_fee_rate
     *            风险金比例
     */
    public static BigDecimal calculateNetAmount(BigDecimal amount, BigDecimal risk_fee_rate) {
        return amount.subtract(calculateServiceFee(amount, risk_fee_rate));
    }

    /**
     * 计算风险金
     * 
     * @param amount
     *            合同金额
     * @param risk_fee_rate
     *            风险金比例
     */
    public static BigDecimal calculateServiceFee(BigDecimal amount, BigDecimal risk_fee_rate) {
        BigDecimal risk_fee_calculate = BigDecimal.ZERO;
        risk_fee_calculate = amount.multiply(new BigDecimal(1).subtract(risk_fee_rate)).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal risk_fee_calculate1 = risk_fee_calculate.divide(ONE_HUNDRED, 0, BigDecimal.ROUND_DOWN).multiply(ONE_HUNDRED);

        // A net amount that is not a multiple of 100 is raised to the next hundred, and the fee is
        // the remainder. Example: 10000 at 0.033 gives 9670.00 with floor 9600, so the fee is
        // 10000 − 9700 = 300. At 0.05, 9500.00 equals its floor, because compareTo ignores scale,
        // and the fee is 500.
        if (risk_fee_calculate.compareTo(risk_fee_calculate1) != 0) {
            risk_fee_calculate = amount.subtract(risk_fee_calculate1.add(ONE_HUNDRED));
        } else {
            risk_fee_calculate = amount.subtract(risk_fee_calculate);
        }
        return risk_fee_calculate;
    }

}
