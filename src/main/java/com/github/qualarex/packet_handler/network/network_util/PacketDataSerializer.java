package com.github.qualarex.packet_handler.network.network_util;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;

import lombok.RequiredArgsConstructor;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Writes packet data into a {@link ByteBuffer} and reads it back; the caller flips the buffer in between.
 */
@RequiredArgsConstructor
public class PacketDataSerializer {

    /**
     * Reads and writes share this buffer's position, so the caller must flip between writing and
     * reading. Writes are unchecked, and a full buffer raises ByteBuffer's unchecked overflow
     * exception instead.
     */
    private final ByteBuffer buffer;

    /**
     * Writes an int as 4 big-endian bytes.
     *
     * @param value the value to write
     */
    public void writeInt(int value) {
        buffer.putInt(value);
    }

    /**
     * Reads an int written by {@link #writeInt(int)}.
     *
     * @return the value read
     * @throws PacketSerializationException if fewer than 4 bytes are left
     */
    public int readInt() throws PacketSerializationException {
        // The check comes first so a short buffer raises the checked exception, not
        // BufferUnderflowException.
        require(Integer.BYTES);
        return buffer.getInt();
    }

    /**
     * Writes a string as its UTF-8 byte length followed by those bytes.
     *
     * @param value the string to write
     */
    public void writeString(String value) {
        // The prefix counts UTF-8 bytes, not chars: "Grüße" has 5 chars but writes length 7, then
        // 7 bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        buffer.put(bytes);
    }

    /**
     * Reads a string written by {@link #writeString(String)}.
     *
     * @return the string read
     * @throws PacketSerializationException if its length is negative or more than the bytes left
     */
    public String readString() throws PacketSerializationException {
        // The length is checked before allocating, so a corrupt prefix such as Integer.MAX_VALUE
        // cannot allocate a huge array.
        byte[] bytes = new byte[require(readInt())];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes a list as its size followed by each element.
     *
     * @param list   the list to write
     * @param writer writes one element
     * @param <T>    the element type
     */
    public <T> void writeList(List<T> list, BiConsumer<PacketDataSerializer, T> writer) {
        writeInt(list.size());
        list.forEach(element -> writer.accept(this, element));
    }

    /**
     * Reads a list written by {@link #writeList(List, BiConsumer)}.
     *
     * @param reader reads one element
     * @param <T>    the element type
     * @return the list read
     * @throws PacketSerializationException if the size is negative or an element cannot be read
     */
    public <T> List<T> readList(ThrowingFunction<PacketDataSerializer, T> reader) throws PacketSerializationException {
        int size = readInt();
        if (size < 0) {
            throw new PacketSerializationException("Negative list size: " + size);
        }
        // Not presized from size, so a bogus large count allocates nothing up front. Reading stops
        // at the first element whose reader throws.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(reader.apply(this));
        }
        return list;
    }

    /**
     * Returns its argument so it can be used inline. A negative count fails here too.
     */
    private int require(int bytes) throws PacketSerializationException {
        if (bytes < 0 || bytes > buffer.remaining()) {
            throw new PacketSerializationException("Cannot read " + bytes + " bytes, " + buffer.remaining() + " left");
        }
        return bytes;
    }
}
