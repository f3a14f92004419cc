package com.melmevio.entity.status;

/**
 * Payload of UpLoadImageResp. No caller reads a field of it yet, so it declares none.
 */
public class UploadImageEntry {
}
