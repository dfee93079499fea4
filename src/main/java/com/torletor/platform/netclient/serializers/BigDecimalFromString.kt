/*
 * Serializes BigDecimal as a JSON string, so its digits pass in both directions without any
 * floating-point conversion.
 */
package com.torletor.platform.netclient.serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalFromString : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor(
        "java.math.BigDecimal",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): BigDecimal {
        // The BigDecimal constructor throws NumberFormatException for text that is not a decimal
        // number, such as "abc".
        return BigDecimal(
            decoder.decodeString(),
        )
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toString may use exponent notation, for example 1E+3 for a value with negative scale,
        // and the constructor above reads that form back.
        encoder.encodeString(
            value.toString(),
        )
    }
}
