/*
 * The country flags by ISO 3166 two-letter code, upper case. load() fills them from the JDK's
 * country list with English names, so no data file is needed.
 */
package com.evnovo.flags;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FlagRegistry {
	public static class Entry {
		public String code;
		public String name;

		public Entry(String code, String name) {
			this.code = code;
			this.name = name;
		}
	}

	public Map<String, Entry> flags = new TreeMap<String, Entry>();

	public void load() {
		for (String code : Locale.getISOCountries()) {
			flags.put(code, new Entry(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH)));
		}
	}
}
