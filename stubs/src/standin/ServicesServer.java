/*
 * Stand-in for an outside server: the game's HTTP services on 127.0.0.1. Each request is a POSTed
 * ep_api.Message; the reply echoes its type and request type, with error code 0 and the data, or
 * error code 1 and a UTF-8 text. Every answer is computed from the shared Ledger.
 *   /be_info/beinfo          the game host (property standin.gameHost) and the services "host:port"
 *   /holdem_db/players       11 player info, 27 top up (standin.topUp once an hour, else 0),
 *                            24 blob, 25 alias, 28 move credit to the deposit, 29 note
 *   /holdem_db/holdem_games,
 *   /holdem_db/tcep          30 table update (the deposit is set), 31 table credits
 *   /players                 20 prepare, 21 fetch, 22 avatar upload of a profile
 */
package standin;

import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.ep_api.Message;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TaggedRecord;
import com.evnovo.shared.game.data.TimedRecord;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServicesServer {

    static final long HOUR = 3600000L;

    final Ledger ledger;
    final int port;
    final long topUp = Long.getLong("standin.topUp", 500);
    final String host = System.getProperty("standin.host", "127.0.0.1");
    final String gameHost = System.getProperty("standin.gameHost", host);
    HttpServer server;

    public ServicesServer(Ledger ledger, int port) {
        this.ledger = ledger;
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port listened on; differs from the one given when that was 0. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    void handle(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Message req = Message.fromBytes(body);
        DataBuffer out = new DataBuffer(64);
        String error;
        synchronized (ledger) {
            error = answer(ex.getRequestURI().getPath(), req, out);
        }
        out.finish();
        Message reply = new Message(req.getType(), req.getRequestType(),
                error == null ? out.bytes : error.getBytes(StandardCharsets.UTF_8));
        reply.setErrorCode(error == null ? 0 : 1);
        byte[] bytes = reply.toBytes();
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Writes the reply data to out, or returns the error text. */
    String answer(String path, Message req, DataBuffer out) {
        int type = req.getRequestType();
        DataBuffer in = new DataBuffer(req.getData() == null ? new byte[0] : req.getData());
        if (path.equals("/be_info/beinfo")) {
            out.writeString(gameHost);
            out.writeString(host + ":" + getPort());
            return null;
        }
        if (path.equals("/holdem_db/players")) {
            if (type == 24 || type == 29) {
                Ledger.Player p = ledger.get(in.readString());
                if (type == 24) {
                    p.blob = in.readBytes();
                    out.writeBytes(p.blob);
                    return null;
                }
                p.method = in.readInt();
                p.note = in.readString();
                return times(p, out);
            }
            NamedTimes t = new NamedTimes();
            t.read(in);
            if (type == 25) {
                Ledger.Player p = ledger.find(t.name);
                return p == null ? "unknown alias " + t.name : times(p, out);
            }
            Ledger.Player p = ledger.get(t.name);
            if (type == 11) return times(p, out);
            if (type == 27) {
                long now = System.currentTimeMillis();
                NamedTimes r = new NamedTimes();
                r.name = p.alias;
                if (now - p.lastTopUp >= HOUR) {
                    p.credit += topUp;
                    p.lastTopUp = now;
                    r.start = topUp;
                }
                r.write(out);
                return null;
            }
            if (type == 28) {
                if (t.start > p.credit) return "not enough credit";
                p.credit -= t.start;
                p.deposit += t.start;
                return times(p, out);
            }
        }
        if (path.equals("/holdem_db/holdem_games") || path.equals("/holdem_db/tcep")) {
            if (type == 30 || type == 31) {
                TimedRecord t = new TimedRecord();
                t.read(in);
                Ledger.Player p = ledger.get(t.name);
                if (type == 30) {
                    p.deposit = t.end;
                    p.lastTable = t.start;
                    p.lastStop = t.stop;
                }
                TaggedRecord r = new TaggedRecord();
                r.time = p.deposit;
                r.text = p.alias;
                r.count = p.credit;
                r.write(out);
                return null;
            }
        }
        if (path.equals("/players") && type >= 20 && type <= 22) {
            Ledger.Player p = ledger.get(in.readString());
            if (p.country == null) {
                p.country = "";
                p.profile = "";
            }
            if (type == 22) p.avatar = in.readBytes();
            if (type == 21) {
                PlayerInfo info = new PlayerInfo();
                info.name = p.alias;
                info.country = p.country;
                info.profile = p.profile;
                info.write(out);
            }
            return null;
        }
        return "unsupported request " + path + " " + type;
    }

    static String times(Ledger.Player p, DataBuffer out) {
        NamedTimes r = new NamedTimes();
        r.name = p.alias;
        r.start = p.credit;
        r.end = p.deposit;
        r.write(out);
        return null;
    }
}
