package com.melmevio.ui.loanstatus;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.entity.status.SupplementImageResp;
import com.melmevio.entity.status.SupplementPictureEntry;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BasicActivity;
import com.melmevio.util.PictureStore;
import com.melmevio.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 补充图片资料：列出要补的图片类型（fileType为逗号分隔的类型代码），已有图片的类型标为已上传，
 * 点一项进入该类型的图片页
 */
public class SuppleMentPictureActivity extends BasicActivity implements View.OnClickListener {

    String supplementId;
    String applyId;
    ArrayList<SupplementPictureEntry> pictures;
    private LinearLayout listLayout;

    public static void start(Activity activity, String supplementId, String fileType, String applyId) {
        Intent intent = new Intent(activity, SuppleMentPictureActivity.class);
        intent.putExtra("supplementId", supplementId);
        intent.putExtra("fileType", fileType);
        intent.putExtra("applyId", applyId);
        activity.startActivity(intent);
        UiUtil.pushLeftTransition(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.supplement_picture_layout;
    }

    @Override
    protected String getPageName() {
        return "补充图片资料";
    }

    @Override
    protected void initViews() {
        setTitle("图片信息");
        supplementId = getIntent().getStringExtra("supplementId");
        applyId = getIntent().getStringExtra("applyId");
        String fileType = getIntent().getStringExtra("fileType");
        pictures = PictureStore.buildSupplementPictures(this,
                fileType == null ? null : new ArrayList<String>(Arrays.asList(fileType.split(","))));
        listLayout = (LinearLayout) findViewById(R.id.supplement_picture_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetServiceLocator.getInfoService().queryContract(supplementId, new FilesCallback());
                } catch (AppException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** 按已有文件标记各类型，并重画列表 */
    final void showPictures(ArrayList<SupplementImageEntry> files) {
        listLayout.removeAllViews();
        if (pictures == null) {
            return;
        }
        for (SupplementPictureEntry picture : pictures) {
            for (SupplementImageEntry file : files) {
                if (picture.getType().equals(file.getFileType())) {
                    picture.setFlag(true);
                }
            }
            View item = LayoutInflater.from(this).inflate(R.layout.supplement_gridview_item, listLayout, false);
            ((ImageView) item.findViewById(R.id.supplement_picture_icon)).setImageResource(picture.getDrawableValue());
            ((TextView) item.findViewById(R.id.supplement_picture_text)).setText(picture.getTextValue());
            ((TextView) item.findViewById(R.id.supplement_picture_state)).setText(picture.isFlag() ? "已上传" : "去上传");
            item.setTag(picture.getType());
            item.setOnClickListener(this);
            listLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        SupplementPictureDetialActivity.start(this, (String) v.getTag(), supplementId, applyId);
    }

    private class FilesCallback implements RespCallback {
        @Override
        public void onResp(BaseResp resp) {
            final ArrayList<SupplementImageEntry> files = ((SupplementImageResp) resp).getData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPictures(files == null ? new ArrayList<SupplementImageEntry>() : files);
                }
            });
        }

        @Override
        public void onValues(String code, String message) {
        }

        @Override
        public void onUpdate(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPictures(new ArrayList<SupplementImageEntry>());
                }
            });
        }
    }
}
