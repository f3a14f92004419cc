/*
 * Holds a text and a code for ContactInfoActivity; both start as empty strings rather than null.
 */
package com.melmevio.ui.applynormal.workcard;

class ContactDraft {
  final ContactInfoActivity activity;

	String text;
	String code;

	ContactDraft(ContactInfoActivity activity) {
		this.activity = activity;
		text = "";
		code = "";
	}
}
