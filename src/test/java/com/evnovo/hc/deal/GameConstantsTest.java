/*
 * Sets a German default locale, with its decimal comma. It checks that roundToOneDecimal(5.26897)
 * is exactly 5.3 and that NumberFormatTest.main does not throw, then restores the original locale.
 */
package com.evnovo.hc.deal;

import static org.junit.Assert.assertEquals;

import com.evnovo.hc.test.NumberFormatTest;

import java.util.Locale;

import org.junit.Test;

public class GameConstantsTest {
	@Test
	public void roundingWorksUnderALocaleWithADecimalComma() {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(5.3, GameConstants.roundToOneDecimal(5.26897), 0);
			NumberFormatTest.main(new String[0]);
		} finally {
			Locale.setDefault(before);
		}
	}
}
