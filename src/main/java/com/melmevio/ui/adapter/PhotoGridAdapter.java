package com.melmevio.ui.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;

import java.util.ArrayList;

/**
 * 裁剪上传页（CropImageActivity）的图片网格：已上传的图片带标记，点未上传的图片把它移出；
 * 末尾的添加格向handler发500（选择来源）。
 */
public class PhotoGridAdapter extends BaseAdapter {
    public static final int MSG_CHOOSE = 500;

    private final Activity activity;
    private final ArrayList<String> selectedPaths;
    private final ArrayList<String> uploadedPaths;
    private final int viewFlag;
    private final Handler handler;

    public PhotoGridAdapter(Activity activity, ArrayList<String> selectedPaths, ArrayList<String> uploadedPaths,
            int viewFlag, Handler handler) {
        this.activity = activity;
        this.selectedPaths = selectedPaths;
        this.uploadedPaths = uploadedPaths;
        this.viewFlag = viewFlag;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.crop_image_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.crop_image_item_image);
        TextView status = (TextView) view.findViewById(R.id.crop_image_item_status);
        if (position == selectedPaths.size()) {
            image.setImageResource(R.drawable.upload_add_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(MSG_CHOOSE);
                }
            });
            return view;
        }
        final String path = selectedPaths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        if (uploadedPaths.contains(path)) {
            status.setVisibility(View.VISIBLE);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPaths.remove(path);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
}
