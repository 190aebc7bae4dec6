package com.github.qualarex.packet_handler.exceptions;

/**
 * Thrown when packet data is malformed or cannot be serialized.
 */
public class PacketSerializationException extends Exception {

    /**
     * Creates an exception with the given message.
     *
     * @param message a description of what went wrong
     */
    public PacketSerializationException(String message) {
        // Only the message is kept, so callers see the text built where it was thrown, such as the
        // byte counts from require.
        super(message);
    }
}
