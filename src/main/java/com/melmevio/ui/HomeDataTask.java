package com.melmevio.ui;

import com.melmevio.app.AppController;
import com.melmevio.app.AppUpdater;
import com.melmevio.callback.RespCallback;
import com.melmevio.exception.AppException;
import com.melmevio.callback.RespErrorCallback;
import com.melmevio.entity.NewMessage;
import com.melmevio.entity.Update;
import com.melmevio.entity.WebInfoList;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.json.HotResp;
import com.melmevio.entity.json.NewMessageResp;
import com.melmevio.entity.json.WebListResp;
import com.melmevio.entity.json.YrdAsInitInterestResp;
import com.melmevio.netservice.NetServiceLocator;
import com.melmevio.util.AppUtils;

/**
 * 首页启动时在后台取：页面配置(web_list)、利率(fastloan_apply_fee)、热门活动、新消息和版本更新，
 * 结果交给首页显示；有新版本时弹出更新框，强制更新时回到首页也再次弹出。
 */
class HomeDataTask implements Runnable {

    final MainActivity activity;
    WebInfoList webList;
    boolean hasHot;
    boolean hasNewMessage;

    HomeDataTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetServiceLocator.getUploadService().sendInit(new Result() {
            @Override
            public void onRespSuccess(BaseResp baseResp) {
                webList = ((WebListResp) baseResp).getData();
                AppController.getInstance().getDataCache().put("web_list", webList);
            }
        });
        NetServiceLocator.getUploadService().sendCheck(new Result() {
            @Override
            public void onRespSuccess(BaseResp baseResp) {
                AppController.getInstance().getDataCache().put("fastloan_apply_fee",
                        ((YrdAsInitInterestResp) baseResp).getData());
            }
        });
        NetServiceLocator.getUploadService().sendHead(new Result() {
            @Override
            public void onRespSuccess(BaseResp baseResp) {
                AppController.getInstance().getDataCache().put("hot_activity", ((HotResp) baseResp).getData());
                hasHot = ((HotResp) baseResp).getData().getIsHaveHot() == 1;
            }
        });
        NetServiceLocator.getUploadService().sendGet(AppUtils.getFirstMessageTime(true),
                AppUtils.getFirstMessageTime(false), new Result() {
            @Override
            public void onRespSuccess(BaseResp baseResp) {
                NewMessage newMessage = ((NewMessageResp) baseResp).getData();
                hasNewMessage = newMessage != null && (newMessage.getHasPer() == 1 || newMessage.getHasSys() == 1);
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showHomeData(webList, hasHot, hasNewMessage);
            }
        });
        try {
            NetServiceLocator.getLoginService().getUserBaseInfo(new RespCallback() {
                @Override
                public void onResp(BaseResp baseResp) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Update update = (Update) AppController.getInstance().getDataCache().get("update_app_data");
                            activity.setNeedUpdateCheck(update.isForce_update());
                            AppUpdater.getInstance().checkUpdate(activity);
                        }
                    });
                }

                @Override
                public void onValues(String type, String value) {
                }

                @Override
                public void onUpdate(String type, String value) {
                }
            });
        } catch (AppException e) {
            e.printStackTrace();
        }
    }

    abstract static class Result implements RespErrorCallback {
        @Override
        public void onRespError(int code, String message) {
        }
    }
}
