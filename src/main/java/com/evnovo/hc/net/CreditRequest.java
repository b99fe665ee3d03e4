/*
 * Serializes requests and sends them over the inherited Connection, whose listener receives the
 * replies. sendCreditRequest writes a NamedTimes that has only its name set and sends it as
 * request type 27, which ServerClient answers through its time listener.
 */
package com.evnovo.hc.net;

import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.io.DataBuffer;
import com.evnovo.gc.net.Connection;
import com.evnovo.gc.net.ConnectionHandle;

public class CreditRequest extends Connection {
    
    String crdtField;
    String dptField;
    String aliasField;
    String extraField;
    
    public CreditRequest(ConnectionHandle handle, ConnectionListener listener) {
        super(handle, listener);
    }
    
    public void sendCreditRequest(String playerName) {
        int requestType = 27;
        
        final NamedTimes request = new NamedTimes();
        request.name = playerName;

        // 6 + 4 bytes is only the starting capacity passed to DataBuffer; the record written holds
        // just the player name.
        DataBuffer buff = new DataBuffer(6 + 4);
        request.write(buff);
        buff.finish();
        
        sendRequest(buff.bytes, requestType);
    }

    public void requestPlayerInfo(String playerName) {
        sendNamedTimes(playerName, 0, 11);
    }

    public void requestAlias(String alias) {
        sendNamedTimes(alias, 0, 25);
    }

    public void requestTable(String playerName, int credits) {
        sendNamedTimes(playerName, credits, 28);
    }

    public void requestTableWithArg(String playerName, int method, String arg) {
        DataBuffer buff = new DataBuffer(32);
        buff.writeString(playerName);
        buff.writeInt(method);
        buff.writeString(arg);
        buff.finish();
        sendRequest(buff.bytes, 29);
    }

    public void sendPayload(String playerName, byte[] data) {
        DataBuffer buff = new DataBuffer(32);
        buff.writeString(playerName);
        buff.writeBytes(data);
        buff.finish();
        sendRequest(buff.bytes, 24);
    }

    private void sendNamedTimes(String playerName, long start, int requestType) {
        NamedTimes request = new NamedTimes();
        request.name = playerName;
        request.start = start;
        DataBuffer buff = new DataBuffer(32);
        request.write(buff);
        sendRequest(buff.bytes, requestType);
    }

}
