/*
 * STAND-IN HOST SERVER (stubs/): not part of the program. A small replacement for the remote
 * hosts the program commands, written from the client's own packet layouts
 * (calypso.Network.Protocol.ByteEncoder and the request classes beside it). It listens on
 * 127.0.0.1:9734, serves request/reply pairs on each connection until the client closes it,
 * keeps what it is sent (per profile: entries with type, value, members, attributes and
 * properties; per node: the record codes sent to it; per server: the pages checked; per
 * upgrade: the files sent to it, whether it installed them and the parts it was asked to fetch) and
 * answers each request kind from that state; a request in the 16-byte header form
 * (calypso.Network.Protocol.HeaderBlock) gets this host's table of profiles.
 *
 * Start: java stubs/hostserver/HostServer.java
 */
package hostserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostServer implements Runnable {
    public static final int PORT = 9734;
    /** Room a profile has on this host: entries, and members over all its entries. */
    static final int ENTRY_LIMIT = 1000;
    static final int MEMBER_LIMIT = 10000;

    static class Entry {
        int type;
        String value = "";
        List<Object[]> members = new ArrayList<>();
        List<String> attributes = new ArrayList<>();
        List<String> properties = new ArrayList<>();
    }

    static class Profile {
        boolean loggedIn;
        Map<String, Entry> entries = new LinkedHashMap<>();
    }

    final Map<Long, Profile> profiles = new HashMap<>();
    final Map<Long, List<Long>> nodeCodes = new HashMap<>();
    final Map<Long, Map<String, String>> pages = new HashMap<>();
    final Map<Long, Map<String, ByteArrayOutputStream>> files = new HashMap<>();
    final Map<Long, List<Long>> installed = new HashMap<>();
    final Map<Long, List<String>> downloads = new HashMap<>();
    private final ServerSocket server;

    public HostServer() throws IOException {
        server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static void main(String[] args) throws IOException {
        HostServer host = new HostServer();
        System.out.println("listening on 127.0.0.1:" + PORT);
        host.run();
    }

    /** Starts serving on a daemon thread (for a test in the same JVM). */
    public HostServer start() {
        Thread thread = new Thread(this, "host-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "host-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] head = new byte[3];
                try {
                    in.readFully(head);
                } catch (EOFException e) {
                    return;
                }
                byte[] reply;
                if (head[2] != (byte) 0xFF) { // a 16-byte header whose third word is the length
                    byte[] request = new byte[16];
                    System.arraycopy(head, 0, request, 0, 3);
                    in.readFully(request, 3, 13);
                    in.skipBytes(Math.max(0, new Reader(request) {{ pos = 8; }}.i() - 16));
                    synchronized (this) {
                        reply = table(new Reader(request) {{ pos = 4; }}.i());
                    }
                    out.write(reply);
                    out.flush();
                    continue;
                }
                byte[] request = new byte[3 + (((head[0] & 0xff) << 8) | (head[1] & 0xff))];
                System.arraycopy(head, 0, request, 0, 3);
                in.readFully(request, 3, request.length - 3);
                synchronized (this) {
                    reply = answer(request);
                }
                out.write(reply);
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    // ----- reading a request body (from byte 20) -----

    static class Reader {
        final byte[] data;
        int pos = 20;

        Reader(byte[] data) {
            this.data = data;
        }

        int b() {
            return pos < data.length ? data[pos++] : 0;
        }

        int i() {
            int v = 0;
            for (int n = 0; n < 4; n++) {
                v = (v << 8) | (b() & 0xff);
            }
            return v;
        }

        long l() {
            long v = 0;
            for (int n = 0; n < 8; n++) {
                v = (v << 8) | (b() & 0xff);
            }
            return v;
        }

        String s() {
            int size = ((b() & 0xff) << 8) | (b() & 0xff);
            size = Math.max(0, Math.min(size, data.length - pos));
            String text = new String(data, pos, size, StandardCharsets.UTF_8);
            pos += size;
            return text;
        }

        List<String> list() {
            int count = i();
            List<String> values = new ArrayList<>();
            for (int n = 0; n < count && pos < data.length; n++) {
                values.add(s());
            }
            return values;
        }

        byte[] bytes() {
            int size = Math.max(0, Math.min(i(), data.length - pos));
            byte[] bytes = new byte[size];
            System.arraycopy(data, pos, bytes, 0, size);
            pos += size;
            return bytes;
        }

        List<Object[]> members() {
            int count = i();
            List<Object[]> values = new ArrayList<>();
            for (int n = 0; n < count && pos < data.length; n++) {
                values.add(new Object[] {s(), i()});
            }
            return values;
        }
    }

    // ----- writing a reply: header, status, accepted flag, data -----

    static class Reply {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        int status;
        boolean accepted = true;

        Reply i(int v) {
            data.write(v >>> 24);
            data.write(v >>> 16);
            data.write(v >>> 8);
            data.write(v);
            return this;
        }

        Reply s(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            data.write(bytes.length >>> 8);
            data.write(bytes.length);
            data.write(bytes, 0, bytes.length);
            return this;
        }

        Reply list(List<String> values) {
            i(values.size());
            values.forEach(this::s);
            return this;
        }

        byte[] frame(byte kind, byte[] id) {
            byte[] body = data.toByteArray();
            byte[] reply = new byte[22 + body.length];
            reply[0] = (byte) ((reply.length - 3) >> 8);
            reply[1] = (byte) (reply.length - 3);
            reply[2] = (byte) 0xFF;
            reply[3] = kind;
            System.arraycopy(id, 0, reply, 4, 8);
            reply[20] = (byte) status;
            reply[21] = (byte) (accepted ? 1 : 0);
            System.arraycopy(body, 0, reply, 22, body.length);
            return reply;
        }
    }

    byte[] answer(byte[] request) {
        byte kind = request.length > 3 ? request[3] : 0;
        byte[] idBytes = new byte[8];
        if (request.length >= 12) {
            System.arraycopy(request, 4, idBytes, 0, 8);
        }
        long id = new Reader(idBytes) {{ pos = 0; }}.l();
        if (kind == 0x6D) {
            return storeCodes(request, id, idBytes);
        }
        Reader in = new Reader(request);
        Reply out = new Reply();
        Profile profile = profiles.computeIfAbsent(id, k -> new Profile());
        Map<String, Entry> entries = profile.entries;
        switch (kind) {
            case 0x20: // login
                profile.loggedIn = true;
                break;
            case 0x21: // logout
                out.accepted = profile.loggedIn;
                profile.loggedIn = false;
                break;
            case 0x22: // entry list
                out.i(entries.size());
                entries.forEach((name, e) -> out.s(name).i(e.type).s(e.value));
                break;
            case 0x23: { // members of an entry
                Entry e = entries.get(in.s());
                if (e == null) {
                    out.status = 1;
                    break;
                }
                out.i(e.members.size());
                e.members.forEach(m -> out.s((String) m[0]).i((Integer) m[1]));
                break;
            }
            case 0x24: // attributes of an entry
            case 0x25: { // properties of an entry
                Entry e = entries.get(in.s());
                if (e == null) {
                    out.status = 1;
                    break;
                }
                out.list(kind == 0x24 ? e.attributes : e.properties);
                break;
            }
            case 0x26: { // reserve room for updates (0) or members (1)
                int which = in.b();
                int count = in.i();
                int members = entries.values().stream().mapToInt(e -> e.members.size()).sum();
                int free0 = ENTRY_LIMIT - entries.size();
                int free1 = MEMBER_LIMIT - members;
                out.i(free0).i(free1).i(count);
                out.accepted = (which == 1 ? free1 : free0) >= count;
                break;
            }
            case 0x27: { // upload items
                boolean legacy = in.b() == 1;
                int count = in.i();
                for (int n = 0; n < count; n++) {
                    Entry e = entries.computeIfAbsent(in.s(), k -> new Entry());
                    if (!legacy) {
                        e.type = in.i();
                    }
                    e.value = in.s();
                }
                break;
            }
            case 0x28: { // members of one record
                in.b();
                Entry e = entries.computeIfAbsent(in.s(), k -> new Entry());
                e.type = in.i();
                e.members = in.members();
                break;
            }
            case 0x29: { // attributes of one record, the first value names it
                List<String> values = in.list();
                Entry e = values.isEmpty() ? null : entries.get(values.get(0));
                if (e == null) {
                    out.status = 1;
                } else {
                    e.attributes = values;
                }
                break;
            }
            case 0x2A: { // properties of one record
                Entry e = entries.get(in.s());
                if (e == null) {
                    out.status = 1;
                } else {
                    e.properties = in.list();
                }
                break;
            }
            case 0x2B: { // create a group
                String name = in.s();
                String description = in.s();
                int type = in.i();
                out.accepted = !entries.containsKey(name);
                if (out.accepted) {
                    Entry e = new Entry();
                    e.type = type;
                    e.value = description;
                    entries.put(name, e);
                }
                break;
            }
            case 0x2C: // delete an entry
                out.accepted = entries.remove(in.s()) != null;
                break;
            case 0x2D: // make ready for a full upload
            case 0x2E: // make ready for a replacement
                entries.clear();
                out.data.write(1);
                break;
            case 0x2F: // confirm the entries named
                out.accepted = entries.keySet().containsAll(in.list());
                break;
            case 0x38: { // a page checked against this server: name and owner
                String name = in.s();
                String owner = in.s();
                out.status = name.isEmpty() ? 1 : 0;
                if (!name.isEmpty()) {
                    pages.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(name, owner);
                }
                break;
            }
            case 0x3A: { // a part of a file: name, -, index, number of parts, bytes
                String name = in.s();
                in.l();
                int index = in.i();
                in.i();
                Map<String, ByteArrayOutputStream> held = files.computeIfAbsent(id, k -> new LinkedHashMap<>());
                if (index == 0) {
                    held.put(name, new ByteArrayOutputStream());
                }
                ByteArrayOutputStream file = held.get(name);
                out.accepted = file != null;
                if (file != null) {
                    file.writeBytes(in.bytes());
                }
                break;
            }
            case 0x3B: // install what was sent for this id
            case 0x3D: { // install one part of it
                in.s();
                long value = in.l();
                out.accepted = files.containsKey(id) && !files.get(id).isEmpty();
                if (out.accepted) {
                    installed.computeIfAbsent(id, k -> new ArrayList<>()).add(value);
                }
                break;
            }
            case 0x3C: { // a part of a file held under that name
                String name = in.s();
                in.l();
                int index = in.i();
                ByteArrayOutputStream file = files.getOrDefault(id, new HashMap<>()).get(name);
                if (file == null) {
                    out.status = 1;
                    break;
                }
                byte[] bytes = file.toByteArray();
                int size = 32768;
                int from = Math.min(bytes.length, index * size);
                int to = Math.min(bytes.length, from + size);
                out.i(Math.max(1, (bytes.length + size - 1) / size)).i(to - from);
                out.data.write(bytes, from, to - from);
                break;
            }
            case 0x39: // is the host up
                break;
            case 0x3E: { // install the upgrade sent for this id; the status text is the client's own success text
                in.l();
                out.accepted = files.containsKey(id) && !files.get(id).isEmpty();
                if (out.accepted) {
                    installed.computeIfAbsent(id, k -> new ArrayList<>()).add(id);
                } else {
                    out.status = 1;
                }
                out.s("");
                break;
            }
            case 0x31: { // fetch these parts of a task: the host takes on those it holds
                in.b();
                List<String> asked = in.list();
                List<String> parts = new ArrayList<>(asked);
                parts.retainAll(files.getOrDefault(id, new HashMap<>()).keySet());
                downloads.put(id, asked);
                out.accepted = !parts.isEmpty();
                out.list(parts);
                break;
            }
            case 0x32: { // the parts of a task that failed: [part, status] pairs
                List<String> failed = new ArrayList<>();
                for (String part : downloads.getOrDefault(id, new ArrayList<>())) {
                    if (!files.getOrDefault(id, new HashMap<>()).containsKey(part)) {
                        failed.add(part);
                        failed.add("1");
                    }
                }
                if (!downloads.containsKey(id)) {
                    out.status = 1;
                }
                out.list(failed);
                break;
            }
            case 0x33: // the transfer of a task's parts: all done once it was asked for
            case 0x34: // the transfer of a task's parts arrived whole
                out.accepted = downloads.containsKey(id);
                if (!out.accepted) {
                    out.status = 1;
                }
                out.i(0).i(out.accepted ? 100 : 0);
                break;
            default:
                out.status = 0xFF;
                out.accepted = false;
        }
        return out.frame(kind, idBytes);
    }

    /**
     * This host's table in the 16-byte header form: type 20 when it already serves profiles, else
     * the type asked for; the number of profiles, then a row of 8 numbers per profile (id high and
     * low, logged in, entries, members, free entries, free members, installs).
     */
    private byte[] table(int type) {
        Reply out = new Reply();
        out.i(profiles.isEmpty() ? type : 20).i(24 + 32 * profiles.size()).data.writeBytes(new byte[] {(byte) 0x80, 0, 0, 0});
        out.i(profiles.size()).i(profiles.size());
        profiles.forEach((id, p) -> {
            int members = p.entries.values().stream().mapToInt(e -> e.members.size()).sum();
            out.i((int) (id >>> 32)).i((int) (long) id).i(p.loggedIn ? 1 : 0).i(p.entries.size()).i(members)
                    .i(ENTRY_LIMIT - p.entries.size()).i(MEMBER_LIMIT - members)
                    .i(installed.getOrDefault(id, List.of()).size());
        });
        byte[] body = out.data.toByteArray();
        byte[] reply = new byte[4 + body.length];
        reply[0] = (byte) ((reply.length - 3) >> 8);
        reply[1] = (byte) (reply.length - 3);
        System.arraycopy(body, 0, reply, 4, body.length);
        return reply;
    }

    /** The record codes sent to a node: 8-byte values from byte 20; a 22-byte reply. */
    private byte[] storeCodes(byte[] request, long node, byte[] idBytes) {
        int count = (request.length - 20) / 8;
        boolean whole = count > 0 && request.length == 20 + 8 * count;
        if (whole) {
            Reader in = new Reader(request);
            List<Long> codes = nodeCodes.computeIfAbsent(node, k -> new ArrayList<>());
            for (int n = 0; n < count; n++) {
                codes.add(in.l());
            }
        }
        Reply out = new Reply();
        out.status = 0x0F;
        out.accepted = whole;
        return out.frame((byte) 0x61, idBytes);
    }
}
