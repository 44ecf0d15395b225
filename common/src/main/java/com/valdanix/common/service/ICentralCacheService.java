package com.valdanix.common.service;

import java.util.Collection;

/**
 * 集中缓存服务
 */
public interface ICentralCacheService {

	/**
	 * 删除多个缓存
	 * @param keys
	 */
	void removeObjects(Collection<String> keys);

	/**
	 * 缓存中是否有该键
	 * @param key
	 * @return
	 */
	boolean containsKey(String key);
}
