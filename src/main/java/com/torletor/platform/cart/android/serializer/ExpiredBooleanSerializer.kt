/*
 * Maps a Boolean to and from a string field. Decoding treats only "true" or "1" as true and every
 * other string as false. Encoding always writes "1" or "0", never "true".
 */
package com.torletor.platform.cart.android.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ExpiredBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ExpiredBooleanSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Boolean {
        // The comparison is case-sensitive, so "TRUE", "yes" or an empty string all decode as
        // false.
        return decoder.decodeString().let { it == "true" || it == "1" }
    }
    override fun serialize(encoder: Encoder, value: Boolean) {
        val asString = when(value) { true -> "1"; false -> "0" }
        encoder.encodeString(asString)
    }
}
