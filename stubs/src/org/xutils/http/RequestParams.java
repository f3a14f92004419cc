// Stand-in for xUtils 3: what one HTTP request sends and where a download goes. HttpManager reads
// the fields.
package org.xutils.http;

import org.xutils.common.util.KeyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RequestParams {
    final String uri;
    final List<KeyValue> bodyParams = new ArrayList<KeyValue>();
    boolean multipart;
    String saveFilePath;
    boolean autoResume;
    boolean cancelFast;
    Executor executor;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new KeyValue(name, value));
    }

    /** A file parameter makes a POST go out as multipart. */
    public void addBodyParameter(String name, File value) {
        bodyParams.add(new KeyValue(name, value));
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    /** A download is written to this path (through "path.tmp" until it is complete). */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** Continue a partial download (the .tmp file) with a Range request. */
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /**
     * The app only passes false: the file keeps the save path and is not renamed after the
     * server's file name, which is all this stand-in does.
     */
    public void setAutoRename(boolean autoRename) {
    }

    /** Cancel closes the connection at once instead of waiting for the next read. */
    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
