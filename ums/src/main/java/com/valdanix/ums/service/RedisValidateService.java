/*
 * Answers permission questions for a user by combining a database user lookup with Redis keys
 * built from the prefix and separator constants. hasFunction grants every function to root users
 * and otherwise checks for a per-user, per-function key. getBsMenuJson reads the menu JSON cached
 * under a per-user, per-system key. Both treat a null from RedisHandleService.getSingle as
 * "nothing stored".
 */
package com.valdanix.ums.service;

import com.valdanix.common.util.StringUtils;
import com.valdanix.ums.IRedisValidateService;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.model.UmsUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RedisValidateService implements IRedisValidateService{
    @Autowired
    private IUserDao userDao;
    @Autowired
    private RedisHandleService redisHandleService;


    public static final String REDIS_PRE_MENU = "menu";
    public static final String REDIS_PRE_FUNCTION = "function";
    public static final String REDIS_SEPARATOR = "_";
    public static final String REDIS_EXISTS_VALUE = "1";



    /**
     * 根据用户id和功能编码判断该用户是否有该权限
     */
    public boolean hasFunction(String userId, String functionCode) {

        boolean isHasFunction = false;

        // Arguments rejected by StringUtils.isBlank return false before any database or Redis
        // access.
        if(StringUtils.isBlank(userId) ||
        		StringUtils.isBlank(functionCode)){
            return false;
        }

        //判断用户是否超级用户，超级用户的权限验证直接返回true
        UmsUser umsUser = userDao.findOne(userId);
		if(umsUser == null){
        	return false;
        }
        // Root users are decided here, so their permissions never depend on what is cached in
        // Redis.
        if (UmsUser.IS_ROOT_YES.equals(umsUser.getRoot())) {
			return true;//超级用户
		}
        
        //非超级用户走以下判断逻辑
        //查询redis中该用户的功能权限 redisKey:[function_userId_functionCode]
	    String redisKey = REDIS_PRE_FUNCTION + REDIS_SEPARATOR + userId + REDIS_SEPARATOR + functionCode;
	    String value = redisHandleService.getSingle(redisKey);
	    // Any non-null value grants the function; the stored value is not compared with
	    // REDIS_EXISTS_VALUE.
	    if(value == null){
            isHasFunction = false;
        }else {
            isHasFunction = true;
        }
        return isHasFunction;
    }

    /**
     * 根据用户id及系统编码，从redis获取该用户的菜单json
     */
    public String getBsMenuJson(String userId, String systemCode) {
    	// Same layout as the function key, e.g. "menu_u1_crm" for systemCode "crm"; the raw cached
    	// string or null is returned.
    	String redisKey = REDIS_PRE_MENU + REDIS_SEPARATOR + userId + REDIS_SEPARATOR + systemCode;
    	return redisHandleService.getSingle(redisKey);
    }
}
