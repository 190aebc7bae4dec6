/*
 * Checks that a packet's fields survive a write into a heap buffer, a flip, and a read into a
 * fresh instance. It also checks that an empty packet moves no bytes, and that short or malformed
 * input raises PacketSerializationException.
 */
package com.github.qualarex.packet_handler.network.network_util;

import static org.junit.Assert.*;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;
import com.github.qualarex.packet_handler.network.IPacket;
import com.github.qualarex.packet_handler.network.packet.EmptyPacket;
import java.nio.ByteBuffer;
import java.util.List;
import org.junit.Test;

public class PacketDataSerializerTest {

    static class Position implements CustomSerializable {
        int x;

        public void serialize(PacketDataSerializer out) {
            out.writeInt(x);
        }

        public void deserialize(PacketDataSerializer in) throws PacketSerializationException {
            x = in.readInt();
        }
    }

    static class MovePacket implements IPacket {
        int id;
        String name;
        List<String> tags;
        Position position = new Position();

        public void write(PacketDataSerializer out) {
            out.writeInt(id);
            out.writeString(name);
            out.writeList(tags, PacketDataSerializer::writeString);
            position.serialize(out);
        }

        /**
         * Reads must follow the same order as write, since the bytes carry no field markers.
         */
        public void read(PacketDataSerializer in) throws PacketSerializationException {
            id = in.readInt();
            name = in.readString();
            tags = in.readList(PacketDataSerializer::readString);
            position.deserialize(in);
        }
    }

    @Test
    public void packetRoundTrips() throws Exception {
        var sent = new MovePacket();
        sent.id = -42;
        sent.name = "Grüße, 世界";
        sent.tags = List.of("a", "ö");
        sent.position.x = 3;
        // The packet needs 42 bytes: id 4, name 4+15 UTF-8 bytes, tags 4+(4+1)+(4+2), position 4.
        var buffer = ByteBuffer.allocate(64);
        sent.write(new PacketDataSerializer(buffer));
        var got = new MovePacket();
        // Flip sets the limit to the bytes written and moves the position back to 0, so reading
        // starts at the id.
        got.read(new PacketDataSerializer(buffer.flip()));
        assertEquals(List.of(-42, "Grüße, 世界", List.of("a", "ö"), 3, "MovePacket"),
                List.of(got.id, got.name, got.tags, got.position.x, got.getPacketId()));
    }

    @Test
    public void emptyPacketWritesAndReadsNothing() throws Exception {
        // With zero capacity, any write or read would throw, so passing shows nothing is
        // transferred.
        var none = new PacketDataSerializer(ByteBuffer.allocate(0));
        new EmptyPacket().write(none);
        new EmptyPacket().read(none);
    }

    @Test
    public void malformedDataThrows() {
        Class<PacketSerializationException> bad = PacketSerializationException.class;
        assertThrows(bad, () -> new PacketDataSerializer(ByteBuffer.allocate(3)).readInt());
        assertThrows(bad, () -> reading(-1).readString());
        // The length fits in the int but exceeds the 0 bytes left after reading it.
        assertThrows(bad, () -> reading(Integer.MAX_VALUE).readString());
        assertThrows(bad, () -> reading(-1).readList(PacketDataSerializer::readString));
        var fault = new PacketSerializationException("bad element");
        // The reader's exception propagates as the same instance, not wrapped.
        assertSame(fault, assertThrows(bad, () -> reading(1).readList(in -> { throw fault; })));
    }

    private static PacketDataSerializer reading(int value) {
        // Holds exactly one int and is flipped, so only the length or size prefix is there to
        // read.
        return new PacketDataSerializer(ByteBuffer.allocate(4).putInt(value).flip());
    }
}
