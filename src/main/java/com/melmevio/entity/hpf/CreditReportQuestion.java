package com.melmevio.entity.hpf;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One security question in CreditReportQuestionData.creditQuestions, shown by
 * ui.adapter.CreditQuestionAdapter.
 */
public class CreditReportQuestion implements Serializable {
    /** Question number, the key of its answer. */
    private String questionId;
    private String question;
    /** The choices; an answer is the 1-based number of the chosen one. */
    private ArrayList<String> options;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }
}
