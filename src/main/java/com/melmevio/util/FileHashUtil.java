package com.melmevio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The copy of a picture that is uploaded. (A file's content tag is FileReader2.getFileTag.)
 */
public class FileHashUtil {

    /**
     * Writes the picture at path, scaled so that neither side exceeds 1280 px, as a JPEG of the
     * same name into dir and returns that file. If the picture can't be read or written, the
     * original file is returned.
     */
    public static File getUploadFile(String path, String dir) {
        File source = new File(path);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return source;
            }
            File folder = new File(dir);
            folder.mkdirs();
            File out = new File(folder, source.getName());
            try {
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } finally {
                    fos.close();
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        } catch (Exception e) {
            return source;
        }
    }
}
