package com.melmevio.ui.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * 运营位图片：位置position的图片放在应用files目录下的launcher/position。
 * 有图片时显示在ImageView上，没有时保持布局里的默认图。
 */
public class LauncherHelper {

    public static void showLauncherImage(ImageView imageView, Activity activity, int position) {
        loadAdImage(imageView, activity, position);
    }

    /**
     * 返回0表示图片已显示，1表示该位置没有图片
     */
    public static int loadAdImage(ImageView imageView, Activity activity, int position) {
        File file = new File(new File(activity.getFilesDir(), "launcher"), String.valueOf(position));
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            return 1;
        }
        imageView.setImageBitmap(bitmap);
        return 0;
    }
}
