/*
 * Maps a JSON string to the RestStatus whose serverKey matches it, ignoring case, and writes a
 * status back as text.
 */
package com.torletor.platform.netclient.serializers

import com.torletor.platform.entity.netclient.RestStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class RestStatusSerializer: KSerializer<RestStatus?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "RestStatusSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): RestStatus? {
        val string = decoder.decodeString()
        // A string with no matching key, such as "unknown", yields null rather than an error.
        return RestStatus.values().firstOrNull { it.serverKey.equals(string, ignoreCase = true) }
    }

    override fun serialize(encoder: Encoder, value: RestStatus?) {
        // Writes the status's toString text, not its serverKey, and a null status is written as an
        // empty string.
        encoder.encodeString(value?.toString() ?: "")
    }
}
