package com.melmevio.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.melmevio.CreditPersonApplication;
import com.melmevio.app.storage.LocalDatabaseRepository;
import com.melmevio.entity.status.SupplementImageEntry;
import com.melmevio.entity.status.UpLoadImageResp;
import com.melmevio.event.SupplementPageEvent;
import com.melmevio.event.SupplementUploadResultEvent;
import com.melmevio.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * 补件图片上传service：先发SupplementUploadResultEvent 0（图片标为上传中），逐张multipart上传，
 * 上传失败的路径记入"SUPPLEMENT_PREFERENCES_NAME1"+类型，再发结果事件（标志0成功、3失败）并让
 * 页面重新加载。服务端错误码3007（不在补件状态）和MAX_LIMIT（张数已满）各自发一个事件后结束。
 */
public class SupplementUploadImageService extends IntentService {

    private static final String UPLOAD_URL = "https://app.normal.lender.example/supplement/uploadSupplementFile";

    public SupplementUploadImageService() {
        super("SupplementUploadImageService");
    }

    public static Intent createIntent(Context context, String type, String applyId,
            ArrayList<SupplementImageEntry> entries, String action) {
        Intent intent = new Intent(context, SupplementUploadImageService.class);
        intent.putExtra("type", type);
        intent.putExtra("applyId", applyId);
        intent.putExtra("entries", entries);
        intent.putExtra("action", action);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String type = intent.getStringExtra("type");
        String applyId = intent.getStringExtra("applyId");
        String action = intent.getStringExtra("action");
        ArrayList<SupplementImageEntry> entries = (ArrayList<SupplementImageEntry>) intent.getSerializableExtra("entries");
        if (entries == null || entries.isEmpty()) {
            return;
        }
        for (SupplementImageEntry entry : entries) {
            entry.setUoloadFlag(1);
            entry.setFileType(type);
            if (entry.getUuid() == null) {
                entry.setUuid(UUID.randomUUID().toString());
            }
        }
        post(0, action, null, null, null, new ArrayList<SupplementImageEntry>(entries));

        ArrayList<SupplementImageEntry> results = new ArrayList<SupplementImageEntry>();
        LocalDatabaseRepository store = LocalDatabaseRepository.open(this, "SUPPLEMENT_PREFERENCES_NAME1");
        ArrayList<String> failedPaths = store.load("SUPPLEMENT_PREFERENCES_NAME1" + type);
        for (SupplementImageEntry entry : entries) {
            UpLoadImageResp resp = upload(applyId, type, entry.getFileURL());
            if (resp != null && resp.getStatus() == 1 && "3007".equals(resp.getBerrorcode())) {
                post(1, action, "3007", null, resp.getBerrormsg(), results);
                return;
            }
            if (resp != null && resp.getStatus() == 1 && "MAX_LIMIT".equals(resp.getBerrorcode())) {
                post(1, action, null, "MAX_LIMIT", resp.getBerrormsg(), results);
                return;
            }
            SupplementImageEntry result = new SupplementImageEntry();
            result.setUuid(entry.getUuid());
            result.setFileURL(entry.getFileURL());
            result.setFileType(type);
            result.setUoloadFlag(resp != null && resp.getStatus() == 0 ? 0 : 3);
            if (result.getUoloadFlag() == 3 && !failedPaths.contains(entry.getFileURL())) {
                failedPaths.add(entry.getFileURL());
            }
            results.add(result);
        }
        store.save(failedPaths, "SUPPLEMENT_PREFERENCES_NAME1" + type);
        post(1, action, null, "", "", results);

        SupplementPageEvent pageEvent = new SupplementPageEvent();
        pageEvent.setType(0);
        EventBus.getDefault().post(pageEvent);
    }

    private void post(int status, String action, String code, String resultType, String message,
            ArrayList<SupplementImageEntry> entries) {
        SupplementUploadResultEvent event = new SupplementUploadResultEvent();
        event.setStatus(status);
        event.setAction(action);
        event.setCode(code);
        event.setResultType(resultType == null ? "" : resultType);
        event.setResultMessage(message);
        event.setEntries(entries);
        EventBus.getDefault().post(event);
    }

    /** multipart上传一张图片；失败时返回null */
    private UpLoadImageResp upload(String applyId, String type, String path) {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            File file = new File(path);
            conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            String token = CreditPersonApplication.getInstance().getAccountInfo().getToken();
            String[][] fields = {{"token", token == null ? "" : token}, {"applyId", applyId}, {"fileType", type}};
            for (String[] field : fields) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                        + field[1] + "\r\n").getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            try {
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream body = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try {
                for (int n; (n = body.read(buffer)) != -1;) {
                    text.write(buffer, 0, n);
                }
            } finally {
                body.close();
            }
            return new Gson().fromJson(text.toString("UTF-8"), UpLoadImageResp.class);
        } catch (Exception e) {
            LogUtil.logError("SupplementUploadImageService", path + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
