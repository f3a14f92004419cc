package com.melmevio.netservice;

import com.melmevio.app.AppController;
import com.melmevio.callback.RespCallback;
import com.melmevio.entity.base.BaseResp;
import com.melmevio.entity.normalentry.DictionaryResp;
import com.melmevio.entity.normalentry.DirtionaryEntry;
import com.melmevio.util.DictionaryLoader;

/**
 * Every callback leaves a dictionary cached under "init_dirtionary". onResp stores the server
 * copy, and the other two store the locally loaded one.
 */
class DictionaryCallback implements RespCallback {

	final DictionaryTask task;

	DictionaryCallback(DictionaryTask task) {
		this.task = task;
	}

	@Override
	public void onResp(BaseResp resp) {
		DictionaryResp response = (DictionaryResp) resp;
		AppController.getInstance().getDataCache().put("init_dirtionary", response.getData());
		// persist follows put so the persisted copy holds the entry just stored. Both calls must use
		// the same key.
		AppController.getInstance().getDataCache().persist("init_dirtionary");
	}

	// on failure the locally loaded dictionary is cached instead
	@Override
	public void onValues(String code, String message) {
		DirtionaryEntry entry = DictionaryLoader.loadDictionary();
		AppController.getInstance().getDataCache().put("init_dirtionary", entry);
		AppController.getInstance().getDataCache().persist("init_dirtionary");
	}

	@Override
	public void onUpdate(String code, String message) {
		// This is the same local fallback as onValues.
		DirtionaryEntry entry = DictionaryLoader.loadDictionary();
		AppController.getInstance().getDataCache().put("init_dirtionary", entry);
		AppController.getInstance().getDataCache().persist("init_dirtionary");
	}

}
