/*
 * Asks the player service for profiles by user name: prepare (20) makes sure the profile exists,
 * fetch (21) reads it and upload (22) stores an avatar. Only the fetch reply reaches the listener,
 * as a PlayerInfo, or null when the service answers with an error.
 */
package com.evnovo.gc.net;

import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.ep_api.Message;
import com.evnovo.io.DataBuffer;

public class ProfileService extends Connection {

    public static interface Listener {
        void onResult(PlayerInfo info);
    }

    Listener listener;

    public ProfileService(ConnectionHandle h) {
        super(h, null);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public void prepare(String name) {
        send(20, name, null);
    }

    public void fetch(String name) {
        send(21, name, null);
    }

    public void upload(String name, byte[] data) {
        send(22, name, data);
    }

    private void send(int type, String name, byte[] data) {
        DataBuffer b = new DataBuffer(32);
        b.writeString(name);
        if (data != null) b.writeBytes(data);
        b.finish();
        sendRequest(b.bytes, type);
    }

    @Override
    public void onResponse(Message servlet_resp) {
        if (servlet_resp.getRequestType() != 21 || listener == null) return;
        PlayerInfo info = null;
        if (servlet_resp.getErrorCode() == 0 && servlet_resp.getData() != null) {
            info = new PlayerInfo();
            info.read(new DataBuffer(servlet_resp.getData()));
        }
        listener.onResult(info);
    }

    @Override
    public void onError(String error, int code) {
        System.out.println("error: " + error);
    }
}
