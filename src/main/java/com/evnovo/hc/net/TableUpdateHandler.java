/*
 * Sends table update and table credit requests through a DbSession built with this handler as its
 * listener. It receives the replies in onResponse and passes decoded updates to the single
 * registered TableUpdateListener. Requests return at once, because DbSession sends on its own
 * thread, so results only arrive later through the listener. Errors and unknown or failed replies
 * are only logged.
 */
package com.evnovo.hc.net;

import com.evnovo.shared.game.data.TaggedRecord;
import com.evnovo.io.DataBuffer;
import com.evnovo.ep_api.Message;
import com.evnovo.gc.net.ConnectionHandle;

/**
 * Sends table update requests. And retrieve current credits from server.
 * 
 */
public class TableUpdateHandler implements DbSession.DbSessionListener {
    
    public static interface TableUpdateListener {
        void onTableUpdate(TableUpdateHandler sender, long deposit, String data, long credits);
    }
    DbSession session;
    
    /**
     * May be null; updates are then decoded and logged but not delivered.
     */
    public TableUpdateListener listener;
    
    public void setListener(TableUpdateListener l) {
        listener = l;
    }
    
    public TableUpdateHandler(ConnectionHandle h) {
        // Passing this as the listener means every DbSession reply or error lands in onResponse or
        // onError below.
        session = new DbSession(h, this);
    }
    
    public void sendTableUpdate(String tableName, long credits, long newDeposit, long timestamp) {
        session.sendTableUpdate(tableName, credits, newDeposit, timestamp);
    }
    
    public void sendTableCredits(String tableName) {
        session.sendTableCredits(tableName);
    }
    
    /* (non-Javadoc)
     * @see com.evnovo.hc.net.DbSession.DbSessionListener#onError(com.evnovo.hc.net.DbSession, java.lang.String)
     */
    @Override
    public void onError(DbSession sender, String error) {
        System.out.println("error: " + error);
    }

    /* (non-Javadoc)
     * @see com.evnovo.hc.net.DbSession.DbSessionListener#onResponse(com.evnovo.hc.net.DbSession, com.evnovo.ep_api.Message)
     */
    @Override
    public void onResponse(DbSession sender, Message servlet_resp) {
        System.out.println("servlet_resp.data ccc");
        
        int ecode = servlet_resp.getErrorCode();
        // Error code 0 means success here; any other code skips decoding entirely.
        if (ecode == 0) {
            System.out.println("servlet_resp.ecode: " + servlet_resp.getErrorCode());
            
            System.out.println("servlet_resp.req_type: " + servlet_resp.getRequestType());
            System.out.println("servlet_resp.type: " + servlet_resp.getType());
            
            System.out.println("servlet_resp.data: " + servlet_resp.getData());
            
            // The two type checks are separate ifs rather than else-if, but a reply has one type,
            // so at most one branch runs.
            if (servlet_resp.getRequestType() == 30) { // 30: MT_TCUPDATE
                if (servlet_resp.getData() != null) {

                    TaggedRecord resp = new TaggedRecord();
                    // The TaggedRecord fields map by position to the listener arguments: time
                    // becomes deposit, text becomes data, and count becomes credits.
                    resp.read(new DataBuffer(servlet_resp.getData()));
                    
                    System.out.println("servlet_resp, MT_TCUPDATE resp: " + resp.time);
                    
                    if (listener != null) {
                        listener.onTableUpdate(this, resp.time, resp.text, resp.count);
                    }
                }
            }
            // Credit replies are only logged, so no caller is notified of them.
            if (servlet_resp.getRequestType() == 31) { // 31: MT_GET_TABLE_CREDITS
                if (servlet_resp.getData() != null) {
                    System.out.println("servlet_resp MT_GET_TABLE_CREDITS");
                }
            }
        }
        else {
            System.out.println("servlet_resp.ecode: " + ecode);
            if (servlet_resp.getData() != null) {
                // The error body is read as text using the platform default charset.
                System.out.println("servlet_resp.data: " + new String(servlet_resp.getData()));
            }
        }
    }
    
}
