/*
 * Receives server responses as a connection listener, decodes them by request type and hands the
 * results to whichever listener is registered. Outgoing calls are passed straight to a
 * CreditRequest that is built with this object as its listener, so every reply comes back through
 * onResponse. Player info decoded from a reply is stored in a cache shared by all instances, keyed
 * by name. Later lookups can be served from that cache without another request.
 */
package com.evnovo.hc.net;

import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.common.util.cache.ExpiringCache;
import com.evnovo.io.DataBuffer;
import com.evnovo.ep_api.Message;
import com.evnovo.gc.net.Connection;
import com.evnovo.gc.net.ConnectionHandle;

public class ServerClient implements Connection.ConnectionListener {
    
    public static interface InfoListener {
        void onInfo(NamedTimes  info);
    }
    /**
     * Created in the constructor with this object as its listener; all sends go through it.
     */
    CreditRequest requester;
    
    public static  interface PayloadListener {
        void onPayload(ServerClient client, byte[] data);
    }
    public static interface TimeListener {
        void onTime(ServerClient client, long timestamp);
    }
    
    /**
     * Static, so every ServerClient reads and writes one cache; 60 * 2000L is computed as a long
     * and passes 120000 to ExpiringCache.
     */
    static ExpiringCache responseCache = new ExpiringCache(60 * 2000L);
    /**
     * Listeners may stay null; onResponse checks each one and drops the decoded result when none
     * is set.
     */
    public InfoListener infoListener;
    public PayloadListener dataListener;
    public TimeListener timeListener;
    
    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }
    public void setDataListener(PayloadListener l) {
        dataListener = l;
    }
    public void setTimeListener(TimeListener l) {
        timeListener = l;
    }

    public ServerClient(ConnectionHandle h) {
        requester = new CreditRequest(h, this);
    }
    
    public void requestTable(String name, int credits) {
        requester.requestTable(name, credits);
    }
    public void requestTableWithArg(String name, int method, String arg) {
        requester.requestTableWithArg(name, method, arg);
    }
    
    private void ignoreTime(String name, long time) {
    }
    public void requestCredits(String name) {
        requester.sendCreditRequest(name);
    }

    public void sendPayload(String name, byte[] data) {
        requester.sendPayload(name, data);
    }
    public void requestAlias(String name) {
        requester.requestAlias(name);
    }

    // Serves player info from the cache when present, otherwise asks the server.
    private void loadCachedInfo(String name) {
        // Entries put under type 11 are NamedTimes, which makes this cast hold. A miss falls
        // through to a fresh request, and the reply then refills the cache in onResponse.
        NamedTimes cpi = (NamedTimes) responseCache.get(name);
        if (cpi != null) {
            if (infoListener != null) {
                infoListener.onInfo(cpi);
            }
        }
        else {
            requester.requestPlayerInfo(name);
        }
    }
    public void requestPlayerInfo(String name) {
        requester.requestPlayerInfo(name);
    }

    /**
     * Removing the entry forces the next loadCachedInfo for this name to go to the server.
     */
    public void evictCached(String name) {
        responseCache.remove(name);
    }

    @Override
    public void onError(Connection sender, String error) {
        System.out.println("error: " + error);
    }

    @Override
    public void onResponse(Connection sender, Message servlet_resp) {
        System.out.println("servlet_resp.data ccc");
        
        // Only error code 0 is decoded; any other code is just logged, along with the data read as
        // text.
        int ecode = servlet_resp.getErrorCode();
        if (ecode == 0) {
            System.out.println("servlet_resp.type: " + servlet_resp.getType());
            
            if (servlet_resp.getRequestType() == 11) {
                if (servlet_resp.getData() != null) {

                    // Decodes the reply and caches it under the name read from the reply, not the
                    // name that was requested.
                    NamedTimes cpi = new NamedTimes();
                    cpi.read(new DataBuffer(servlet_resp.getData()));
                    
                    System.out.println("cpi.crdt: " + cpi.start);
                    System.out.println("cpi.dpt: " + cpi.end);
                    System.out.println("cpi.alias: " + cpi.name);
                    
                    responseCache.put(cpi.name, cpi);
                    if (infoListener != null) {
                        infoListener.onInfo(cpi);
                    }
                }
            }
            
            else if (servlet_resp.getRequestType() == 27) {
                if (servlet_resp.getData() != null) {
                    // Type 27 replies reuse NamedTimes, but only start is passed on, as the
                    // timestamp.
                    NamedTimes time = new NamedTimes();
                    time.read(new DataBuffer(servlet_resp.getData()));
                    if (timeListener != null) {
                        timeListener.onTime(this, time.start);
                    }
                }
            }
            
            else if (servlet_resp.getRequestType() == 24) {
                if (servlet_resp.getData() != null) {
                    // Type 24 data is forwarded as raw bytes, without being decoded.
                    byte[] data = servlet_resp.getData();
                    if (dataListener != null) {
                        dataListener.onPayload(this, data);
                    }
                }
            }
        }
        else {
            System.out.println("servlet_resp.ecode: " + ecode);
            if (servlet_resp.getData() != null) {
                // new String uses the platform default charset, so non-ASCII error text may print
                // differently from host to host.
                System.out.println("servlet_resp.data: " + new String(servlet_resp.getData()));
            }
        }
    }
    
}
