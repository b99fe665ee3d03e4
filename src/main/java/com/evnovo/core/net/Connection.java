/*
 * The TCP link to the room server. connect() opens the socket and calls onConnected before it
 * returns; only then does a reader thread start, which hands each frame to the message listener
 * in arrival order and calls onDisconnected at the end of the stream. A frame is
 * [int payload length][int kind][payload].
 */
package com.evnovo.core.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Connection {
	public interface ConnectionListener {
		void onConnected(String userId);
		void onDisconnected();
	}

	public interface ErrorListener {
		void onError(ErrorMessage e);
	}

	public interface MessageListener {
		void onMessage(Message m);
	}

	private final String host;
	private final int port;
	private Socket socket;
	private DataOutputStream out;
	/**
	 * Written by the reader thread at end of stream and read from other threads, hence volatile.
	 */
	private volatile boolean connected;
	private ConnectionListener connectionListener;
	private MessageListener messageListener;
	private final List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();

	public Connection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void setConnectionListener(ConnectionListener l) {
		connectionListener = l;
	}

	public void setMessageListener(MessageListener l) {
		messageListener = l;
	}

	public void addErrorListener(ErrorListener l) {
		errorListeners.add(l);
	}

	public void removeErrorListener(ErrorListener l) {
		errorListeners.remove(l);
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		final DataInputStream in;
		try {
			socket = new Socket(host, port);
			out = new DataOutputStream(socket.getOutputStream());
			in = new DataInputStream(socket.getInputStream());
		} catch (IOException e) {
			// A failed connect goes only to the error listeners; onConnected is not called and no
			// reader thread starts.
			for (ErrorListener l : errorListeners) l.onError(new ErrorMessage("Cannot connect to " + host + ":" + port + ": " + e.getMessage()));
			return;
		}
		connected = true;
		// onConnected runs on the caller's thread with a null user id, and it finishes before the
		// reader starts, so no frame is delivered before it.
		if (connectionListener != null) connectionListener.onConnected(null);
		Thread reader = new Thread(() -> {
			try {
				while (true) {
					Message m = read(in);
					try {
						// A runtime exception from the listener is printed and reading goes on, so
						// one bad frame does not end the session; only an IOException, including
						// end of stream or a closed socket, ends the loop.
						messageListener.onMessage(m);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				connected = false;
				if (connectionListener != null) connectionListener.onDisconnected();
			}
		}, "room-connection");
		// A daemon reader does not keep the JVM alive once all other threads have ended.
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Synchronized so that frames sent from different threads never interleave in the stream.
	 */
	public synchronized void send(Message m) {
		try {
			write(out, m);
		} catch (IOException e) {
			// A failed write closes the socket, which makes the blocked reader fail and call
			// onDisconnected; the sender itself sees no exception.
			close();
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public static Message read(DataInputStream in) throws IOException {
		int length = in.readInt();
		int kind = in.readInt();
		// readFully blocks until length bytes have arrived, or throws EOFException if the stream
		// ends first.
		byte[] data = new byte[length];
		in.readFully(data);
		return new Message(kind, data);
	}

	public static void write(DataOutputStream out, Message m) throws IOException {
		// A null payload is written with length 0, so read returns an empty array for it, not
		// null.
		byte[] data = m.getData() == null ? new byte[0] : m.getData();
		out.writeInt(data.length);
		out.writeInt(m.getType());
		out.write(data);
		out.flush();
	}
}
