package com.melmevio.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melmevio.entity.PictureInfo;
import com.melmevio.entity.json.PictureUploadResp;
import com.melmevio.util.JsonUtil;

/**
 * 批量上传中一张图片的结果：成功时记下服务器上的地址，失败时标为上传失败；
 * 然后通知页面刷新并上传下一张
 */
class BatchPictureCallBack extends RequestCallBack<String> {
	final PictureUploService service;
	final PictureInfo info;

	BatchPictureCallBack(PictureUploService service) {
		this.service = service;
		this.info = service.pendingList.get(service.uploadIndex);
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
		next();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		service.markFailed(info);
		next();
	}

	private void next() {
		service.sendBroadcast(service.actionIntent);
		service.uploadIndex++;
		service.uploadNext();
	}
}
