package com.melmevio.picture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.AccountInfo;
import com.melmevio.entity.PictureInfo;
import com.melmevio.ui.photo.PhotoAlbumActivity;
import com.melmevio.util.PictureStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** What the picture tests share: a signed-in user of their own, real JPEG files, the camera, the album, the services. */
final class PictureTestSupport {
    private PictureTestSupport() {
    }

    /** A fresh user (its own token, so its own pictures on the stand-in), an empty picture store, mounted storage. */
    static Application signIn() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountInfo info = new AccountInfo();
        info.setAccount("13800000000");
        info.setToken("pic-" + UUID.randomUUID());
        PreferenceStore.getInstance(app).saveAccountInfo(info);
        PreferenceStore.getInstance(app).setMobileUploadAllowed(false);
        PictureStore.savePictureList(new ArrayList<PictureInfo>());
        PictureRepository.getInstance(app).saveCachedPaths(new ArrayList<String>());
        return app;
    }

    /** A real JPEG of the given size. */
    static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            image.setRGB(x, x % height, 0xE97242);
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The camera app: writes a JPEG where the capture intent asks and returns RESULT_OK. */
    static File takePhoto(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = jpeg(new File(out.getPath()), 640, 480);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return file;
    }

    /** Clicks a button of the dialog shown last. */
    static void clickDialog(int id) {
        // a second on, so that each capture gets its own time-stamped file name
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the cell at position of an adapter view, as a tap on it. */
    static void clickCell(AdapterView<?> grid, int position) {
        ListAdapter adapter = (ListAdapter) grid.getAdapter();
        View cell = adapter.getView(position, null, grid);
        cell.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background threads and the stand-in answer meanwhile). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Runs every service the app started since the last call (the upload and download services). */
    static void runStartedServices(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
    }

    @SuppressWarnings("unchecked")
    static void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(
                    intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static ArrayList<PictureInfo> uploaded(int type) {
        ArrayList<PictureInfo> done = new ArrayList<PictureInfo>();
        for (PictureInfo info : PictureStore.getPicturesByType(type)) {
            if (info.getUpProcessFlag() == PictureInfo.UPLOAD_SUCCESS) {
                done.add(info);
            }
        }
        return done;
    }

    /**
     * The album picker of the app, started as the page started it (for a result when caller is
     * given), showing the device's album of the given files.
     */
    static PhotoAlbumActivity openAlbum(Intent pickerIntent, Activity caller, File... photos) {
        FakeMediaStore.photos = photos;
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, pickerIntent).setup().get();
        if (caller != null) {
            shadowOf(album).setCallingActivity(caller.getComponentName());
        }
        return album;
    }

    /** Picks the given cells of the first album and confirms. */
    static void pickFromAlbum(PhotoAlbumActivity album, int... cells) {
        AdapterView<?> albums = (AdapterView<?>) album.findViewById(R.id.photoalbum_list);
        albums.performItemClick(null, 0, 0);
        AdapterView<?> grid = (AdapterView<?>) album.findViewById(R.id.photoalbum_gridview);
        for (int cell : cells) {
            grid.performItemClick(null, cell, cell);
        }
        album.findViewById(R.id.photoalbum_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The device's media store: one album ("Camera") holding the files. */
    public static class FakeMediaStore extends ContentProvider {
        static File[] photos = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.length; i++) {
                cursor.addRow(new Object[] {photos[i].getName(), 0, 0, String.valueOf(100 + i), "77", "Camera",
                        photos[i].getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
