/*
 * Stand-in for an outside server: the player ledger of the game's HTTP services, shared by the
 * services and room server stand-ins. One record per alias; a new alias starts with the credit of
 * the property standin.startCredit (default 1000). Lock the ledger while reading or changing a
 * record.
 */
package standin;

import java.util.HashMap;

public class Ledger {

    public static class Player {
        public final String alias;
        public long credit;
        public long deposit;
        public long lastTopUp;
        public long lastTable;
        public long lastStop;
        public byte[] blob;
        public int method;
        public String note;
        public String country;
        public String profile;
        public byte[] avatar;

        Player(String alias, long credit) {
            this.alias = alias;
            this.credit = credit;
        }
    }

    final long startCredit = Long.getLong("standin.startCredit", 1000);
    private final HashMap<String, Player> players = new HashMap<String, Player>();

    /** The record of alias, created with the start credit when it is new. */
    public synchronized Player get(String alias) {
        Player p = players.get(alias);
        if (p == null) {
            p = new Player(alias, startCredit);
            players.put(alias, p);
        }
        return p;
    }

    /** The record of alias, or null when the alias was never seen. */
    public synchronized Player find(String alias) {
        return players.get(alias);
    }
}
