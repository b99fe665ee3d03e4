/*
 * The rules for a login. Characters: letters, digits and '_'. Alias: 3 to 16 of them, starting
 * with a letter. Password: 4 to 16 characters, no white space.
 */
package com.evnovo.gc.login;

public class LoginValidator {
	public static boolean hasValidCharacters(String s) {
		return s.matches("[A-Za-z0-9_]*");
	}

	public static boolean isValidAlias(String alias) {
		return alias.matches("[A-Za-z][A-Za-z0-9_]{2,15}");
	}

	public static boolean isValidPassword(String password) {
		return password.matches("\\S{4,16}");
	}
}
