/*
 * Where a service is reached: host and port, the address and path joined into the servlet path,
 * and the auth key. defaultHandle holds the services' "host:port" in address; it and
 * Endpoints.host (the game server) start from the settings (server.properties in the working
 * directory or on the classpath, overridden by system properties of the same name) and the
 * be_info reply may replace them.
 */
package com.evnovo.gc.net;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class ConnectionHandle {

    public String host;
    public int port;
    public String address;
    public String path;
    public String authKey;
    public String hostName;

    public static class Endpoints {
        public static String host = setting("game.host", "server.example");
        public static String moreGamesUrl = setting("more.games.url", "http://game-host.example/");
    }

    private static Properties settings;

    public static ConnectionHandle defaultHandle = fromSettings();

    public ConnectionHandle(String host, int port, String address, String path, String authKey) {
        this.host = host;
        this.hostName = host;
        this.port = port;
        this.address = address;
        this.path = path;
        this.authKey = authKey;
    }

    static ConnectionHandle fromSettings() {
        String a = setting("services.address", "server.example:9101");
        String[] parts = a.split(":");
        return new ConnectionHandle(parts[0], Integer.parseInt(parts[1]), a, "", "");
    }

    static synchronized String setting(String key, String def) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream is = new FileInputStream("server.properties")) {
                settings.load(is);
            } catch (Exception e) {
                try (InputStream is = ConnectionHandle.class.getResourceAsStream("/server.properties")) {
                    if (is != null) settings.load(is);
                } catch (Exception e2) {
                }
            }
        }
        return System.getProperty(key, settings.getProperty(key, def));
    }
}
