package com.github.qualarex.packet_handler.network.network_util;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;

/**
 * Interface for objects that can be serialized and deserialized manually.
 * <p>
 * Objects implementing this interface can provide custom serialization logic
 * for use with {@link PacketDataSerializer}.
 */
public interface CustomSerializable {

    /**
     * Serializes this object into the given {@link PacketDataSerializer}.
     *
     * @param serializer the packet data serializer used for writing data
     */
    void serialize(PacketDataSerializer serializer);

    /**
     * Deserializes this object from the given {@link PacketDataSerializer}.
     *
     * @param serializer the packet data serializer used for reading data
     * @throws PacketSerializationException if deserialization fails
     */
    void deserialize(PacketDataSerializer serializer) throws PacketSerializationException;
}
