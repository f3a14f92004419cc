package com.melmevio.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.json.PictureUploadResp;
import com.melmevio.util.JsonUtil;

/**
 * 单张上传的结果：成功时记下服务器上的地址，失败时标为上传失败，然后通知页面刷新
 */
class SinglePictureCallBack extends RequestCallBack<String> {
	final PictureUploService service;
	final PictureInfo info;

	SinglePictureCallBack(PictureUploService service, PictureInfo info) {
		this.service = service;
		this.info = info;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		PictureUploadResp resp = null;
		try {
			resp = JsonUtil.fromJson2(responseInfo.result, PictureUploadResp.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (resp != null && resp.getStatus() == 0 && resp.getData() != null) {
			service.updateAfterUpload(resp.getData());
		} else {
			service.markFailed(info);
		}
		service.sendBroadcast(service.actionIntent);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		service.markFailed(info);
		service.sendBroadcast(service.actionIntent);
	}
}
