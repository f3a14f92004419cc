/*
 * Response type that adds no fields or methods of its own to BaseRespNew.
 */
package com.melmevio.entity.hpf;

import com.melmevio.entity.base.BaseRespNew;

public class HPFConfirmLimtValueResp extends BaseRespNew {
}
