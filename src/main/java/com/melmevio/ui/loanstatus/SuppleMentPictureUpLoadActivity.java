package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melmevio.R;
import com.melmevio.app.storage.LocalDatabaseRepository;
import com.melmevio.app.store.PictureRepository;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.service.SupplementUploadImageService;
import com.melmevio.ui.BasicActivity;
import com.melmevio.ui.photo.utils.PhotoPickerIntent;
import com.melmevio.util.UiUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 补件选图上传：列出该类型已选的图片（"SUPPLEMENT_PREFERENCES_NAME2"存储，按类型），可从相册添加，
 * 点上传后交给SupplementUploadImageService并清空已选
 */
public class SuppleMentPictureUpLoadActivity extends BasicActivity implements View.OnClickListener {

    private static final int REQUEST_ALBUM = 2;

    String pictureType;
    String applyId;
    int selectedIndex;
    private LinearLayout listLayout;

    public static void start(Activity activity, String type, String applyId, int selectedIndex) {
        Intent intent = new Intent(activity, SuppleMentPictureUpLoadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("applyId", applyId);
        intent.putExtra("selectedIndex", selectedIndex);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.supplement_select_picture;
    }

    @Override
    protected String getPageName() {
        return "补件图片上传";
    }

    @Override
    protected void initViews() {
        setTitle("上传图片");
        pictureType = getIntent().getStringExtra("type");
        applyId = getIntent().getStringExtra("applyId");
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        listLayout = (LinearLayout) findViewById(R.id.supplement_select_list);
        findViewById(R.id.supplement_select_album).setOnClickListener(this);
        findViewById(R.id.supplement_select_upload).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showPictures();
    }

    final ArrayList<String> loadPaths() {
        return LocalDatabaseRepository.open(this, "SUPPLEMENT_PREFERENCES_NAME2").load(pictureType);
    }

    private void showPictures() {
        listLayout.removeAllViews();
        ArrayList<String> paths = loadPaths();
        for (int i = 0; i < paths.size(); i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(UiUtil.dpToPx(this, 96), UiUtil.dpToPx(this, 96)));
            image.setSelected(i == selectedIndex);
            ImageLoader.getInstance().displayImage("file://" + paths.get(i), image);
            listLayout.addView(image);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplement_select_album:
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setMaxCount(9);
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            case R.id.supplement_select_upload:
                ArrayList<SupplementImageEntry> entries = new ArrayList<SupplementImageEntry>();
                for (String path : loadPaths()) {
                    SupplementImageEntry entry = new SupplementImageEntry();
                    entry.setFileURL(path);
                    entry.setFileType(pictureType);
                    entries.add(entry);
                }
                if (!entries.isEmpty()) {
                    startService(SupplementUploadImageService.createIntent(this, pictureType, applyId, entries, "1"));
                }
                LocalDatabaseRepository.open(this, "SUPPLEMENT_PREFERENCES_NAME2").save(null, pictureType);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            // 相册选中的图片在PictureRepository的选图缓存里，取出后加入本类型的已选图片
            PictureRepository repository = PictureRepository.getInstance(this);
            ArrayList<String> paths = loadPaths();
            for (String path : repository.getCachedPaths()) {
                if (!paths.contains(path)) {
                    paths.add(path);
                }
            }
            repository.saveCachedPaths(new ArrayList<String>());
            LocalDatabaseRepository.open(this, "SUPPLEMENT_PREFERENCES_NAME2").save(paths, pictureType);
            showPictures();
        }
    }
}
