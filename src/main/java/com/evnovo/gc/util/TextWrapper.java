/*
 * Word-wraps text at a column count with '\n'. Existing newlines are kept, and a word longer than
 * the count is split.
 */
package com.evnovo.gc.util;

public class TextWrapper {
	public static String wrap(String s, int cols) {
		StringBuilder out = new StringBuilder();
		String[] paragraphs = s.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			if (p > 0)
				out.append('\n');
			int col = 0;
			for (String word : paragraphs[p].split(" ")) {
				if (word.isEmpty())
					continue;
				if (col > 0 && col + 1 + word.length() > cols) {
					out.append('\n');
					col = 0;
				} else if (col > 0) {
					out.append(' ');
					col++;
				}
				while (word.length() > cols) {
					out.append(word, 0, cols).append('\n');
					word = word.substring(cols);
				}
				out.append(word);
				col += word.length();
			}
		}
		return out.toString();
	}
}
