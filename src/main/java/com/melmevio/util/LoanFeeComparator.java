package com.melmevio.util;

import com.melmevio.entity.LoanFee;

import java.util.Comparator;

/**
 * 费用排序类，按风险等级从小到大和借款时间排序
 */
class LoanFeeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        LoanFee fee1 = (LoanFee) o1;
        LoanFee fee2 = (LoanFee) o2;
        // Ascending risk level, then borrow period compared by length first, so "6" sorts before "12".
        // A null period throws.
        return fee1.getRiskLevel() > fee2.getRiskLevel() ? 1 : fee1.getRiskLevel() == fee2
                .getRiskLevel() ? compareBorrowPeriod(fee1.getBorrowPeriod(), fee2.getBorrowPeriod()) : -1;
    }

    private static int compareBorrowPeriod(String p1, String p2) {
        if (p1.length() != p2.length()) {
            return p1.length() < p2.length() ? -1 : 1;
        }
        return p1.compareTo(p2);
    }
}
