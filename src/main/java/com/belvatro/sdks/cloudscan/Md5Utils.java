/*
 * Hashes a string or a file with MD5 and returns the digest as lowercase hex, or null when any
 * exception occurs. toHexString is the formatter both hash methods share.
 */
package com.belvatro.sdks.cloudscan;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final String MD5File(String filename) {
		String s = null;
		try {
			InputStream in = new FileInputStream(filename);
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte buffer[] = new byte[1024];
				// Reads 1 KB chunks until read returns -1 or 0.
				for (int size = 0; (size = in.read(buffer)) > 0;)
					md.update(buffer, 0, size);

				s = toHexString(md.digest());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;

	}

	public static final String MD5Str(String content) {
		String s = null;
		try {
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// that charset.
			byte tmp[] = (content).getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(tmp);
			s = toHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;

	}

	public static String toHexString(byte b[]) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// Writes the high nibble, then the low one; e.g. byte 0xA7 gives 'a' then '7', and the
			// masks also drop sign extension.
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0xf]);
		}

		return sb.toString();
	}
}
