package com.evnovo.hc.game;

import static org.junit.Assert.assertTrue;

import com.evnovo.core.net.Connection;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.hc.view.MessageFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A client logged in the way ConnectionHandler does it, recording what reaches its Sink. */
class TestClient implements BaseGameClient.Sink, HoldemRoom.GameListener {
    final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    HoldemRoom room;

    static TestClient login(int port, String name) {
        TestClient t = new TestClient();
        Connection c = new Connection("127.0.0.1", port);
        c.setConnectionListener(new Connection.ConnectionListener() {
            public void onConnected(String userId) {
                t.room = new HoldemRoom(c);
                // The casts choose the setListener overload for each interface, since this class
                // implements both.
                t.room.setListener((BaseGameClient.Sink) t);
                t.room.setListener((HoldemRoom.GameListener) t);
            }

            public void onDisconnected() {
                t.events.add("lost");
            }
        });
        // The room is created only in onConnected, so the code below depends on that callback
        // having run during connect.
        c.connect();
        t.room.getConfig().setLoginMessage(new MessageFactory().createLoginMessage(name));
        t.room.login();
        return t;
    }

    String next() throws InterruptedException {
        // Returns null after five seconds without an event, so an expected string then fails the
        // comparison.
        return events.poll(5, TimeUnit.SECONDS);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 250 times at 20 ms intervals, about five seconds, then asserts the
        // condition once more.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    public void showChat(String text) { events.add("chat " + text); }
    public void showPrivateChat(String from, String message) { events.add("private " + from + " " + message); }
    public void showJoinRequest(String lobbyId, int seat) { events.add("join " + lobbyId + " " + seat); }
    public void answerOffer(boolean flag) { events.add("answer " + flag); }
    public void onStateChanged() { }
    public void onSeatChanged() { }
}
