package com.dalbelia.bankcard.lisence;

/**
 * Cipher of the licence text that LicenseStore writes to bankcard.lsc and to wt.db. crypt is its own
 * inverse: the same call with the same key turns the XML into the stored text and back.
 */
public class LicenseCipher {

	public String crypt(String text, String key) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key.charAt(i % key.length()));
		}
		return new String(chars);
	}
}
