package com.melmevio.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melmevio.R;
import com.melmevio.ui.photo.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * 上传页上已选（未上传）图片的网格：点图片打开预览（可删除，请求码1000），末尾的添加格向handler发501。
 * 列表由页面持有，原处修改后调用notifyDataSetChanged。
 */
public class PictureGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> selectedPaths;
    private final ArrayList<String> removedPaths;
    private final int fileType;
    private final int mode;
    private final Handler handler;

    public PictureGridAdapter(Activity activity, ArrayList<String> selectedPaths, ArrayList<String> removedPaths,
            int fileType, int mode, Handler handler) {
        this.activity = activity;
        this.selectedPaths = selectedPaths;
        this.removedPaths = removedPaths;
        this.fileType = fileType;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return selectedPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < selectedPaths.size() ? selectedPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.loan_picture_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.loan_picture_image);
        if (position == selectedPaths.size()) {
            image.setImageResource(R.drawable.upload_add_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(MaterialAdapter.MSG_ADD);
                }
            });
            return view;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(selectedPaths.get(position), options));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("path_list", new ArrayList<String>(selectedPaths));
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 1000);
            }
        });
        return view;
    }
}
