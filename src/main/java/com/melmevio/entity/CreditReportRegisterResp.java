/*
 * BaseRespNew plus a CreditReportRegisterData payload.
 */
package com.melmevio.entity;

import com.melmevio.entity.base.BaseRespNew;

public class CreditReportRegisterResp extends BaseRespNew {
  /**
   * Package-private, unlike the private data fields elsewhere, so same-package code can read it
   * directly.
   */
  CreditReportRegisterData data;

  public CreditReportRegisterData getData() {
    return data;
  }

  public void setData(CreditReportRegisterData data) {
    this.data = data;
  }
}
