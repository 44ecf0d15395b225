/*
 * A Spring scheduled job that asks the Redis sync service to sync users' functions, and logs the
 * current time before and after the call.
 */
package com.valdanix.ums.job;

import com.valdanix.ums.IRedisSyncService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 将人员拥有的功能列表同步到redis中
 * 
 */
@Component
public class RedisFunctionInit {
	@Autowired
	private IRedisSyncService redisSyncService;
	private static final Logger logger=LoggerFactory.getLogger(RedisFunctionInit.class);
	/**
	 * The six-field cron "0 0 0 * * ?" fires at second 0, minute 0, hour 0, so the sync runs once
	 * a day at midnight.
	 */
	@Scheduled(cron = "0 0 0 * * ? ")
	public void init(){
		logger.info(new Date()+"同步人员功能开始。。。。。。");
		redisSyncService.syncUserFunction();
		logger.info(new Date()+"同步人员功能结束。。。。。。");
	}
	
}
