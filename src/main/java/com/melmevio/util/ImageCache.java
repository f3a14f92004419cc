/*
 * Keeps bitmaps in one shared map from normalized URLs to soft references, so the garbage
 * collector can reclaim images when memory runs low. Callers reach the map through getInstance,
 * and lookups treat a cleared reference the same as a missing entry.
 */
package com.melmevio.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/*
 * 以软引用保存图片的缓存，键为经过规范化的url
 */
public class ImageCache extends HashMap<String, SoftReference<Bitmap>> {

	private static final long serialVersionUID = 1L;

	// 使用单例模式初始化缓存
	private ImageCache() {
	}

	private static ImageCache instance;

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * 通过下载url获取缓存中的图片
	 * @param url 要下载图片的url
	 * @return 对应的图片, 未缓存或已被回收时返回null
	 */
	public Bitmap getImage(String url) {
		// Returns null both when no entry exists and when the bitmap has already been reclaimed.
		return instance.get(KeyNormalizer.normalize(url)) != null &&
				instance.get(KeyNormalizer.normalize(url)).get() != null
			? instance.get(KeyNormalizer.normalize(url)).get()
			: null;
	}

	/**
	 * 查看url下载的图片是否已经缓存
	 * @param url 要下载的图片的url
	 * @return 是否已经缓存
	 */
	public boolean isCached(String url) {
		String key = KeyNormalizer.normalize(url);
		// A key mapped to null, or to a cleared reference, counts as not cached.
		if (this.containsKey(key) && get(key) != null && get(key).get() != null) {
			return true;
		}
		return false;
	}

	// 将图片转换为SoftReference类类型保存，防止出现OutOfMemory错误
	public void putImage(String url, Bitmap bitmap) {
		SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
		// Two URLs that normalize to the same key share one entry, so a later put replaces the
		// earlier image.
		instance.put(KeyNormalizer.normalize(url), softReference);
	}
}
