/*
 * Checks how AccountCache merges saved logins from RecordStore with the accounts the login module
 * holds. It covers login counts, stored values, feature flags, pruning of users who are no longer
 * signed in, recency, and entries saved under another client id. Logins are saved a few
 * milliseconds apart so their times can be ordered.
 */
package com.welvaren.sdk.base.account.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.account.AccountItem;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountCacheTest {

	/**
	 * A shared singleton, so state can carry over from earlier tests.
	 */
	private final AccountCache cache = AccountCache.getInstance();

	@Before
	public void setUp() {
		// Each test starts with client game-1 and both login features off, and turns a feature on
		// only where it needs one.
		WelvarenSDK.setClientId("game-1");
		LoginSettings.quickLoginEnabled = false;
		LoginSettings.secureLoginEnabled = false;
		// a write empties the cache's memory, left from an earlier test's storage
		cache.removeAccount("nobody");
	}

	private static AccountItem account(String userId, String storedValue) {
		AccountItem item = new AccountItem();
		item.userId = userId;
		item.storedValue = storedValue;
		// findByPathSuffix matches this /userId against the end of a URL.
		item.pathSuffix = "/" + userId;
		return item;
	}

	/** What a sign-in hands to the login module. */
	private static void signIn(String... userIds) {
		ArrayList accounts = new ArrayList();
		for (String userId : userIds) {
			// storedValue is null here, so any value the tests see comes from the cache, not from
			// the login module.
			accounts.add(account(userId, null));
		}
		LoginManager.getInstance().setLoginAccounts(accounts);
	}

	/** Saves each login a little apart, so that their times differ. */
	private void login(String... userIds) throws InterruptedException {
		for (String userId : userIds) {
			// User a is saved with value va, and every other user with an empty value.
			cache.saveAccount(account(userId, userId.equals("a") ? "va" : ""));
			Thread.sleep(5);
		}
	}

	/**
	 * User a logs in twice and b once, and the cache merges those counts and a's saved va onto the
	 * signed-in items. With quick login on, only a, whose value is not empty, has featureEnabled.
	 * A URL ending in /b finds b.
	 */
	@Test
	public void savedAccountsMergeWithLoginModule() throws Exception {
		signIn("a", "b");
		login("a", "b", "a");
		LoginSettings.quickLoginEnabled = true;
		List accounts = cache.getAccounts();
		assertEquals(2, accounts.size());
		AccountItem a = cache.findAccount("a");
		AccountItem b = cache.findAccount("b");
		assertEquals(2, a.loginCount);
		assertEquals(1, b.loginCount);
		assertEquals("va", a.storedValue);
		assertTrue(a.featureEnabled);
		assertFalse(b.featureEnabled);
		assertEquals("/a", a.pathSuffix);
		assertEquals(b, cache.findByPathSuffix("https://login.example/b"));
	}

	/**
	 * Signing in without b drops b from both the cache and RecordStore, and saving b again adds
	 * one entry back.
	 */
	@Test
	public void droppedAccountsArePrunedAndValuesChange() throws Exception {
		signIn("a", "b");
		login("a", "b");
		signIn("a");
		assertEquals(1, cache.getAccounts().size());
		assertEquals(1, RecordStore.getInstance().getEntries().size());
		// the pruned user signs in again: the login is stored anew
		signIn("a", "b");
		login("b");
		assertEquals(2, RecordStore.getInstance().getEntries().size());
		signIn("a");

		cache.saveValue("a", "new");
		assertEquals("new", cache.findAccount("a").storedValue);
		// After removal, a is still signed in, so findAccount returns it with no logins; b is not
		// signed in and is not found.
		cache.removeAccount("a");
		assertEquals(0, cache.findAccount("a").loginCount);
		assertNull(cache.findAccount("b"));
	}

	/**
	 * With logins a, b and c saved 5 ms apart, only the two newest count as recent.
	 */
	@Test
	public void onlyTheTwoNewestLoginsAreRecent() throws Exception {
		signIn("a", "b", "c");
		login("a", "b", "c");
		assertFalse(cache.isRecent("a"));
		assertTrue(cache.isRecent("b"));
		assertTrue(cache.isRecent("c"));
	}

	/**
	 * An entry saved under client game-2 still supplies its stored value and, with secure login
	 * on, the feature flag. Its login count of 4 does not count toward game-1. A fresh RecordStore
	 * reads the entry back unchanged from local storage.
	 */
	@Test
	public void anotherGamesStoredValueShowsAndPersists() {
		CacheEntry other = new CacheEntry();
		other.clientId = "game-2";
		other.userId = "z";
		other.storedValue = "vz";
		other.loginCount = 4;
		RecordStore.getInstance().insert(other);
		signIn("z");
		LoginSettings.secureLoginEnabled = true;
		AccountItem z = cache.findAccount("z");
		assertEquals("vz", z.storedValue);
		assertTrue(z.featureEnabled);
		assertEquals(0, z.loginCount);

		CacheEntry read = (CacheEntry) new RecordStore().getLocalEntries().get(0);
		assertEquals(Arrays.asList("game-2", "z", "vz", 4),
				Arrays.asList(read.clientId, read.userId, read.storedValue, read.loginCount));
	}
}
