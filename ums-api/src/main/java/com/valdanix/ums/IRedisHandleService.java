package com.valdanix.ums;

import java.util.List;
import java.util.Map;

/**
 * 数据处理
 *
 */
public interface IRedisHandleService {

	/**
	 * 读取单个属性
	 * @param key
	 * @return
	 */
	public String getSingle(String key);
	
	/**
	 * 读取多个属性
	 * @param key
	 * @return
	 */
	public List<String> getMulti(String key);
	
	/**
	 * 存储单个属性
	 * @param key
	 * @param value
	 */
	public void storageOne(String key, String value);
	
	/**
	 * 存储多个属性
	 * @param datas
	 */
	public void storageMap(Map<String,String> datas);
	
	/**
	 * 清除指定key
	 * @param key
	 */
	public void clear(String key);
	
	/**
	 * 清除所有key
	 */
	public void clearAll();
	
	/**
	 * 判断key是否存在
	 * @param key
	 * @return
	 */
	public Boolean exist(String key);

}
