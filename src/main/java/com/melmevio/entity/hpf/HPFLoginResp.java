package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 税易贷登录
 */
public class HPFLoginResp extends BaseRespNew {
}
