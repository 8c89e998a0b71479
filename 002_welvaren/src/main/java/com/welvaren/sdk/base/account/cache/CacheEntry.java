/*
 * Plain data holder for one row of RecordStore's records table.
 */
package com.welvaren.sdk.base.account.cache;

/**
 * 一条本地登陆记录
 */
public class CacheEntry {
	public String clientId;
	public String userId;
	public long loginTime;
	public int loginCount;
	public String storedValue;
}
