/*
 * Sends a Message to a servlet at http://host:port+path as the body of an HTTP POST and hands the
 * framed reply to the listener. send blocks until the reply or an error, so callers that must not
 * wait call it on their own thread.
 */
package com.evnovo.gc.login.net;

import com.evnovo.ep_api.Message;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServletClient {

    public static interface ResponseListener {
        void onError(String error, int code);
        void onResponse(Message resp);
    }

    private static final int TIMEOUT = 10000;

    String host;
    int port;
    String path;

    public ServletClient(String host, int port, String path) {
        this.host = host;
        this.port = port;
        this.path = path;
    }

    public void send(Message m, ResponseListener listener) {
        String url = "http://" + host + ":" + port + path;
        Message reply;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(m.toBytes());
            }
            int status = c.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                listener.onError(url + ": HTTP " + status, status);
                return;
            }
            try (InputStream is = c.getInputStream()) {
                reply = Message.fromBytes(is.readAllBytes());
            }
        } catch (Exception e) {
            listener.onError(url + ": " + e, -1);
            return;
        }
        listener.onResponse(reply);
    }
}
