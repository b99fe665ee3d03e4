/*
 * Checks that wrap breaks at spaces, keeps existing newlines and cuts over-long words: abcdefghij
 * at width 4 becomes abcd, efgh, ij.
 */
package com.evnovo.gc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextWrapperTest {
	@Test
	public void wrapsAtWordsKeepsNewlinesAndSplitsLongWords() {
		assertEquals("aaa bbb\nccc", TextWrapper.wrap("aaa bbb ccc", 7));
		assertEquals("ab\ncd ef", TextWrapper.wrap("ab\ncd ef", 10));
		assertEquals("x\nabcd\nefgh\nij", TextWrapper.wrap("x abcdefghij", 4));
	}
}
