package com.github.qualarex.packet_handler.network.packet;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;
import com.github.qualarex.packet_handler.network.IPacket;
import com.github.qualarex.packet_handler.network.network_util.PacketDataSerializer;

import lombok.NoArgsConstructor;

/**
 * A no-op packet implementation.
 * <p>
 * It intentionally performs no operations on {@code read} or {@code write}.
 */
@NoArgsConstructor
public class EmptyPacket implements IPacket {

    /**
     * No-op write method. Does nothing.
     *
     * @param out the serializer (ignored)
     */
    @Override
    public void write(PacketDataSerializer out) throws PacketSerializationException {
        // No-op
    }

    /**
     * No-op read method. Does nothing.
     *
     * @param in the serializer (ignored)
     */
    @Override
    public void read(PacketDataSerializer in) throws PacketSerializationException {
        // No-op
    }
}
