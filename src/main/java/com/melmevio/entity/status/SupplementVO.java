/*
 * Holds a list of SupplementContactModel contacts; unlike the response classes, it is not
 * Serializable and extends no base response.
 */
package com.melmevio.entity.status;

import java.util.List;

public class SupplementVO {

	private List<SupplementContactModel> supplementContacts;

	public List<SupplementContactModel> getSupplementContacts() {
		return supplementContacts;
	}

	public void setSupplementContacts(List<SupplementContactModel> supplementContacts) {
		this.supplementContacts = supplementContacts;
	}
}
