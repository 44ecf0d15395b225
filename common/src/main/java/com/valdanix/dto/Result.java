/*
 * The standard response envelope. The factories set rc: newSuccess leaves msg null and newFaild
 * leaves ret null. Because an int field defaults to 0, a Result built with the constructor and
 * never given an rc reads as SUCCESS. Callers also receive other rc values, such as the 10003
 * checked in the gateway test.
 */
package com.valdanix.dto;

import java.io.Serializable;

/**
 * 接口统一返回结果
 * rc 0 为成功，1 为失败
 */
@SuppressWarnings("serial")
public class Result<T> implements Serializable {

	/** 成功 */
	public static final int SUCCESS = 0;

	/** 失败 */
	public static final int FAILD = 1;

	/** 返回码 */
	private int rc;

	/** 返回信息 */
	private String msg;

	/** 返回数据 */
	private T ret;

	public static <T> Result<T> newSuccess() {
		return newSuccess(null);
	}

	public static <T> Result<T> newSuccess(T ret) {
		Result<T> result = new Result<T>();
		result.setRc(SUCCESS);
		result.setRet(ret);
		return result;
	}

	public static <T> Result<T> newFaild(String msg) {
		Result<T> result = new Result<T>();
		result.setRc(FAILD);
		result.setMsg(msg);
		return result;
	}

	public int getRc() {
		return rc;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getRet() {
		return ret;
	}

	public void setRet(T ret) {
		this.ret = ret;
	}
}
