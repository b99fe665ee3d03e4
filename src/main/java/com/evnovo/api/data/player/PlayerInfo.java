/*
 * A player's profile: name, country code and profile text, written and read in that order.
 */
package com.evnovo.api.data.player;

import com.evnovo.io.DataBuffer;

public class PlayerInfo {

    public String name;
    public String country;
    public String profile;

    public void write(DataBuffer b) {
        b.writeString(name);
        b.writeString(country);
        b.writeString(profile);
        b.finish();
    }

    public void read(DataBuffer b) {
        name = b.readString();
        country = b.readString();
        profile = b.readString();
    }
}
