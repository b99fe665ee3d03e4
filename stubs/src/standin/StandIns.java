/*
 * Starts the stand-ins for the outside servers in one process: the HTTP services and the room
 * server, sharing one player ledger. Ports: -Dstandin.servicesPort (9101), -Dstandin.roomPort
 * (11325).
 */
package standin;

public class StandIns {
    public static void main(String[] args) throws Exception {
        Ledger l = new Ledger();
        new ServicesServer(l, Integer.getInteger("standin.servicesPort", 9101)).start();
        new RoomServer(l, Integer.getInteger("standin.roomPort", 11325)).start();
        System.out.println("stand-ins listening: services and room server");
    }
}
