package com.melmevio.ui.loanstatus;

/**
 * 从通讯录选出的联系人：姓名和号码
 */
class ContactInfo {
    final SupplementContractInfoActivity activity;
    String name;
    String number;

    ContactInfo(SupplementContractInfoActivity activity) {
        this.activity = activity;
    }
}
