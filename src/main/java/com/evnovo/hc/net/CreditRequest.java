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

}
