/*
 * Spring service implementing the string-keyed cache interface over StringRedisTemplate. Single
 * reads and writes, the existence check and the bulk write go straight to Redis value operations.
 * getMulti and clear first expand a pattern through KEYS, then act on the matching keys.
 */
package com.valdanix.ums.service;

import com.valdanix.ums.IRedisHandleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * redis 数据处理，key 可含通配符 * 的方法：getMulti、clear
 */
@Service
public class RedisHandleService implements IRedisHandleService {

	@Resource
	private StringRedisTemplate stringRedisTemplate;

	@Override
	public String getSingle(String key) {
		return stringRedisTemplate.opsForValue().get(key);
	}

	/**
	 * 读取匹配 key（可含通配符）的所有值
	 */
	@Override
	public List<String> getMulti(String key) {
		Set<String> keys = stringRedisTemplate.keys(key);
		if (CollectionUtils.isEmpty(keys)) {
			return new ArrayList<>();
		}
		// multiGet returns values in the iteration order of the key set, with null for any key
		// that expired between the KEYS lookup and this read.
		return stringRedisTemplate.opsForValue().multiGet(keys);
	}

	@Override
	public void storageOne(String key, String value) {
		stringRedisTemplate.opsForValue().set(key, value);
	}

	@Override
	public void storageMap(Map<String, String> datas) {
		if (CollectionUtils.isEmpty(datas)) {
			return;
		}
		stringRedisTemplate.opsForValue().multiSet(datas);
	}

	/**
	 * 删除匹配 key（可含通配符）的所有键
	 */
	@Override
	public void clear(String key) {
		Set<String> keys = stringRedisTemplate.keys(key);
		if (!CollectionUtils.isEmpty(keys)) {
			stringRedisTemplate.delete(keys);
		}
	}

	@Override
	public void clearAll() {
		// Deletes every key that the pattern * matches in the database this template connects to,
		// not only keys written by this service.
		clear("*");
	}

	@Override
	public Boolean exist(String key) {
		return stringRedisTemplate.hasKey(key);
	}
}
