/*
 * Declares no members of its own; every field and method comes from BaseResp.
 */
package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

public class DeletePersonalMessageResp extends BaseResp {
}
