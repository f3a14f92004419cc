package com.melmevio.entity.normalentry;

/**
 * File in the list of UploadFileResp. No caller reads a field of it yet, so it declares none.
 */
public class UploadFileEntry {
}
