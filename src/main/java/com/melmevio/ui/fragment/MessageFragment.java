package com.melmevio.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.app.AppController;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.MessageEntry;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.NoticeMessageResp;
import com.melmevio.entity.json.PersonalMessageResp;
import com.melmevio.net.NetworkUtil;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.ui.BaseFragment;
import com.melmevio.ui.WebActivity;
import com.melmevio.util.AppUtils;
import com.melmevio.util.ToastUtil;

import java.util.ArrayList;

/**
 * 消息中心：系统消息和个人消息两个标签。启动页面的intent里flag为"personal"时先显示个人消息。
 * 个人消息显示后未读的标为已读，可以删除；带链接的消息点击后打开网页，其余显示详情。
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_FAILED = 2;
    private static final int DELETE_SUCCESS = 3;

    TextView systemTab;
    TextView personalTab;
    ListView listView;
    View emptyView;

    boolean personal;
    final ArrayList<MessageEntry> messages = new ArrayList<MessageEntry>();
    MessageAdapter adapter;

    @Override
    protected void createHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                end();
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case LOAD_SUCCESS:
                        showMessages((ArrayList<MessageEntry>) msg.obj);
                        break;
                    case DELETE_SUCCESS:
                        messages.remove(msg.obj);
                        showMessages(new ArrayList<MessageEntry>(messages));
                        break;
                    default:
                        ToastUtil.showText(mApplicationContext, (String) msg.obj, ToastUtil.DURATION_SHORT);
                        break;
                }
            }
        };
    }

    @Override
    protected String getPageName() {
        return "消息中心";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_message_fragment, container, false);
        systemTab = (TextView) view.findViewById(R.id.message_tab_system);
        personalTab = (TextView) view.findViewById(R.id.message_tab_personal);
        listView = (ListView) view.findViewById(R.id.message_list);
        emptyView = view.findViewById(R.id.message_empty);
        systemTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        personal = "personal".equals(getActivity().getIntent().getStringExtra("flag"));
        return view;
    }

    /**
     * 每次回到页面都重新加载所选标签：推送打开时页面在锁屏下、登录前建立，解锁后个人消息才取得到
     */
    @Override
    public void onResume() {
        super.onResume();
        selectTab(personal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_tab_system:
                selectTab(false);
                break;
            case R.id.message_tab_personal:
                selectTab(true);
                break;
            case R.id.message_item_delete:
                deleteMessage((MessageEntry) v.getTag());
                break;
        }
    }

    private void selectTab(boolean personal) {
        this.personal = personal;
        systemTab.setSelected(!personal);
        personalTab.setSelected(personal);
        showMessages(new ArrayList<MessageEntry>());
        if (!NetworkUtil.isNetworkAvailable(mApplicationContext)) {
            ToastUtil.showResource(mApplicationContext, R.string.web_network_unavailable, ToastUtil.DURATION_SHORT);
            return;
        }
        begin(true, R.string.web_loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (MessageFragment.this.personal) {
                    // personalMessage/getMessages
                    NetServiceLocator.getUploadService().sendHead("", "", new LoadCallback(true));
                } else {
                    // systemMessage/getMessages
                    NetServiceLocator.getUploadService().sendInit("", "", new LoadCallback(false));
                }
            }
        }).start();
    }

    final void showMessages(ArrayList<MessageEntry> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void deleteMessage(final MessageEntry entry) {
        begin(false, R.string.web_loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // personalMessage/deleteMessage
                NetServiceLocator.getUploadService().sendDelete(entry.getId(), new RespErrorCallback() {
                    @Override
                    public void onRespSuccess(BaseResp baseResp) {
                        mHandler.obtainMessage(DELETE_SUCCESS, entry).sendToTarget();
                    }

                    @Override
                    public void onRespError(int code, String message) {
                        mHandler.obtainMessage(LOAD_FAILED, message).sendToTarget();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageEntry entry = messages.get(position);
        if (!TextUtils.isEmpty(entry.getMessageUrl())) {
            WebActivity.start(getActivity(), entry.getMessageUrl(), true);
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_detail);
        ((TextView) dialog.findViewById(R.id.message_detail_title)).setText(entry.getMessageTitle());
        ((TextView) dialog.findViewById(R.id.message_detail_time)).setText(formatTime(entry.getCreateTime()));
        ((TextView) dialog.findViewById(R.id.message_detail_content)).setText(entry.getMessageContent());
        dialog.findViewById(R.id.message_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * createTime是秒数
     */
    static String formatTime(String createTime) {
        return TextUtils.isEmpty(createTime) ? "" : AppUtils.formatTimestamp(Long.parseLong(createTime) * 1000);
    }

    /**
     * 列表取到后放进缓存(personal_message/notice_message)；个人消息中未读的随即标为已读
     */
    class LoadCallback implements RespErrorCallback {
        final boolean personal;

        LoadCallback(boolean personal) {
            this.personal = personal;
        }

        @Override
        public void onRespSuccess(BaseResp baseResp) {
            ArrayList<MessageEntry> list;
            if (personal) {
                PersonalMessageResp resp = (PersonalMessageResp) baseResp;
                AppController.getInstance().getDataCache().put("personal_message", resp.getData());
                list = resp.getData().getPerMessageList();
                ArrayList<String> unreadIds = AppUtils.getUnreadMessageIds(list);
                if (unreadIds != null) {
                    // personalMessage/readMessages
                    NetServiceLocator.getUploadService().sendRequest(unreadIds, null);
                }
            } else {
                NoticeMessageResp resp = (NoticeMessageResp) baseResp;
                AppController.getInstance().getDataCache().put("notice_message", resp.getData());
                list = resp.getData().getSysMessageList();
            }
            if (personal == MessageFragment.this.personal) {
                mHandler.obtainMessage(LOAD_SUCCESS, list == null ? new ArrayList<MessageEntry>() : list).sendToTarget();
            }
        }

        @Override
        public void onRespError(int code, String message) {
            mHandler.obtainMessage(LOAD_FAILED, message).sendToTarget();
        }
    }

    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return personal ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        personal ? R.layout.message_item_personal : R.layout.message_item, parent, false);
            }
            MessageEntry entry = messages.get(position);
            ((TextView) convertView.findViewById(R.id.message_item_title)).setText(entry.getMessageTitle());
            ((TextView) convertView.findViewById(R.id.message_item_time)).setText(formatTime(entry.getCreateTime()));
            ((TextView) convertView.findViewById(R.id.message_item_content)).setText(entry.getMessageContent());
            if (personal) {
                // 未读标记
                convertView.findViewById(R.id.message_item_flag).setVisibility(
                        "0".equals(entry.getMessageStatus()) ? View.VISIBLE : View.INVISIBLE);
                View delete = convertView.findViewById(R.id.message_item_delete);
                delete.setTag(entry);
                delete.setOnClickListener(MessageFragment.this);
            }
            return convertView;
        }
    }
}
