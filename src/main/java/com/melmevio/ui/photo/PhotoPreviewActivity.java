package com.melmevio.ui.photo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melmevio.R;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.ui.BasicActivity;

import java.util.ArrayList;

/**
 * 上传前预览已选图片，可删除当前这张：删除的路径同时移出选图缓存，
 * 以结果码1001、DATA_RETURN_ACTIVITY带回给上传页。
 */
public class PhotoPreviewActivity extends BasicActivity {
    ArrayList<String> paths;
    final ArrayList<String> deletedPaths = new ArrayList<String>();
    int position;
    ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_preview;
    }

    @Override
    protected void initViews() {
        paths = getIntent().getStringArrayListExtra("path_list");
        position = getIntent().getIntExtra("position", 0);
        imageView = (ImageView) findViewById(R.id.photo_preview_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点图片看下一张
                position = (position + 1) % paths.size();
                showCurrent();
            }
        });
        Button deleteButton = (Button) findViewById(R.id.photo_preview_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        showCurrent();
    }

    final void showCurrent() {
        setTitle((position + 1) + "/" + paths.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
    }

    final void deleteCurrent() {
        String path = paths.remove(position);
        deletedPaths.add(path);
        PictureRepository repository = PictureRepository.getInstance(this);
        ArrayList<String> cached = repository.getCachedPaths();
        cached.remove(path);
        repository.saveCachedPaths(cached);
        Intent data = new Intent();
        data.putStringArrayListExtra("DATA_RETURN_ACTIVITY", deletedPaths);
        setResult(1001, data);
        if (paths.isEmpty()) {
            finish();
        } else {
            position = position % paths.size();
            showCurrent();
        }
    }

    @Override
    protected String getPageName() {
        return "图片预览";
    }
}
