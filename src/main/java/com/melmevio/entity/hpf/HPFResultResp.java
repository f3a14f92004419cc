package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 税易贷白领贷-期限申请结果
 */
public class HPFResultResp extends BaseRespNew {
}
