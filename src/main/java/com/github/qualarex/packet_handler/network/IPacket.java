package com.github.qualarex.packet_handler.network;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;
import com.github.qualarex.packet_handler.network.network_util.PacketDataSerializer;

/**
 * Defines a contract for network packet objects.
 * <p>
 * Implementing this interface allows a class to represent a network-transferable object.
 * Each packet must declare its serialization logic in both directions (write and read),
 * and optionally provide a custom packet ID for registry purposes.
 */
public interface IPacket {

    /**
     * Serializes this packet into the provided {@link PacketDataSerializer}.
     *
     * @param out the serializer used for writing binary data
     * @throws PacketSerializationException if serialization fails or the packet is malformed
     */
    void write(PacketDataSerializer out) throws PacketSerializationException;

    /**
     * Deserializes this packet from the provided {@link PacketDataSerializer}.
     *
     * @param in the serializer used for reading binary data
     * @throws PacketSerializationException if deserialization fails or data format is invalid
     */
    void read(PacketDataSerializer in) throws PacketSerializationException;

    /**
     * Returns the unique identifier for this packet type.
     * <p>
     * By default, this is the simple class name.
     *
     * @return a string identifier representing this packet's type
     */
    default String getPacketId() {
        // Two packet classes with the same simple name in different packages get the same ID here,
        // so they need distinct names or an override. Renaming a class changes its ID, so the
        // sending and receiving sides must both run the renamed class. An anonymous or lambda
        // implementation gets no usable name and should override this method.
        return getClass().getSimpleName();
    }
}
