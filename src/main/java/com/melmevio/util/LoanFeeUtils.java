/*
 * Serves three fee tables from the shared data cache as sorted LoanFee lists. From these it
 * returns the distinct borrow periods, the fees for one period, or a map from risk level name to
 * month cost name. Each public method fetches its table through a private getter, which sorts it
 * with LoanFeeComparator and turns an empty table into null. The cache must already hold the
 * expected object under each key.
 */
package com.melmevio.util;

import com.melmevio.app.AppController;
import com.melmevio.entity.LoanFee;
import com.melmevio.entity.NormalFeedata;
import com.melmevio.entity.YrdAsInitInterest;
import com.melmevio.entity.hpf.HPFFee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LoanFeeUtils {

    /**
     * Returns null when the table is null or empty, and an empty list when no fee has the period.
     */
    public static ArrayList<LoanFee> getFastloanFeesByPeriod(String period) {
        ArrayList<LoanFee> feeGroup = getFastloanFees();
        return filterByPeriod(feeGroup, period);
    }

    public static ArrayList<LoanFee> getNormalFeesByPeriod(String period) {
        ArrayList<LoanFee> feeGroup = getNormalFees();
        return filterByPeriod(feeGroup, period);
    }

    public static ArrayList<LoanFee> getHpfFeesByPeriod(String period) {
        ArrayList<LoanFee> feeGroup = getHpfFees();
        return filterByPeriod(feeGroup, period);
    }

    public static ArrayList<String> getNormalBorrowPeriods() {
        ArrayList<LoanFee> fees = getNormalFees();
        ArrayList<String> loanPeriods = new ArrayList<String>();

        // Periods come out in their order of first appearance in the sorted list, not sorted by
        // period. If risk level 1 offers only "12" and level 2 offers "6" and "12", the result is
        // ["12", "6"].
        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                if (!loanPeriods.contains(fees.get(i).getBorrowPeriod())) {
                    loanPeriods.add(fees.get(i).getBorrowPeriod());
                }
            }
        }

        return loanPeriods;
    }

    public static ArrayList<String> getFastloanBorrowPeriods() {
        ArrayList<LoanFee> fees = getFastloanFees();
        ArrayList<String> loanPeriods = new ArrayList<String>();

        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                if (!loanPeriods.contains(fees.get(i).getBorrowPeriod())) {
                    loanPeriods.add(fees.get(i).getBorrowPeriod());
                }
            }
        }

        return loanPeriods;
    }

    public static ArrayList<String> getHpfBorrowPeriods() {
        ArrayList<LoanFee> fees = getHpfFees();
        ArrayList<String> loanPeriods = new ArrayList<String>();

        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                if (!loanPeriods.contains(fees.get(i).getBorrowPeriod())) {
                    loanPeriods.add(fees.get(i).getBorrowPeriod());
                }
            }
        }
        return loanPeriods;
    }

    public static HashMap<String, String> getFastloanRiskNameMap() {
        HashMap<String, String> riskNames = new HashMap<String, String>();
        ArrayList<LoanFee> fees = getFastloanFees();

        // Only the earliest fee in sorted order for each risk level name supplies the month cost
        // name; HashMap keeps no key order.
        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                LoanFee fee = fees.get(i);
                if (!riskNames.containsKey(fee.getRiskLevelName())) {
                    riskNames.put(fee.getRiskLevelName(), fee.getMonthCostName());
                }
            }
        }

        return riskNames;
    }

    public static HashMap<String, String> getNormalRiskNameMap() {
        HashMap<String, String> riskNames = new HashMap<String, String>();
        ArrayList<LoanFee> fees = getNormalFees();

        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                LoanFee fee = fees.get(i);
                if (!riskNames.containsKey(fee.getRiskLevelName())) {
                    riskNames.put(fee.getRiskLevelName(), fee.getMonthCostName());
                }
            }
        }

        return riskNames;
    }

    public static HashMap<String, String> getHpfRiskNameMap() {
        HashMap<String, String> riskNames = new HashMap<String, String>();
        ArrayList<LoanFee> fees = getHpfFees();

        if (fees != null && fees.size() > 0) {
            for (int i = 0; i < fees.size(); i++) {
                LoanFee fee = fees.get(i);
                if (!riskNames.containsKey(fee.getRiskLevelName())) {
                    riskNames.put(fee.getRiskLevelName(), fee.getMonthCostName());
                }
            }
        }

        return riskNames;
    }

    private static ArrayList<LoanFee> filterByPeriod(ArrayList<LoanFee> fees, String period) {
        ArrayList<LoanFee> periodFees = null;
        // A null or empty input is passed through unchanged; since sortFees turns empty into null,
        // callers here receive null. Once there are fees, a null period makes equals throw
        // NullPointerException.
        if (fees != null && fees.size() > 0) {
            periodFees = new ArrayList<LoanFee>();
            for (int i = 0; i < fees.size(); i++) {
                if (period.equals(fees.get(i).getBorrowPeriod())) {
                    periodFees.add(fees.get(i));
                }
            }
        } else {
            periodFees = fees;
        }

        return periodFees;
    }

    private static ArrayList<LoanFee> getFastloanFees() {
        // If the key is missing, the cast yields null and the getter call throws
        // NullPointerException.
        YrdAsInitInterest yrdAsInitInterest = (YrdAsInitInterest) AppController.getInstance().getDataCache().get("fastloan_apply_fee");

        return sortFees(yrdAsInitInterest.getInterestList());
    }

    private static ArrayList<LoanFee> getNormalFees() {
        NormalFeedata normalFeedata = (NormalFeedata) AppController.getInstance().getDataCache().get("normal_fee_data");

        return sortFees(normalFeedata.getList());
    }

    private static ArrayList<LoanFee> getHpfFees() {

        HPFFee hpfFee = (HPFFee) AppController.getInstance().getDataCache().get("hpf_fee_data");

        return sortFees(hpfFee.getFund_fee_list());
    }

    private static ArrayList<LoanFee> sortFees(ArrayList<LoanFee> fees) {
        if (fees != null && fees.size() > 0) {
            // Collections.sort reorders, in place, the list the entity returned, and does so on
            // every call.
            Collections.sort(fees, new LoanFeeComparator());
        } else {
            // An empty table is reported as null, so every caller sees a single form of 'no fees'.
            fees = null;
        }

        return fees;
    }
}
