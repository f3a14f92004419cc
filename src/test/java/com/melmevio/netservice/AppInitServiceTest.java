package com.melmevio.netservice;

import static org.junit.Assert.assertEquals;

import com.melmevio.callback.RespCallback;
import com.melmevio.entity.StopServiceSingleResp;
import com.melmevio.entity.base.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitServiceTest {

    /** The module-status call goes through DefaultNetHelper to the stand-in and comes back parsed, answered by the module it sent. */
    @Test
    public void queriesServerStatusOfTheModuleSent() {
        final StringBuilder got = new StringBuilder();
        RespCallback callback = new RespCallback() {
            public void onResp(BaseResp resp) {
                StopServiceSingleResp status = (StopServiceSingleResp) resp;
                got.append("resp:").append(status.getStatus()).append('/').append(status.getData().getStatus());
            }

            public void onValues(String type, String value) {
                got.append("values:").append(type);
            }

            public void onUpdate(String type, String value) {
                got.append("update:").append(type).append(':').append(value);
            }
        };
        AppInitService service = new AppInitService();
        service.getUserInfoByKey("SPEED_1", callback);
        assertEquals("resp:0/0", got.toString());
        got.setLength(0);
        service.getUserInfoByKey("", callback);
        assertEquals("update:SRV001:模块名称不能为空", got.toString());
    }
}
