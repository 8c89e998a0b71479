/*
 * Plain mutable data holder that joins a stored login record with login details; it has no logic.
 */
package com.welvaren.sdk.base.account;

/**
 * 帐号：本地登陆记录加上登陆模块返回的登陆信息
 */
public class AccountItem {
	public String userId;
	/** 帐号对应保存的值 */
	public String storedValue;
	public int loginCount;
	public long lastLoginTime;
	public String pathSuffix;
	public String loginDetail;
	public String loginInfo;
	public int loginState;
	/** 有保存的值且开启了快速登陆或安全登陆 */
	public boolean featureEnabled;
}
