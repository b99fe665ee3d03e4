/*
 * A request to, or a reply from, the HTTP services: a type, a request type, an error code (0 on
 * success) and a data block. On the wire it is framed with DataBuffer in that order, the data
 * written as a length-prefixed byte array (-1 for null).
 */
package com.evnovo.ep_api;

import com.evnovo.io.DataBuffer;

public class Message {

    private int type;
    private int requestType;
    private int errorCode;
    private byte[] data;

    public Message() {
    }

    public Message(int type, int requestType, byte[] data) {
        this.type = type;
        this.requestType = requestType;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes() {
        DataBuffer b = new DataBuffer(16 + (data == null ? 0 : data.length));
        b.writeInt(type);
        b.writeInt(requestType);
        b.writeInt(errorCode);
        b.writeBytes(data);
        b.finish();
        return b.bytes;
    }

    public static Message fromBytes(byte[] bytes) {
        DataBuffer b = new DataBuffer(bytes);
        Message m = new Message();
        m.type = b.readInt();
        m.requestType = b.readInt();
        m.errorCode = b.readInt();
        m.data = b.readBytes();
        return m;
    }
}
