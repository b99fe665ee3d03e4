/*
 * An error text: a failed connect or an ERROR frame from the server.
 */
package com.evnovo.core.net;

public class ErrorMessage {
	private final String message;

	public ErrorMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
