/*
 * Builds every app directory path once, when the class loads, under a CreditPerson folder at the
 * external storage root, with image folders nested under IMAGES_DIR. Nothing here creates the
 * directories.
 */
package com.melmevio.util;

import android.os.Environment;

import java.io.File;

/**
 * Application storage paths
 *
 */
public class StoragePaths {
    public final static String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CreditPerson";
    public final static String LOG_DIR = APP_DIR + File.separator + "Log";
    public final static String UPDATE_DIR = APP_DIR + File.separator + "Update";
    public final static String IMAGES_DIR = APP_DIR + File.separator + ".images";
    public final static String UPLOAD_SAVE_DIR = IMAGES_DIR + File.separator + ".upload";
    public final static String UPLOAD_DIR = IMAGES_DIR + File.separator + "upload";
    /**
     * Unlike the others this path ends in a separator, so file names are appended directly.
     */
    public final static String FEEDBACK_DIR = IMAGES_DIR + File.separator + ".feedback" + File.separator;
    public final static String SCREENSHOTS_DIR = IMAGES_DIR + File.separator + ".screenshots";
    public final static String THUMB_DIR = IMAGES_DIR + File.separator + ".thumb";
}
