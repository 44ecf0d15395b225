/*
 * A Spring scheduled job that calls the user service to cache the relation between users and the
 * URLs of their functions. It logs the current time before and after the call.
 */
package com.valdanix.ums.job;

import com.valdanix.ums.IUserService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 将人员和其拥有功能的url路径同步到redis
 * 
 *
 */
@Component
public class RedisUserURLInit {
	@Autowired
	private IUserService userService;
	private static final Logger logger = LoggerFactory.getLogger(RedisUserURLInit.class);
	/**
	 * The cron "0 0/2 * * * ?" fires at second 0 of every second minute starting from minute 0, so
	 * the cache is rebuilt every two minutes.
	 */
	@Scheduled(cron = "0 0/2  * * * ? ")
	public void init(){
		logger.info(new Date()+"同步用户和其拥有功能的url开始。。。。。。");
		userService.cacheUserUrlRel();
		logger.info(new Date()+"同步用户和其拥有功能的url结束。。。。。。");
	}
}
