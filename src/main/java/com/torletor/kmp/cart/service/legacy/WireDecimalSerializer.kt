package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * A tolerant, string-preserving incoming-decimal serializer: accepts a bare JSON number or a JSON
 * string and keeps the wire text verbatim, requiring only that it parses as a finite number.
 */
internal object WireDecimalSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CartWireDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        // Branch so both a JSON number and a JSON string decode to the verbatim text.
        val raw = if (decoder is JsonDecoder) {
            // jsonPrimitive throws on objects or arrays. JSON null yields "null", which the check
            // below rejects.
            decoder.decodeJsonElement().jsonPrimitive.content
        } else {
            decoder.decodeString()
        }
        // Rejects non-numeric text, NaN and infinity. For example "1e999" overflows to infinity
        // and fails, while "12.50" is kept with its trailing zero.
        require(raw.toDoubleOrNull()?.takeIf { it.isFinite() } != null)
        return raw
    }

    override fun serialize(encoder: Encoder, value: String) {
        // Always written as a JSON string, so a bare number read in is written back quoted.
        encoder.encodeString(value)
    }
}
