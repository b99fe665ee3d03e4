/*
 * Where the login server (the be_info service) is. load() replaces the given defaults with the
 * settings login.host, login.port and login.path from server.properties in the working directory
 * or on the classpath; a system property of the same name overrides the file.
 */
package com.evnovo.gc.login;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ServerAddress {
	public String host;
	public int port;
	public String path;

	public ServerAddress(String host, int port, String path) {
		this.host = host;
		this.port = port;
		this.path = path;
	}

	public void load() {
		Properties p = new Properties();
		try (InputStream is = new FileInputStream("server.properties")) {
			p.load(is);
		} catch (Exception e) {
			try (InputStream is = ServerAddress.class.getResourceAsStream("/server.properties")) {
				if (is != null)
					p.load(is);
			} catch (Exception e2) {
			}
		}
		host = System.getProperty("login.host", p.getProperty("login.host", host));
		port = Integer.parseInt(System.getProperty("login.port", p.getProperty("login.port", "" + port)));
		path = System.getProperty("login.path", p.getProperty("login.path", path));
	}
}
