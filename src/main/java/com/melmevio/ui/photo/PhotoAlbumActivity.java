package com.melmevio.ui.photo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 相册选图：先列出相册，点相册后在网格里选图，点完成后选中的路径存入PictureRepository的选图缓存。
 * 用startActivityForResult打开时返回RESULT_OK（调用页从缓存重读）；用startActivity打开时
 * 接着打开调用页的上传页面（资料上传主页面为裁剪上传页CropImageActivity）。
 */
public class PhotoAlbumActivity extends BasicActivity {

    public static final String EXTRA_CALLER = "caller";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MEDIA_TYPE = "media_type";
    public static final String EXTRA_PREVIEW = "preview";
    public static final String EXTRA_MULTI_SELECT = "multi_select";

    /** AppUtils.loadPhotoAlbum按下标3到6读取_id、bucket_id、bucket_display_name、_data */
    public static final String[] PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    final List<PhotoAibum> albums = new ArrayList<PhotoAibum>();
    PhotoAibum album;
    final ArrayList<String> selectedPaths = new ArrayList<String>();
    int maxCount;
    boolean multiSelect;
    Button confirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.photoalbum;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.photo_album_title);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        multiSelect = getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, true);
        ListView albumList = (ListView) findViewById(R.id.photoalbum_list);
        albums.addAll(loadAlbums());
        albumList.setAdapter(new AlbumAdapter());
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position));
            }
        });
        if (albums.isEmpty()) {
            ToastUtil.showText(this, getString(R.string.photo_album_empty), ToastUtil.DURATION_SHORT);
        }
    }

    private List<PhotoAibum> loadAlbums() {
        LinkedHashSet<String> bucketIds = new LinkedHashSet<String>();
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                bucketIds.add(cursor.getString(4));
            }
            cursor.close();
        }
        List<PhotoAibum> list = new ArrayList<PhotoAibum>();
        for (String bucketId : bucketIds) {
            list.add(AppUtils.loadPhotoAlbum(this, bucketId));
        }
        return list;
    }

    /** 打开一个相册的图片网格 */
    final void showAlbum(PhotoAibum target) {
        album = target;
        getSharedPreferences("CreditPerson", 0).edit().putString("bucket_id", target.getId()).commit();
        setContentView(R.layout.photoalbum_gridview);
        initHeadViews(getWindow().getDecorView());
        setTitle(target.getName());
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GridView grid = (GridView) findViewById(R.id.photoalbum_gridview);
        final PhotoAdapter adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(album.getBitList().get(position).getPath());
                adapter.notifyDataSetChanged();
            }
        });
        confirmButton = (Button) findViewById(R.id.photoalbum_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        updateConfirm();
    }

    final void toggle(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        } else if (!multiSelect || maxCount == 1) {
            selectedPaths.clear();
            selectedPaths.add(path);
        } else if (selectedPaths.size() >= maxCount) {
            ToastUtil.showText(this, getString(R.string.photo_album_max, maxCount), ToastUtil.DURATION_SHORT);
        } else {
            selectedPaths.add(path);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirmButton.setText(getString(R.string.photo_album_confirm, selectedPaths.size(), maxCount));
    }

    final void confirm() {
        if (selectedPaths.isEmpty()) {
            ToastUtil.showText(this, getString(R.string.photo_album_none), ToastUtil.DURATION_SHORT);
            return;
        }
        PictureRepository repository = PictureRepository.getInstance(this);
        if (getCallingActivity() != null) {
            // 调用页的选图已在缓存中，新选的追加在后面
            ArrayList<String> paths = repository.getCachedPaths();
            for (String path : selectedPaths) {
                if (!paths.contains(path)) {
                    paths.add(path);
                }
            }
            repository.saveCachedPaths(paths);
            setResult(RESULT_OK);
        } else {
            repository.saveCachedPaths(selectedPaths);
            startActivity(nextPage());
        }
        finish();
    }

    /** 用startActivity打开时，选好的图片交给调用页对应的上传页面 */
    final Intent nextPage() {
        String caller = String.valueOf(getIntent().getStringExtra(EXTRA_CALLER));
        Intent intent = new Intent();
        if (caller.endsWith(".NormalApplyPictureActivity")) {
            intent.setClassName(this, "com.melmevio.ui.CropImageActivity");
            intent.putExtra("view_flag", getIntent().getIntExtra(EXTRA_SELECT_MODE, 0));
            intent.putStringArrayListExtra("path_list", new ArrayList<String>(selectedPaths));
        } else {
            intent.setClassName(this, caller.replaceFirst("Activity$", "UploadActivity"));
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
        if (album != null) {
            // 从图片网格回到相册列表
            album = null;
            selectedPaths.clear();
            setContentView(R.layout.photoalbum);
            initHeadViews(getWindow().getDecorView());
            initViewsAgain();
            return;
        }
        super.onBackPressed();
    }

    private void initViewsAgain() {
        albums.clear();
        initViews();
    }

    static void showThumbnail(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    protected String getPageName() {
        return "相册";
    }

    final class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photoalbum_item, parent, false);
            }
            PhotoAibum item = albums.get(position);
            ((TextView) convertView.findViewById(R.id.photoalbum_item_name)).setText(item.getName());
            ((TextView) convertView.findViewById(R.id.photoalbum_item_count)).setText("(" + item.getCount() + ")");
            if (!item.getBitList().isEmpty()) {
                showThumbnail((ImageView) convertView.findViewById(R.id.photoalbum_item_image),
                        item.getBitList().get(0).getPath());
            }
            return convertView;
        }
    }

    final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return album.getBitList().size();
        }

        @Override
        public Object getItem(int position) {
            return album.getBitList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photoalbum_gridview_item, parent, false);
            }
            String path = album.getBitList().get(position).getPath();
            showThumbnail((ImageView) convertView.findViewById(R.id.photoalbum_gridview_image), path);
            ((ImageView) convertView.findViewById(R.id.photoalbum_gridview_check)).setImageResource(
                    selectedPaths.contains(path) ? R.drawable.photo_cb_choose : R.drawable.photo_cb_normal);
            return convertView;
        }
    }
}
