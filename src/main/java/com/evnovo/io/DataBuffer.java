/*
 * A growable big-endian byte buffer with one cursor, used to write and read the project's records.
 * Strings are UTF-8 and byte arrays raw, each after an int length; -1 stands for null.
 * finish() leaves exactly the written bytes in bytes.
 */
package com.evnovo.io;

import java.nio.charset.StandardCharsets;

public class DataBuffer {
	public byte[] bytes;
	private int pos;

	public DataBuffer(int capacity) {
		bytes = new byte[capacity];
	}

	public DataBuffer(byte[] data) {
		bytes = data;
	}

	private void ensure(int n) {
		if (pos + n > bytes.length) {
			byte[] b = new byte[Math.max(2 * bytes.length, pos + n)];
			System.arraycopy(bytes, 0, b, 0, pos);
			bytes = b;
		}
	}

	public void writeInt(int v) {
		ensure(4);
		for (int s = 24; s >= 0; s -= 8) bytes[pos++] = (byte) (v >>> s);
	}

	public void writeLong(long v) {
		ensure(8);
		for (int s = 56; s >= 0; s -= 8) bytes[pos++] = (byte) (v >>> s);
	}

	public void writeBoolean(boolean v) {
		ensure(1);
		bytes[pos++] = (byte) (v ? 1 : 0);
	}

	public void writeBytes(byte[] b) {
		if (b == null) {
			writeInt(-1);
			return;
		}
		writeInt(b.length);
		ensure(b.length);
		System.arraycopy(b, 0, bytes, pos, b.length);
		pos += b.length;
	}

	public void writeString(String s) {
		writeBytes(s == null ? null : s.getBytes(StandardCharsets.UTF_8));
	}

	public int readInt() {
		int v = 0;
		for (int i = 0; i < 4; i++) v = (v << 8) | (bytes[pos++] & 0xff);
		return v;
	}

	public long readLong() {
		long v = 0;
		for (int i = 0; i < 8; i++) v = (v << 8) | (bytes[pos++] & 0xff);
		return v;
	}

	public boolean readBoolean() {
		return bytes[pos++] != 0;
	}

	public byte[] readBytes() {
		int n = readInt();
		if (n < 0) return null;
		byte[] b = new byte[n];
		System.arraycopy(bytes, pos, b, 0, n);
		pos += n;
		return b;
	}

	public String readString() {
		byte[] b = readBytes();
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	public void finish() {
		if (bytes.length != pos) {
			byte[] b = new byte[pos];
			System.arraycopy(bytes, 0, b, 0, pos);
			bytes = b;
		}
	}
}
