/*
 * Implements ICentralCacheService on a StringRedisTemplate. The nested AutoConfiguration creates
 * it as a bean only when the Redis template class is on the classpath and a template bean exists.
 * That check runs after the Redis auto-configuration.
 */
package com.valdanix.common.service;

import java.util.Collection;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.CollectionUtils;

/**
 * 基于 Redis 的集中缓存服务
 */
public class RedisCentralCacheService implements ICentralCacheService {

	private final StringRedisTemplate stringRedisTemplate;

	public RedisCentralCacheService(StringRedisTemplate stringRedisTemplate) {
		this.stringRedisTemplate = stringRedisTemplate;
	}

	@Override
	public void removeObjects(Collection<String> keys) {
		// A null or empty collection skips the Redis call entirely.
		if (!CollectionUtils.isEmpty(keys)) {
			stringRedisTemplate.delete(keys);
		}
	}

	@Override
	public boolean containsKey(String key) {
		// hasKey returns a Boolean that may be null; comparing with Boolean.TRUE turns null into
		// false without an unboxing NullPointerException.
		return Boolean.TRUE.equals(stringRedisTemplate.hasKey(key));
	}

	/**
	 * 有 Redis 时自动注册
	 */
	@Configuration
	@ConditionalOnClass(StringRedisTemplate.class)
	@AutoConfigureAfter(RedisAutoConfiguration.class)
	public static class AutoConfiguration {

		@Bean
		@ConditionalOnBean(StringRedisTemplate.class)
		public ICentralCacheService centralCacheService(StringRedisTemplate stringRedisTemplate) {
			return new RedisCentralCacheService(stringRedisTemplate);
		}
	}
}
