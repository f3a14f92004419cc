package com.melmevio.entity.json;

import com.melmevio.entity.BankList;
import com.melmevio.entity.base.BaseResp;

import java.util.ArrayList;

/**
 * 支持还款的银行列表的返回
 */
public class BankListResp extends BaseResp {

    private BankListData data;

    public BankListData getData() {
        return data;
    }

    public static class BankListData {
        private ArrayList<BankList> pbList;

        public ArrayList<BankList> getPbList() {
            return pbList;
        }
    }
}
