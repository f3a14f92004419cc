package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

/**
 * 修改用户信息返回类
 */
public class UpdatePersonalMessageResp extends BaseResp {

}
