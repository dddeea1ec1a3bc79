package calypso.Network;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import calypso.SyncRecord;
import calypso.Network.Protocol.*;
import calypso.Network.Sockets.SocketClient;
import hostserver.HostServer;

/** The packet classes against the stand-in host server, and the client's failure path. */
public class ProtocolTest {
    private HostServer server;
    private final SocketClient client = new SocketClient();

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    private byte[] send(byte[] request) throws NetworkException {
        client.connect();
        byte[] reply = client.send(0, request, 5000, "", 9734);
        return reply;
    }

    private static Vector member(String name, int kind) {
        return new Vector(Arrays.asList(name, Integer.valueOf(kind)));
    }

    @Test(timeout = 20000)
    public void entriesSentComeBackOnOneConnection() throws Exception {
        server = new HostServer().start();
        client.prepare();
        assertTrue(new LoginRequest(send(new LoginRequest(7).toBytes())).isAccepted());
        assertTrue(new GroupCreateRequest(send(new GroupCreateRequest(7, "g1", "d", 3).toBytes())).isAccepted());
        assertFalse(new GroupCreateRequest(send(new GroupCreateRequest(7, "g1", "d", 3).toBytes())).isAccepted());
        SyncRecord record = new SyncRecord() {
            public String getName() { return "g1"; }
            public int getType() { return 3; }
            public Object getValue() { return "d"; }
            public Vector getMembers() { return new Vector(Arrays.asList(member("a", 1), member("b", 2))); }
        };
        assertFalse(new MemberUploadRequest(send(new MemberUploadRequest(7, record).toBytes())).hasError());

        byte[] reply = send(new EntryListRequest(7).toBytes());
        EntryListRequest list = new EntryListRequest(reply);
        assertEquals(new Vector(Arrays.asList(new Vector(Arrays.asList("g1", 3, "d")))), list.getEntries());
        assertTrue(new EntryListRequest(Arrays.copyOf(reply, reply.length - 1)).hasError());
        PageListRequest pages = new PageListRequest(send(new PageListRequest(7, "g1").toBytes()));
        assertEquals(record.getMembers(), pages.getMembers());
        assertTrue(new PageListRequest(send(new PageListRequest(7, "none").toBytes())).hasError());
        assertTrue(new ReserveRequest(send(new ReserveRequest(7, 1, 20000).toBytes()), 1).isLimitReached());
        assertFalse(new ReserveRequest(send(new ReserveRequest(7, 0, 5).toBytes()), 0).isLimitReached());
        assertTrue(new DeleteRequest(send(new DeleteRequest(7, "g1").toBytes())).getResult());
        assertFalse(new DeleteRequest(send(new DeleteRequest(7, "g1").toBytes())).getResult());
        assertTrue(new LogoutRequest(send(new LogoutRequest(7).toBytes())).isAccepted());
        assertEquals(7, new LogoutRequest(send(new LogoutRequest(7).toBytes())).getId());
    }

    @Test(timeout = 20000)
    public void valueListPacketRoundTrip() throws Exception {
        server = new HostServer().start();
        Vector codes = new Vector(Arrays.asList("5", "-2", "70000000000"));
        byte[] request = new ValueListPacket(42, codes).encode();
        ValueListPacket received = new ValueListPacket(request, true);
        assertFalse(received.isSizeMismatch());
        assertEquals(42, received.getId());
        assertEquals("70000000000", ((Vector) received.getValues().get(2)).get(0));

        ValueListPacket reply = new ValueListPacket(new SocketClient().sendRequest(19, request, 5000, "", 9734));
        assertFalse(reply.isInvalid());
        assertTrue(reply.isFlagSet());
        assertTrue(new ValueListPacket(new byte[22]).isInvalid());
    }

    @Test(timeout = 5000)
    public void recordWalkEndsAfterARecordOfTypeTen() {
        byte[] packet = new byte[60]; // the first record is of type 10, its length in the byte before
        packet[50] = 4;
        packet[51] = 10;
        assertEquals(0, new PacketParser(packet).getRecords().size());
    }

    @Test(timeout = 20000)
    public void fileSentInPartsIsInstalledAndComesBackWhole() throws Exception {
        server = new HostServer().start();
        File sent = new File("target/files/out/pkg.bin");
        File copy = new File("target/files/in/pkg.bin");
        sent.getParentFile().mkdirs();
        copy.getParentFile().mkdirs();
        byte[] data = new byte[70000];
        new Random(1).nextBytes(data);
        Files.write(sent.toPath(), data);
        NetworkTask task = new NetworkTask(null, null, sent, 0) { };
        assertFalse(task.requestUpgrade(9, "", 9, false));
        assertTrue(task.sendFile(9, "", sent));
        assertTrue(task.requestUpgrade(9, "", 9, false));
        assertTrue(task.downloadFile(9, "", copy));
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
    }

    @Test(timeout = 20000)
    public void refusedConnectionThrows() {
        try {
            new SocketClient().send(19, new LoginRequest(1).toBytes(), 2000, "", 9734);
            fail();
        } catch (NetworkException e) {
            assertNotNull(e.getMessage());
        }
    }
}
