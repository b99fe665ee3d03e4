/*
 * Turns table requests into serialized TimedRecord messages and sends them through a ServletClient
 * built from the handle's host, port and address plus path. Each send runs on a new thread. The
 * client's callbacks are forwarded to the single DbSessionListener given at construction, with
 * this session passed as the sender.
 */
package com.evnovo.hc.net;

import com.evnovo.shared.game.data.TimedRecord;
import com.evnovo.io.DataBuffer;
import com.evnovo.ep_api.Message;
import com.evnovo.gc.login.net.ServletClient;
import com.evnovo.gc.net.ConnectionHandle;

public class DbSession implements ServletClient.ResponseListener {
    
    private String hostName;
    String authKey;
    String serverAddress;
    String dataAddress;
    String dbAddress;
    ServletClient loginSession;
    
    public static interface DbSessionListener {
        void onError(DbSession sender, String error);
        void onResponse(DbSession sender, Message servlet_resp);
    }
    /**
     * Never null-checked, so a null listener given to the constructor throws on the first response
     * or error.
     */
    DbSessionListener callback;

    public DbSession(ConnectionHandle h, DbSessionListener l) {
        this.callback = l;
        
        this.hostName = h.hostName;
        this.authKey = h.authKey;

        // The endpoint is address and path joined as-is, so any separator between them must
        // already be part of one of the strings.
        loginSession = new ServletClient(h.host, 
                                                h.port, 
                                                h.address + h.path);
    }
    
    public void sendTableUpdate(String tableName, long credits, long newDeposit, long timestamp) {
        int requestType = 30;
        
        TimedRecord request = new TimedRecord();
        request.name = tableName;
        // Credits, new deposit and timestamp go into start, end and stop, in that order; the
        // receiver reads them by these field positions.
        request.start = credits;
        request.end = newDeposit;
        request.stop = timestamp;

        DataBuffer buff = new DataBuffer(40);
        request.write(buff);
        buff.finish();
        
        sendRequest(buff.bytes, requestType);
    }
    
    public void sendTableCredits(String tableName) {
        int requestType = 31;
        
        // Only the name is set; the other fields keep whatever defaults TimedRecord gives them.
        TimedRecord request = new TimedRecord();
        request.name = tableName;

        DataBuffer buff = new DataBuffer(10);
        request.write(buff);
        buff.finish();
        
        sendRequest(buff.bytes, requestType);
    }

    // Sends the request on a separate thread; the response comes back through this listener.
    private void sendRequest(final byte[] data, final int type) {
        System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx failed req type: " + type);
        // A new thread per call means the caller never blocks on the network, but two sends have
        // no guaranteed order of completion.
        new Thread() {
            @Override
            public void run() {
                Message message = new Message(3, type, data);
                // Passing DbSession.this (not the anonymous Thread) makes this session the
                // ResponseListener that gets the reply.
                loginSession.send(message, DbSession.this);
            }
        }.start();
    }

    @Override
    public void onError(String error, int code) {
        // The numeric code is dropped; listeners get only the message text.
        callback.onError(this, error);
    }

    @Override
    public void onResponse(Message servlet_resp) {
        callback.onResponse(this, servlet_resp);
    }
    
}
