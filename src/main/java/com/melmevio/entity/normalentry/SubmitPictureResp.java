package com.melmevio.entity.normalentry;

import com.melmevio.entity.base.BaseRespNew;

/**
 * 提交资料图片的返回
 */
public class SubmitPictureResp extends BaseRespNew {
}
