/*
 * Checks the login rules. Names may use only letters, digits and underscore; aliases run 3 to 16
 * characters and start with a letter; passwords run 4 to 16 characters without spaces.
 * LoginHandler.check reports the first rule broken, in the order characters, alias, password, or
 * returns null when all pass.
 */
package com.evnovo.gc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginValidatorTest {
	@Test
	public void charactersAreLettersDigitsAndUnderscore() {
		assertTrue(LoginValidator.hasValidCharacters("test_user1"));
		// The empty string has no bad characters, so it passes here and is caught only by the
		// alias rule below.
		assertTrue(LoginValidator.hasValidCharacters(""));
		assertFalse(LoginValidator.hasValidCharacters("a b"));
		assertFalse(LoginValidator.hasValidCharacters("ab-c"));
	}

	@Test
	public void aliasIsThreeToSixteenStartingWithALetter() {
		assertTrue(LoginValidator.isValidAlias("qq1"));
		assertTrue(LoginValidator.isValidAlias("abcdefghijklmnop"));
		assertFalse(LoginValidator.isValidAlias("ab"));
		assertFalse(LoginValidator.isValidAlias("abcdefghijklmnopq"));
		assertFalse(LoginValidator.isValidAlias("1abc"));
	}

	@Test
	public void passwordIsFourToSixteenWithoutSpaces() {
		assertTrue(LoginValidator.isValidPassword("p4ss"));
		assertFalse(LoginValidator.isValidPassword("abc"));
		assertFalse(LoginValidator.isValidPassword("abcdefghijklmnopq"));
		assertFalse(LoginValidator.isValidPassword("ab cd"));
	}

	@Test
	public void loginShowsTheFirstFailingRule() {
		assertEquals("Invalid Charachter", LoginHandler.check("a b", "x"));
		assertEquals("Invalid Alias.", LoginHandler.check("", "x"));
		assertEquals("Invalid Password.", LoginHandler.check("qq1", "abc"));
		assertNull(LoginHandler.check("qq1", "abcd"));
	}
}
