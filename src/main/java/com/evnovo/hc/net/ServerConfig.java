/*
 * Builds connection handles for the table, player and tcep services. Each one reuses the host and
 * port taken from defaultHandle.address and pairs it with a fixed database path, a service path
 * and the auth key. The type constants choose which service path is used.
 */
package com.evnovo.hc.net;

import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;

public class ServerConfig extends ConnectionHandle {

    /**
     * Public static and not final, so these values can be reassigned; if two became equal, the
     * last matching branch in createConnection would win.
     */
    public static int PLAYER_TYPE = 2;
    public static int TABLE_TYPE = 3;
    public static int TCEP_TYPE = 11;
    
    public static final String HOST = "server.example";
    public static final int PORT = 9101;
    public static final String BE_INFO_PATH = "/be_info/beinfo";
    public static final String AUTH_KEY = "YOUR_AUTH_KEY";
    public static final String DB_PATH = "/holdem_db";
    private static final String GAMES_PATH = "/holdem_games";
    public static final String PLAYERS_PATH = "/players";
    public static final String TCEP_PATH = "/tcep";
    public static final String DATA_URL = "https://data.example/sdata/data";

    public static final int APP_PORT = 11325;
    public static final int APP_VERSION = 8;
    
    /**
     * Returns null for any type that matches none of the three constants.
     */
    public static ConnectionHandle createConnection(int connectionType) {
        ConnectionHandle res = null;
        
        if (connectionType == TABLE_TYPE) {
            // Expects "host:port". An address with no colon makes parts[1] throw
            // ArrayIndexOutOfBoundsException, and a port that is not numeric makes parseInt throw.
            // For example, "h:9101" gives host "h" and port 9101.
            String[] parts = defaultHandle.address.split(":");
            res = new ConfigDefaults(parts[0], Integer.parseInt(parts[1]), DB_PATH, GAMES_PATH, AUTH_KEY);
        }
        // These are plain ifs, not else-if, so every branch is tested even after an earlier one
        // has matched.
        if (connectionType == PLAYER_TYPE) {
            String[] parts = defaultHandle.address.split(":");
            res = new ConfigDefaults(parts[0], Integer.parseInt(parts[1]), DB_PATH, PLAYERS_PATH, AUTH_KEY);
        }
        if (connectionType == TCEP_TYPE) {
            String[] parts = defaultHandle.address.split(":");
            res = new ConfigDefaults(parts[0], Integer.parseInt(parts[1]), DB_PATH, TCEP_PATH, AUTH_KEY);
        }
        
        return res;
    }

    public ServerConfig(String host, int port, String dbPath, String dataPath, String auth) {
        super(host, port, dbPath, dataPath, auth);
    }
    
}
