/*
 * Holds a contact's name, phone numbers and emails, which toString renders as a brace-delimited
 * summary.
 */
package com.melmevio.util;

import java.util.List;

public class ContactInfo {
	private String name;
	private List<Object> phoneNumbers;
	private List<Object> emails;

	@Override
	public String toString() {
		return "{name: " + name + ", number: " + phoneNumbers + ", email: "
				+ emails + "}";
	}
}
