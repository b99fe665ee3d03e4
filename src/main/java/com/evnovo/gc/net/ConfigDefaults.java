/*
 * Connection handles built from the framework defaults: create() gives the settings' services
 * handle, and getConnection gives a handle for one service path on the host and port held in
 * defaultHandle.address.
 */
package com.evnovo.gc.net;

public class ConfigDefaults extends ConnectionHandle {

    public static final String PLAYER_SERVICE = "/players";

    public ConfigDefaults(String host, int port, String address, String path, String authKey) {
        super(host, port, address, path, authKey);
    }

    public static ConfigDefaults create() {
        ConnectionHandle h = fromSettings();
        return new ConfigDefaults(h.host, h.port, h.address, h.path, h.authKey);
    }

    public static ConnectionHandle getConnection(String servicePath) {
        String[] parts = defaultHandle.address.split(":");
        return new ConfigDefaults(parts[0], Integer.parseInt(parts[1]), "", servicePath, "");
    }
}
