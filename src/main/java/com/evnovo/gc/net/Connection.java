/*
 * Sends requests as type-3 Messages through a ServletClient built from the handle's host, port and
 * address plus path, each on a new thread, and forwards the replies and errors to the listener
 * with this connection as the sender.
 */
package com.evnovo.gc.net;

import com.evnovo.ep_api.Message;
import com.evnovo.gc.login.net.ServletClient;

public class Connection implements ServletClient.ResponseListener {

    public static interface ConnectionListener {
        void onError(Connection sender, String error);
        void onResponse(Connection sender, Message servlet_resp);
    }

    ConnectionListener callback;
    ServletClient client;

    public Connection(ConnectionHandle h, ConnectionListener l) {
        this.callback = l;
        client = new ServletClient(h.host, h.port, h.address + h.path);
    }

    protected void sendRequest(final byte[] data, final int type) {
        new Thread() {
            @Override
            public void run() {
                client.send(new Message(3, type, data), Connection.this);
            }
        }.start();
    }

    @Override
    public void onError(String error, int code) {
        callback.onError(this, error);
    }

    @Override
    public void onResponse(Message servlet_resp) {
        callback.onResponse(this, servlet_resp);
    }
}
