package com.belvatro.sdks.cloudscan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * Compresses the apk list sent to the cloud scan (zlib, the format gzip_uncompress reads back).
 */
class XGz {

	static byte[] compress(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DeflaterOutputStream zip = new DeflaterOutputStream(out);
		zip.write(text.getBytes("UTF-8"));
		zip.close();
		return out.toByteArray();
	}
}
