/*
 * Serializes BigDecimal as a JSON number by reading it through a double and writing it back as
 * one.
 */
package com.torletor.platform.netclient.serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalFromDouble : KSerializer<BigDecimal> {
    override val descriptor = PrimitiveSerialDescriptor(
        "java.math.BigDecimal.numeric",
        PrimitiveKind.DOUBLE,
    )

    override fun deserialize(decoder: Decoder): BigDecimal {
        // Going through Double.toString keeps the shortest decimal form, so 0.1 stays 0.1 instead
        // of the long binary expansion that BigDecimal(Double) would give.
        return BigDecimal(decoder.decodeDouble().toString())
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        encoder.encodeDouble(value.toDouble())
    }
}
