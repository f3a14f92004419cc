package com.melmevio.ui.loanstatus;

import android.view.View;
import android.widget.AdapterView;

import com.melmevio.ui.applynormal.BankListDialog;

/**
 * index 100 家庭、101 工作、102 紧急联系人：显示所选关系的描述，联系人记下关系代码
 */
class RelationItemClickListener implements AdapterView.OnItemClickListener {
    final SupplementContractInfoActivity activity;
    final BankListDialog dialog;
    final int index;

    RelationItemClickListener(SupplementContractInfoActivity activity, BankListDialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        dialog.dismiss();
        switch (index) {
            case 100:
                activity.familyRelationText.setText(activity.familyRelations.get(pos).getDesc());
                activity.familyContact.setContactRelation(activity.familyRelations.get(pos).getCode());
                break;
            case 101:
                activity.workRelationText.setText(activity.workRelations.get(pos).getDesc());
                activity.workContact.setContactRelation(activity.workRelations.get(pos).getCode());
                break;
            case 102:
                activity.urgentRelationText.setText(activity.otherRelations.get(pos).getDesc());
                activity.urgentContact.setContactRelation(activity.otherRelations.get(pos).getCode());
                break;
            default:
                break;
        }
    }
}
