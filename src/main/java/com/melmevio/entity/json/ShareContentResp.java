package com.melmevio.entity.json;

import com.melmevio.entity.base.BaseResp;

/**
 * 活动页分享内容的返回
 */
public class ShareContentResp extends BaseResp {

    private ShareContentData data;

    public ShareContentData getData() {
        return data;
    }

    public static class ShareContentData {
        private String shareTitle;
        private String shareImgUrl;
        private String shareUrl;
        private String shareContent;
        private String customShareTitle;
        private String customShareDesc;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getCustomShareTitle() {
            return customShareTitle;
        }

        public String getCustomShareDesc() {
            return customShareDesc;
        }
    }
}
