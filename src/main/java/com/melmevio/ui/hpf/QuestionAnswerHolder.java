/*
 * Holds two string values with plain accessors, alongside a reference to the question activity
 * passed in at construction.
 */
package com.melmevio.ui.hpf;

class QuestionAnswerHolder {
    /**
     * Both values stay null until their setters are called.
     */
    String firstValue;
    String secondValue;

    final HPFCreditReportQuestionActivity questionActivity;

    QuestionAnswerHolder(HPFCreditReportQuestionActivity questionActivity) {
        this.questionActivity = questionActivity;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }
}
