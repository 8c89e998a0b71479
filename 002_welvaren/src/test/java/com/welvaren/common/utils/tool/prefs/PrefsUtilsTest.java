/*
 * Checks that PrefsUtils stores and reads a string by file name and key, and that a null value, an
 * empty name or an empty key neither overwrites nor reads anything.
 */
package com.welvaren.common.utils.tool.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

	@Test
	public void storesAndReadsAndIgnoresEmptyNamesKeysAndNulls() {
		Context context = RuntimeEnvironment.getApplication();
		PrefsUtils.putPreference(context, "sdk", "uid", "7");
		// A null value leaves the earlier 7 in place rather than removing it.
		PrefsUtils.putPreference(context, "sdk", "uid", null);
		// Writes with an empty file name or an empty key are ignored, and reads with them give
		// null.
		PrefsUtils.putPreference(context, "", "uid", "8");
		PrefsUtils.putPreference(context, "sdk", "", "9");
		assertEquals("7", PrefsUtils.getPreference(context, "sdk", "uid"));
		assertNull(PrefsUtils.getPreference(context, "sdk", ""));
		assertNull(PrefsUtils.getPreference(context, "", "uid"));
		// A key that was never written reads as null.
		assertNull(PrefsUtils.getPreference(context, "sdk", "other"));
	}
}
