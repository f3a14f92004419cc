/*
 * Holds two strings, firstValue and secondValue, alongside a FastCreditReportQuestionActivity
 * reference. Both strings stay null until set, and nothing here reads the activity reference.
 */
package com.melmevio.ui.loanfast;

class QuestionTextHolder {
    final FastCreditReportQuestionActivity activity;
    String secondValue;
    String firstValue;

    QuestionTextHolder(FastCreditReportQuestionActivity activity) {
        this.activity = activity;
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return this.firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }
}
