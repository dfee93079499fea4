/*
 * Reads and writes decimal values as plain strings, checking only on read that the text has
 * decimal form, so the written digits are kept exactly.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LegacyDecimalSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("LegacyCartDecimal", PrimitiveKind.STRING)
    /**
     * Accepts an optional sign, digits with an optional fraction or a bare fraction, then an
     * optional exponent: "12.", ".5" and "-3e2" pass, while "" and "1,5" fail.
     */
    private val decimal = Regex("[+-]?(?:[0-9]+(?:\\.[0-9]*)?|\\.[0-9]+)(?:[eE][+-]?[0-9]+)?")

    override fun deserialize(decoder: Decoder): String {
        val value = decoder.decodeString()
        // The whole string must match, and a mismatch throws IllegalArgumentException, which stops
        // decoding.
        require(decimal.matches(value))
        return value
    }

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
