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
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.dialog.CommonDialog;
import com.melmevio.util.PictureStore;
import com.melmevio.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 资料页上一类图片（PictureStore中该类型）的网格：上传中、上传失败的图片带标记，已上传的可删除（服务器上一并删除），
 * 末尾的添加格向页面的handler发501。
 */
public class MaterialAdapter extends BaseAdapter {
    public static final int MSG_ADD = 501;

    protected final Activity activity;
    protected final Handler handler;
    protected final int fileType;
    protected final boolean canAdd;
    protected final boolean canDelete;
    protected ArrayList<PictureInfo> pictures;

    public MaterialAdapter(Activity activity, Handler handler, int fileType, boolean canAdd, boolean canDelete) {
        this.activity = activity;
        this.handler = handler;
        this.fileType = fileType;
        this.canAdd = canAdd;
        this.canDelete = canDelete;
        this.pictures = PictureStore.getPicturesByType(fileType);
    }

    /** 重新读取该类型的图片并刷新 */
    public void refreshData(int type) {
        pictures = PictureStore.getPicturesByType(type);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size() + (canAdd ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.loan_picture_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.loan_picture_image);
        TextView status = (TextView) view.findViewById(R.id.loan_picture_status);
        ImageView delete = (ImageView) view.findViewById(R.id.loan_picture_delete);
        if (position == pictures.size()) {
            image.setImageResource(R.drawable.upload_add_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(MSG_ADD);
                }
            });
            return view;
        }
        final PictureInfo info = pictures.get(position);
        showPicture(image, info);
        int flag = info.getUpProcessFlag();
        if (flag == PictureInfo.UPLOAD_FAILED) {
            status.setText(R.string.picture_upload_failed);
            status.setVisibility(View.VISIBLE);
        } else if (flag == PictureInfo.NOT_UPLOAD || flag == PictureInfo.UPLOADING) {
            status.setText(R.string.picture_uploading);
            status.setVisibility(View.VISIBLE);
        }
        if (canDelete && info.getId() != -1) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(info);
                }
            });
        }
        return view;
    }

    /** 本地文件存在时显示缩略图；只有地址时等下载服务取回 */
    protected void showPicture(ImageView image, PictureInfo info) {
        if (info.getFilePath() != null && new File(info.getFilePath()).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(info.getFilePath(), options));
        } else {
            image.setImageResource(R.drawable.upload_ing);
        }
    }

    final void confirmDelete(final PictureInfo info) {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.show(activity);
        dialog.messageText.setText(R.string.picture_delete_confirm);
        dialog.getLeftButton().setText(R.string.picture_cancel);
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setText(R.string.picture_delete);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deleteOnServer(info);
                    }
                }).start();
            }
        });
    }

    /** 在后台线程中删除服务器上的图片，成功后从PictureStore中去掉 */
    final void deleteOnServer(final PictureInfo info) {
        try {
            NetServiceLocator.getCardService().deleteMaterials(String.valueOf(fileType),
                    String.valueOf(info.getId()), new RespCallback() {
                        @Override
                        public void onResp(BaseResp baseResp) {
                            ArrayList<PictureInfo> list = PictureStore.loadPictureList();
                            list.remove(info);
                            PictureStore.savePictureList(list);
                            show(null);
                        }

                        @Override
                        public void onValues(String type, String value) {
                            show(value);
                        }

                        @Override
                        public void onUpdate(String type, String value) {
                            show(value);
                        }
                    });
        } catch (Exception e) {
            show(e.getMessage());
        }
    }

    private void show(final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    ToastUtil.showText(activity, error, ToastUtil.DURATION_SHORT);
                }
                refreshData(fileType);
            }
        });
    }
}
