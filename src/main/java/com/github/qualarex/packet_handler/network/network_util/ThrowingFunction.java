package com.github.qualarex.packet_handler.network.network_util;

import com.github.qualarex.packet_handler.exceptions.PacketSerializationException;

/**
 * A functional interface similar to {@link java.util.function.Function},
 * but allows throwing a {@link PacketSerializationException}.
 *
 * @param <T> the type of the input
 * @param <R> the type of the result
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {

    /**
     * Applies this function to the given input.
     *
     * @param t the input
     * @return the result
     * @throws PacketSerializationException if serialization fails
     */
    R apply(T t) throws PacketSerializationException;
}
