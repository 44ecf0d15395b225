/*
 * Rebuilds per-user menu and function entries in Redis from the database for every user id the
 * user SQL DAO returns. For each user, the old keys under the user's prefix are cleared first.
 * Fresh entries are then written: menus as one JSON-serialized menu tree per business system code,
 * and functions as one key per function code. Errors are logged and the loop moves on, so one
 * failing user or code does not stop the rest. The class-level @Transactional wraps each public
 * method in a transaction.
 */
package com.valdanix.ums.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.ums.IAppMenuService;
import com.valdanix.ums.IRedisSyncService;
import com.valdanix.ums.dao.IAppFunctionSqlDao;
import com.valdanix.ums.dao.IUserSqlDao;
import com.valdanix.ums.dto.AppMenuDto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class RedisSyncService implements IRedisSyncService {

    private final static Logger logger = LoggerFactory
            .getLogger(RedisSyncService.class);

    @Resource
    private IUserSqlDao userSqlDao;
    
    @Autowired
    private RedisHandleService redisHandleService;
    
    @Autowired
    private IAppMenuService appMenuService;
    
    @Autowired
    private IAppFunctionSqlDao appFunctionSqlDao;

	/**
	 * Keys take the form prefix, separator, user id, separator, code. The methods below spell the
	 * prefixes as literals with the same text.
	 */
	public static final String REDIS_PRE_MENU = "menu";
	public static final String REDIS_PRE_FUNCTION = "function";
	public static final String REDIS_SEPARATOR = "_";
	/**
	 * Every function key is written with this same value, and the key name carries the function
	 * code.
	 */
	public static final String REDIS_EXISTS_VALUE = "1";
    
    @Override
    public void syncUserMenu() {
        List<String> userIds = userSqlDao.getAllUserIds();
        if (CollectionUtils.isEmpty(userIds)){
            return;
        }

        String redisKey = "";
        String redisValue = "";
        // One ObjectMapper serves the whole run.
        ObjectMapper objectMapper = new ObjectMapper();
        for (String userId: userIds){
	        List<String> codes = userSqlDao.getBusinessSystemCodeList(userId);
	
	        // For example, user u1 with system code sys gets key menu_u1_sys, and the pattern
	        // menu_u1_* handed to clear covers all of that user's menu keys.
	        String redisKeyPre = "menu_" + userId + "_";
	        
	        //删除用户下面的所有菜单
	        try {
	        	// Clearing comes first so that codes the user no longer has leave no old key
	        	// behind. A failed clear is only logged, and new entries are still written.
	        	redisHandleService.clear(redisKeyPre + "*");
			} catch (Exception e) {
				logger.error("ID[" + userId + "]的用户菜单同步redis时，删除原菜单失败！" + new Date().toString());
				e.printStackTrace();
			}
	        // Users with no system codes keep no menu keys.
	        if (CollectionUtils.isEmpty(codes)){
	            continue;
	        }
	        for (String syscode:codes){
	            try {
	                // A failure for one system code is logged, and the next code is still tried.
	                AppMenuDto appMenuDto = appMenuService.getMenuTree(syscode, userId);
	
	                redisKey = redisKeyPre + syscode;
	                redisValue = objectMapper.writeValueAsString(appMenuDto);
	
	                redisHandleService.storageOne(redisKey, redisValue);
	                
	            }catch (Exception e){
	                logger.error("ID[" + userId + "]的用户菜单同步redis失败！" + new Date().toString());
	                e.printStackTrace();
	            }
	        }
        }
    }

    @Override
    public void syncUserFunction() {
        List<String> userIds = userSqlDao.getAllUserIds();
        if (CollectionUtils.isEmpty(userIds)){
            return;
        }

        String redisKey = "";
        for (String userId: userIds){

	        // As with menus, every user's function keys are cleared, even when they end up with no
	        // functions.
	        String redisKeyPre = "function_" + userId + "_";
	        
	        //删除用户下面的所有功能
	        try {
	        	redisHandleService.clear(redisKeyPre + "*");
			} catch (Exception e) {
				logger.error("ID[" + userId + "]的用户功能号同步redis时，删除原功能失败！" + new Date().toString());
				e.printStackTrace();
			}
	        
	        //插入用户拥有的功能号
	        List<String> allFunctions = appFunctionSqlDao.getAllFunctions(userId);
	        Map<String, String> redisDataMap = new HashMap<String, String>();
			if (!CollectionUtils.isEmpty(allFunctions)) {
					for (String functionCode : allFunctions){
	
						redisKey = redisKeyPre + functionCode;
	
						redisDataMap.put(redisKey, REDIS_EXISTS_VALUE);
	
					}
			}
			
	        try {
	        	// A failure here is logged for this user, and the loop continues with the next
	        	// user.
	        	redisHandleService.storageMap(redisDataMap);
			} catch (Exception e) {
				logger.error("ID[" + userId + "]的用户功能号同步redis时失败！" + new Date().toString());
				e.printStackTrace();
			}

        }
    }
}
