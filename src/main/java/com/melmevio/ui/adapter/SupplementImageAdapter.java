package com.melmevio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.callback.LimitCallback;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.event.SupplementInfoEvent;
import com.melmevio.event.SupplementPageEvent;
import com.melmevio.exception.AppException;
import com.melmevio.netservice.NetServiceLocator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 补件某一类型的图片网格。上传标志：0已上传，1上传中，3上传失败。最后一格是添加图片，点击时经
 * LimitCallback.onLimit(提示, 新图片序号, 0)交给页面选择图片来源；已上传的图片可删除，删除后发
 * SupplementPageEvent 0让页面重新加载。
 */
public class SupplementImageAdapter extends BaseAdapter {

    private ArrayList<SupplementImageEntry> items;
    private final Context context;
    private final String type;
    private final String applyId;
    private final LimitCallback callback;

    public SupplementImageAdapter(ArrayList<SupplementImageEntry> items, Context context, String type,
            String applyId, LimitCallback callback) {
        this.items = items == null ? new ArrayList<SupplementImageEntry>() : items;
        this.context = context;
        this.type = type;
        this.applyId = applyId;
        this.callback = callback;
    }

    public ArrayList<SupplementImageEntry> getItems() {
        return items;
    }

    public ArrayList<SupplementImageEntry> getAllItems() {
        return items;
    }

    public void setItems(ArrayList<SupplementImageEntry> items) {
        this.items = items == null ? new ArrayList<SupplementImageEntry>() : items;
    }

    public int getUploadedCount() {
        int count = 0;
        for (SupplementImageEntry entry : items) {
            if (entry.getUoloadFlag() == 0) {
                count++;
            }
        }
        return count;
    }

    public int getTotalCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.supplement_gridview_detial_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.supplement_item_image);
        TextView state = (TextView) view.findViewById(R.id.supplement_item_state);
        ImageView delete = (ImageView) view.findViewById(R.id.supplement_item_delete);
        if (position == items.size()) {
            image.setImageResource(R.drawable.btn_add);
            state.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onLimit("请选择第" + (items.size() + 1) + "张图片的来源", items.size() + 1, 0);
                }
            });
            return view;
        }
        final SupplementImageEntry entry = items.get(position);
        String url = entry.getFileURL();
        ImageLoader.getInstance().displayImage(url != null && url.startsWith("/") ? "file://" + url : url, image);
        view.setOnClickListener(null);
        state.setVisibility(entry.getUoloadFlag() == 0 ? View.GONE : View.VISIBLE);
        state.setText(entry.getUoloadFlag() == 3 ? "上传失败" : "上传中");
        delete.setVisibility(entry.getUoloadFlag() == 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new DeleteTask(entry.getUuid())).start();
            }
        });
        return view;
    }

    /** 删除已上传的补件影像文件 */
    private class DeleteTask implements Runnable, RespCallback {
        final String fileId;

        DeleteTask(String fileId) {
            this.fileId = fileId;
        }

        @Override
        public void run() {
            try {
                NetServiceLocator.getInfoService().queryBankCard(applyId, fileId, this);
            } catch (AppException e) {
                onUpdate("", e.generateTips(context));
            }
        }

        @Override
        public void onResp(BaseResp resp) {
            SupplementPageEvent event = new SupplementPageEvent();
            event.setType(0);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onValues(String code, String message) {
        }

        @Override
        public void onUpdate(String code, String message) {
            SupplementInfoEvent event = new SupplementInfoEvent();
            event.setType(2);
            event.setMessage(message);
            EventBus.getDefault().post(event);
        }
    }
}
