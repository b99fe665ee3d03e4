/*
 * Loads a FlagRegistry and checks that it holds more than 200 entries keyed only by two upper-case
 * letters. The DE entry must carry that code and the name Germany.
 */
package com.evnovo.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlagRegistryTest {
	@Test
	public void loadsEveryCountryByUpperCaseCodeWithItsEnglishName() {
		FlagRegistry reg = new FlagRegistry();
		reg.load();
		assertTrue(reg.flags.size() > 200);
		assertEquals("Germany", reg.flags.get("DE").name);
		assertEquals("DE", reg.flags.get("DE").code);
		for (String code : reg.flags.keySet())
			assertTrue(code, code.matches("[A-Z]{2}"));
	}
}
