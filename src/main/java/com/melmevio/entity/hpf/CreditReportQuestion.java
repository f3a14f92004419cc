package com.melmevio.entity.hpf;

import java.io.Serializable;

/**
 * One security question in CreditReportQuestionData.creditQuestions. No caller reads a field
 * of it yet (its adapter, CreditQuestionAdapter, is not in the tree), so it declares none.
 */
public class CreditReportQuestion implements Serializable {
}
