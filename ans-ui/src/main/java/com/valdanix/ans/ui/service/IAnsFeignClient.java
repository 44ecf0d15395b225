/*
 * Declares a Spring Cloud Feign client for the service registered under the name "ans", so the UI
 * module can call alarm-type and alarm operations as ordinary Java methods that Feign turns into
 * HTTP requests. Lookups and paged queries use GET with query parameters. Creating, updating and
 * removing alarm types, and raising or disposing alarms, use POST with a JSON body, which is
 * either an AlarmType or a Map. Every response is wrapped in Result, and paged lists are wrapped
 * in QueryResult. Methods share no state, and each is an independent remote call.
 */
package com.valdanix.ans.ui.service;

import com.valdanix.ans.Alarm;
import com.valdanix.ans.AlarmType;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name "ans" is resolved to a host through service discovery rather than a fixed URL. When a
 * call fails and Hystrix support is enabled, Feign invokes the matching method on AnsFallCallback
 * instead, and that class must implement this interface. Each mapping sets produces and consumes
 * to JSON, which fixes the Accept and Content-Type headers sent with every request.
 */
@FeignClient(name="ans",fallback = AnsFallCallback.class)
public interface IAnsFeignClient {
	
	/**
	 * 根据租户id获取告警类型总数
	 * @param tenantId
	 * @return
	 */
	@RequestMapping(value = "countOfAlarmType",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<Integer>  countOfAlarmType(@RequestParam(value = "tenantId") String tenantId);
	
	/**
	 * The Java method name differs from the remote path, which is "findAllAlarmType". The server
	 * matches the query parameters by name, not by their order in this signature. pageIndex and
	 * pageSize are passed through unchanged, so their base and bounds are whatever the "ans"
	 * service expects.
	 */
	@RequestMapping(value = "findAllAlarmType",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<QueryResult<AlarmType>>  findAllAlarmTypeByPage(
			@RequestParam(value = "tenantId") String tenantId,
			@RequestParam(value = "pageIndex") Integer pageIndex,
			@RequestParam(value = "pageSize") Integer pageSize);
	
	/**
	 * Unlike findAlarmTypeByCode below, this returns a typed Result<AlarmType>, so callers get the
	 * payload without a cast.
	 */
	@RequestMapping(value = "findAlarmTypeById",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<AlarmType>  findAlarmTypeById(@RequestParam("id") Long id);
	
	/**
	 * Returns Result<?>, so callers must cast or inspect the payload themselves. Both tenantId and
	 * code are sent as query parameters, which scopes the code lookup to a single tenant.
	 */
	@RequestMapping(value = "findAlarmTypeByCode",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<?>  findAlarmTypeByCode(@RequestParam("tenantId") String tenantId, @RequestParam("code") String code);
	
	/**
	 * 根据告警代码，获得告警类型
	 * @param tenantId
	 * @param codes
	 * @return
	 */
	@RequestMapping(value = "findAlarmTypeByCodes",produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<List<AlarmType>>  findAlarmTypeByCodes(@RequestParam(value = "tenantId") String tenantId,
					@RequestParam(value = "codes") String[] codes);
	
	/**
	 * 添加新的告警类型
	 * 
	 * @param alarmType
	 * @return
	 */
	@RequestMapping(value = "addAlarmType",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<?> addAlarmType(@RequestBody AlarmType alarmType);

	/**
	 * 删除告警类型
	 * 
	 * @param param
	 * @return
	 */
	@RequestMapping(value = "removeAlarmType",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<?> removeAlarmType(@RequestBody Map<String, Object> param);
	
	/**
	 * 更新告警类型
	 * 
	 * @param alarmType
	 * @return
	 */
	@RequestMapping(value = "updateAlarmType",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	Result<?> updateAlarmType(@RequestBody AlarmType alarmType);
	

	/**
	 * 根据id查询告警信息
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "findAlarmById",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<?> findAlarmById(@RequestParam(value = "id") Long id);
	
	/**
	 * 获取当前告警
	 * 
	 * 根据tenantId、告警类型 alarmCodes查询告警信息
	 * 
	 * @param tenantId
	 * @param alarmCodes
	 * @param pageIndex
	 * @param pageSize
	 * @param alarmSource
	 * @param endTime
	 * @param beginTime
	 * @return
	 */
	@RequestMapping(value = "getCurrentAlarms",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<QueryResult<Alarm>> getCurrentAlarms(
			@RequestParam(value = "tenantId") String tenantId,
			@RequestParam(value = "alarmCodes") String[] alarmCodes, 
			@RequestParam(value = "pageIndex") Integer pageIndex,
			@RequestParam(value = "pageSize") Integer pageSize, 
			@RequestParam(value = "alarmSource") String alarmSource, 
			@RequestParam(value = "endTime") Long endTime,
			@RequestParam(value = "beginTime") Long beginTime);
	/**
	 * 获取历史告警
	 * 
	 * @param tenantId
	 * @param alarmCodes
	 * @param beginTime
	 * @param endTime
	 * @param pageIndex
	 * @param pageSize
	 * @param alarmSource
	 * @return
	 */
	@RequestMapping(value = "/getHistoryAlarms",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<?> getHistoryAlarms(@RequestParam(value = "tenantId") String tenantId,
			@RequestParam(value = "alarmCodes") String[] alarmCodes, 
			@RequestParam(value = "beginTime") Long beginTime,
			@RequestParam(value = "endTime") Long endTime, @RequestParam(value = "pageIndex") Integer pageIndex,
			@RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "alarmSource") String alarmSource);

	
	/**
	 * 设备告警
	 */
	@RequestMapping(value = "/postAlarm",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result postAlarm(@RequestBody Map<String, Object> params);
	
	
	/**
	 * 设备告警消除
	 */
	@RequestMapping(value = "/disposeAlarm",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result disposeAlarm(@RequestBody Map<String, Object> params);
	
	@RequestMapping(value = "/findAlarmMessage",method = RequestMethod.GET,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<QueryResult<Alarm>> findAlarmMessage(@RequestParam(value = "alarmCodes") String[] alarmCodes, @RequestParam(value = "alarmSource") String alarmSource, @RequestParam(value = "beginTime") Long beginTime, @RequestParam(value = "endTime") Long endTime, @RequestParam(value = "pageIndex") Integer pageIndex, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "tenantId") String tenantId,
			@RequestParam(value = "isDisposed") String isDisposed);
	
	
	/**
	 * 根据告警类型查询告警信息（POST方式）
	 * 
	 * @param alarmCodes
	 * @param alarmSource
	 * @param beginTime
	 * @param endTime
	 * @param pageIndex
	 * @param pageSize
	 * @param tenantId
	 * @param isDisposed
	 * @return
	 */
	@RequestMapping(value = "/findAlarmMessage",method = RequestMethod.POST,produces = {MediaType.APPLICATION_JSON_VALUE},consumes = {MediaType.APPLICATION_JSON_VALUE})
	public Result<QueryResult<Alarm>> findAlarmMessageP(@RequestParam(value = "alarmCodes") String[] alarmCodes, @RequestParam(value = "alarmSource") String alarmSource, @RequestParam(value = "beginTime") Long beginTime, @RequestParam(value = "endTime") Long endTime, @RequestParam(value = "pageIndex") Integer pageIndex, @RequestParam(value = "pageSize") Integer pageSize, @RequestParam(value = "tenantId") String tenantId,
			@RequestParam(value = "isDisposed") String isDisposed);
}
