/*
 * Builds a lookup table that turns each listed ApplicationState into a small case number from 1 to
 * 20, so a switch can branch on a plain int taken from the state's ordinal. The static initializer
 * fills the table once, when the class is first loaded. Any state it does not list keeps the array
 * default of 0. Each entry is set in its own try block, so if a constant is absent from the enum
 * at run time, only that one entry is skipped and the rest of the table still gets built.
 */
package com.melmevio.ui.loanstatus;

import com.melmevio.entity.status.ApplicationState;

// Ordinal lookup table for switches over ApplicationState.
class ApplicationStateSwitchMap2 {
    /**
     * Sized to the number of enum constants, so every ordinal is a valid index. For example, if
     * BIDING had ordinal 3, slot 3 would hold 1 and all unlisted slots would hold 0.
     */
    static final int[] $SwitchMap$com$melmevio$entity$status$ApplicationState = new int[ApplicationState.values().length];

    static {
        try {
            // The numbers run 1, 2, 3 … in the order the states are listed here, not in ordinal
            // order, so reordering the enum does not change which number a state maps to.
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.BIDING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.AUDIT_PASSED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.LOAN_OPEN_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.LOAN_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.BID_FINISHED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.LOANING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.BID_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_LOAN_REFUSED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_BID.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_SYSTEM_CANCEL.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_BID_FAIL_GIVEUP.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.AUDITING.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.FEE_TO_CHARGE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.FEE_CHARGED.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.AUDIT_SUPPLYED.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_SUPPLY.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_CONFIRM.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_AUDIT_REFUSED.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // This is the last entry. A state that is present in the enum but not listed above
            // reads as 0, and 0 is not one of the assigned case numbers.
            $SwitchMap$com$melmevio$entity$status$ApplicationState[ApplicationState.END_TO_OFFLINE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
