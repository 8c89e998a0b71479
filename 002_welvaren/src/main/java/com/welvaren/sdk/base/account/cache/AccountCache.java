/*
 * Keeps an in-memory view of stored login records and merges it with the accounts the login
 * manager returns. Reads go through getAccounts, which builds the merged list from loadAccounts
 * and LoginManager, deletes stored records the login manager no longer returns, and fills stored
 * values for the other accounts from the local entries. Every write goes to RecordStore first and
 * then calls clearCaches, so the next read rebuilds all four lists. One shared instance is reached
 * through getInstance.
 */
package com.welvaren.sdk.base.account.cache;

import android.text.TextUtils;

import com.welvaren.common.utils.tool.StringUtils;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.account.AccountItem;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 帐号缓存，保存当前帐号
 * 
 */
public class AccountCache {
	/**
	 * Null until loadRecentAccounts fills it from RecordStore's recent entries; getAccounts loads
	 * it again after clearCaches has dropped it.
	 */
	private List recentAccounts;// 最近登陆的帐号，最多两个
	/**
	 * getAccounts rebuilds this when it is null or empty, so an empty result is recomputed on
	 * every call.
	 */
	private ArrayList mergedAccounts;// 输出的帐号
	/**
	 * Filled by loadLocalAccounts and read through it by findStoredValue, which supplies stored
	 * values for accounts that have no stored record.
	 */
	private List localAccounts;// 本地历史帐号
	/**
	 * Filled by loadAccounts; getAccounts removes stale items from this same list object in place.
	 */
	private List cachedAccounts;// 历史成功帐号

	private AccountCache() {
	}

	/**
	 * The enum holder creates the single instance once, when the enum is first initialised, which
	 * the JVM does lazily and thread-safely.
	 */
	private static enum Holder {
		INSTANCE;
		private AccountCache instance;
		private Holder() {
			instance = new AccountCache();
		}
		public AccountCache get() {
			return instance;
		}
	}
	/**
	 * 获取缓存管理对象
	 * @return
	 */
	public static AccountCache getInstance() {
		return Holder.INSTANCE.get();
	}

	/**
	 * 保存当前登陆成功的帐号
	 * @param account
	 */
	public void saveAccount(AccountItem account) {
		// Looks the user id up in the stored list, which may query RecordStore if the cache is
		// empty.
		AccountItem item = findInList(account.userId,
				loadAccounts());
		// Both the insert and the update get the current SDK client id and a fresh login time.
		CacheEntry record = new CacheEntry();
		record.clientId = WelvarenSDK.getClientId();
		record.userId = account.userId;
		record.loginTime = System.currentTimeMillis();
		// A first login inserts a record with count 1; a repeat login updates it with the stored
		// count plus one, e.g. 3 becomes 4.
		if (item == null || !account.userId.equals(item.userId)) {
			record.loginCount = 1;
			record.storedValue = account.storedValue;
			RecordStore.getInstance().insert(record);
		} else {
			record.loginCount = item.loginCount + 1;
			// An empty incoming value keeps the stored one, so a login without a value does not
			// wipe it.
			record.storedValue = TextUtils.isEmpty(account.storedValue) ? item.storedValue : account.storedValue;
			RecordStore.getInstance().update(record);
		}
		clearCaches();
	}

	/**
	 * 按帐号删除
	 * @param userId
	 */
	public void removeAccount(String userId) {
		RecordStore.getInstance().delete(userId);
		clearCaches();
	}

	/**
	 * 保存帐号对应的值
	 * @param userId
	 * @param value
	 */
	public void saveValue(String userId, String value) {
		RecordStore.getInstance().saveValue(userId, value);
		clearCaches();
	}

	/**
	 * 获取合并后的帐号列表
	 * @return
	 */
	public ArrayList getAccounts() {
		// An empty merged list counts as not built, so it is rebuilt on each call until it holds
		// at least one account.
		if(mergedAccounts == null || mergedAccounts.size() == 0) {
			mergedAccounts = new ArrayList();
			// 加载登陆模块返回的帐号
			ArrayList loginAccounts = LoginManager.getInstance().getLoginAccounts();
			// 加载本地登陆成功的帐号
			List cachedAccounts = loadAccounts();
			if (cachedAccounts != null && cachedAccounts.size() > 0) {
				for (Iterator i = cachedAccounts.iterator(); i.hasNext();) {
					AccountItem accountItem = (AccountItem) i.next();
					AccountItem item = findInList(accountItem.userId, loginAccounts);
					// Stored records the login module no longer returns are deleted from
					// RecordStore and from the cached list here, so reading the list also prunes storage.
					if (item == null || !accountItem.userId.equals(item.userId)) {
						// 登陆模块没有返回此帐号 移除这条登陆记录
						RecordStore.getInstance().delete(accountItem.userId);
						i.remove();
					} else {
						// The stored copy is kept and given the login module's path suffix,
						// details, info and state, so the stored count, time and value are kept.
						accountItem.pathSuffix = item.pathSuffix;
						accountItem.loginDetail = item.loginDetail;
						accountItem.loginInfo = item.loginInfo;
						accountItem.loginState = item.loginState;
						// Recomputed on each rebuild, because the flag depends on the current
						// login settings as well as on the stored value.
						accountItem.featureEnabled = isFeatureEnabled(accountItem.storedValue);
						mergedAccounts.add(accountItem);
					}
				}
			}
			// 合并其余帐号 已存在的不重复添加
			if (loginAccounts != null && loginAccounts.size() > 0) {
				for (Iterator i = loginAccounts.iterator(); i.hasNext();) {
					AccountItem item = (AccountItem) i.next();
					// Accounts the login module returns without a stored record are appended after
					// the stored ones, so stored accounts always come first.
					if (!containsAccount(item, mergedAccounts)) {
						// findStoredValue gives an empty string when nothing is found, and
						// isFeatureEnabled turns that into false.
						item.storedValue = findStoredValue(item.userId);
						item.featureEnabled = isFeatureEnabled(item.storedValue);
						mergedAccounts.add(item);
					}
				}
			}
			
		}
		// Loads the recent list if clearCaches dropped it, even when the merged list was reused;
		// the returned list is not used here.
		loadRecentAccounts();
		return mergedAccounts;
	}
	/**
	 * 按帐号获取对象
	 * @param userId
	 * @return
	 */
	public AccountItem findAccount(String userId) {
		// Goes through getAccounts, so a lookup can rebuild the merged list and prune stored
		// records; null comes back for an empty id or no match.
		ArrayList accounts = getAccounts();
		return findInList(userId, accounts);
	}
	
	// 值不为空且开启了快速登陆或安全登陆时返回true
	private boolean isFeatureEnabled(String type) {
		if(StringUtils.isEmpty(type)){
			return false;
		}

		// 查看是否开启快速登陆
		if (LoginSettings.isQuickLoginEnabled())
			return true;
		// 查看是否开启安全登陆
		if (LoginSettings.isSecureLoginEnabled())
			return true;
		return false;
	}
	
	/**
	 * True only when the id is among the at most two entries loadRecentAccounts keeps.
	 */
	public boolean isRecent(String userId) {
		if(loadRecentAccounts() != null && loadRecentAccounts().size() > 0) {
			for(Iterator i = loadRecentAccounts().iterator(); i.hasNext();) {
				AccountItem item = (AccountItem) i.next();
				if(item.userId.equals(userId)) {
					return true;
				}
			}
		}
		return false;
	}
	
	// 清空内存缓存
	private void clearCaches() {
		// Each list is cleared before being nulled, so a caller still holding a list returned by
		// getAccounts sees it emptied.
		if(localAccounts != null){
			localAccounts.clear();
			localAccounts = null;
		}
		if(cachedAccounts != null){
			cachedAccounts.clear();
			cachedAccounts = null;
		}
		if(mergedAccounts != null){
			mergedAccounts.clear();
			mergedAccounts = null;
		}
		if(recentAccounts != null){
			recentAccounts.clear();
			recentAccounts = null;
		}
	}

	/**
	 * Linear search by user id that returns the first match, or null for an empty id, a null or
	 * empty list, or no match.
	 */
	private AccountItem findInList(String userId, List list) {
		if (!TextUtils.isEmpty(userId) && list != null && list.size() > 0) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				AccountItem accountItem = (AccountItem) iterator.next();
				if (userId.equals(accountItem.userId)) {
					return accountItem;
				}
			}
		}
		return null;
	}

	/**
	 * Compares by user id only, so two items with the same id count as one account.
	 */
	private boolean containsAccount(AccountItem account, List list) {
		if (list == null || account == null || list.size() <= 0) {
			return false;
		}
		
		for (Iterator i = list.iterator(); i.hasNext();) {
			AccountItem item = (AccountItem) i.next();
			if (item.userId.equals(account.userId)) {
				// 帐户已经存在了，不要重复添加
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first merged account whose path suffix ends the given string, e.g. suffix "c"
	 * matches "a/b/c"; stored accounts are tried first.
	 */
	public AccountItem findByPathSuffix(String str) {
		ArrayList acc = getAccounts();
		if(acc != null && acc.size() > 0) {
			for(Iterator i = acc.iterator(); i.hasNext();) {
				AccountItem item = (AccountItem) i.next();
				if(str.endsWith(item.pathSuffix)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * An empty cached list is treated like a missing one, so with no stored records RecordStore is
	 * queried on each call.
	 */
	private List loadAccounts() {
		if(cachedAccounts == null || cachedAccounts.size() == 0){
			// 重新查
			List records = RecordStore.getInstance().getEntries();
			List accounts = new ArrayList();
			if (records != null && records.size() > 0) {
				for (Iterator iterator = records.iterator(); iterator.hasNext();) {
					CacheEntry record = (CacheEntry) iterator.next();
					AccountItem item = new AccountItem();
					item.userId = record.userId;
					item.loginCount = record.loginCount;
					item.lastLoginTime = record.loginTime;
					item.storedValue = record.storedValue;
					accounts.add(item);
				}
			}
			cachedAccounts = accounts;
		}
		return cachedAccounts;
	}
	/**
	 * Keeps the first two entries in RecordStore's order and skips the rest; unlike loadAccounts,
	 * an empty result is kept and not reloaded.
	 */
	private List loadRecentAccounts() {
		if(recentAccounts == null){
			List list = RecordStore.getInstance().getRecentEntries();
			List accounts = new ArrayList();
			if (list != null && list.size() > 0) {
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					CacheEntry record = (CacheEntry) iterator.next();
					AccountItem item = new AccountItem();
					item.userId = record.userId;
					item.loginCount = record.loginCount;
					item.lastLoginTime = record.loginTime;
					item.storedValue = record.storedValue;
					if (accounts.size() < 2)
						accounts.add(item);
				}
			}
			recentAccounts = accounts;
		}
		return recentAccounts;
	}

	private List loadLocalAccounts() {
		if(localAccounts == null){
			List list = RecordStore.getInstance().getLocalEntries();
			List accounts = new ArrayList();
			if (list != null && list.size() > 0) {
				for (Iterator i = list.iterator(); i.hasNext();) {
					CacheEntry record = (CacheEntry) i.next();
					AccountItem item = new AccountItem();
					item.userId = record.userId;
					item.storedValue = record.storedValue;
					// Entries saved under another client id keep their user id and value, but
					// their count and time are left unset.
					if (record.clientId.equals(WelvarenSDK.getClientId())) {
						item.loginCount = record.loginCount;
						item.lastLoginTime = record.loginTime;
					}
					accounts.add(item);
				}
			}
			localAccounts = accounts;
		}
		return localAccounts;
	}

	/**
	 * Returns the first non-empty value among local entries with this id, or an empty string when
	 * none has one.
	 */
	private String findStoredValue(String userId) {
		List localAccounts = loadLocalAccounts();
		if (localAccounts != null && localAccounts.size() > 0) {
			for (Iterator i = localAccounts.iterator(); i.hasNext();) {
				AccountItem item = (AccountItem) i.next();
				if (item.userId.equals(userId)) {
					if (!TextUtils.isEmpty(item.storedValue)) {
						return item.storedValue;
					}
				}
			}
		}
		return "";
	}

}
