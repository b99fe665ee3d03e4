/*
 * Starts one ServicesServer on a free port for the whole class and points
 * ConnectionHandle.defaultHandle at it, restoring the saved handle afterwards. Each test creates a
 * client and registers a listener that pushes its answer onto the replies queue. It then sends a
 * request and takes the answer with reply, which fails after ten seconds of silence. The static
 * ledger is shared by all tests, which use different player names.
 */
package com.evnovo.hc.net;

import static org.junit.Assert.*;

import com.evnovo.ep_api.Message;
import com.evnovo.gc.login.net.ServletClient;
import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.gc.net.ProfileService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Ledger;
import standin.ServicesServer;

public class ServicesTest {

    static Ledger ledger = new Ledger();
    static ServicesServer server;
    /**
     * Captured when the class loads, so stopServices can restore the original default handle.
     */
    static ConnectionHandle saved = ConnectionHandle.defaultHandle;
    final BlockingQueue<Object> replies = new LinkedBlockingQueue<Object>();

    @BeforeClass
    public static void startServices() throws Exception {
        server = new ServicesServer(ledger, 0);
        server.start();
        int port = server.getPort();
        ConnectionHandle.defaultHandle = new ConnectionHandle("localhost", port, "localhost:" + port, "", "");
    }

    @AfterClass
    public static void stopServices() {
        server.stop();
        ConnectionHandle.defaultHandle = saved;
    }

    Object reply() throws InterruptedException {
        Object r = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", r);
        return r;
    }

    @Test
    public void topUpAddsOnceAnHourThenRefuses() throws Exception {
        // Reading the credit first keeps the check independent of the ledger's starting value.
        long before = ledger.get("ann").credit;
        ServerClient c = new ServerClient(ServerConfig.createConnection(ServerConfig.PLAYER_TYPE));
        c.setTimeListener((sender, amount) -> replies.add(amount));
        c.requestCredits("ann");
        // The first top-up grants 500; an immediate second one answers 0, and the ledger grows by
        // only 500.
        assertEquals(500L, reply());
        c.requestCredits("ann");
        assertEquals(0L, reply());
        assertEquals(before + 500, ledger.get("ann").credit);
    }

    @Test
    public void playerInfoGivesTheLedgersCredit() throws Exception {
        ledger.get("bob").credit = 777;
        ServerClient c = new ServerClient(ServerConfig.createConnection(ServerConfig.PLAYER_TYPE));
        c.setInfoListener(info -> replies.add(info.name + " " + info.start + " " + info.end));
        // Evicting any cached entry makes the request reach the server, so the freshly set 777
        // returns as start.
        c.evictCached("bob");
        c.requestPlayerInfo("bob");
        assertEquals("bob 777 0", reply());
    }

    @Test
    public void tableUpdateSetsTheDepositAndAnswersTheCredits() throws Exception {
        long credit = ledger.get("cid").credit;
        TableUpdateHandler h = new TableUpdateHandler(ServerConfig.createConnection(ServerConfig.TCEP_TYPE));
        h.setListener((sender, deposit, data, credits) -> replies.add(deposit + " " + data + " " + credits));
        // The reply echoes the 250 deposit and the player id, carries the player's ledger credit,
        // and the ledger records the deposit.
        h.sendTableUpdate("cid", 0x1a, 250, 0);
        assertEquals("250 cid " + credit, reply());
        assertEquals(250, ledger.get("cid").deposit);
    }

    @Test
    public void profileFetchGivesTheProfileOrNullOnAnError() throws Exception {
        ProfileService p = new ProfileService(ConfigDefaults.getConnection(ConfigDefaults.PLAYER_SERVICE));
        p.setListener(info -> replies.add(info == null ? "null" : info.name));
        p.fetch("dee");
        assertEquals("dee", reply());

        // A connection to an unknown path makes fetch report null to the listener.
        ProfileService wrong = new ProfileService(ConfigDefaults.getConnection("/nowhere"));
        wrong.setListener(info -> replies.add(info == null ? "null" : info.name));
        wrong.fetch("dee");
        assertEquals("null", reply());
    }

    @Test
    public void servletClientReportsAnUnreachableServer() throws Exception {
        // Starting and stopping a server gives a port that has just been freed and has no
        // listener.
        ServicesServer gone = new ServicesServer(ledger, 0);
        gone.start();
        int port = gone.getPort();
        gone.stop();
        new ServletClient("localhost", port, "/holdem_db/players").send(new Message(3, 11, null),
                new ServletClient.ResponseListener() {
                    public void onError(String error, int code) {
                        replies.add(code);
                    }

                    public void onResponse(Message resp) {
                        replies.add(resp);
                    }
                });
        // An unreachable server is reported through onError with code -1.
        assertEquals(-1, reply());
    }
}
