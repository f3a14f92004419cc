package com.melmevio.entity.partnership;

/**
 * Payload of FriendListApplyDetailResp. No caller reads a field of it yet, so it declares none.
 */
public class FriendListApplyDetail {
}
