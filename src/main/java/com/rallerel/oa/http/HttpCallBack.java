/*
 * Callback contract for a request: onStart first, then onSuccess with typed data or onError.
 */
package com.rallerel.oa.http;

public interface HttpCallBack<T> {
	
	/**
	 * 请求开始前，可在此进行一些初始化操作
	 */
	public void onStart();
	
	/**
	 * 请求成功后，直接返回的T对象为自己需要的类型
	 */
	public void onSuccess(T data);
	
	/**
	 * 请求失败
	 */
	public void onError(Throwable t);
	
}
