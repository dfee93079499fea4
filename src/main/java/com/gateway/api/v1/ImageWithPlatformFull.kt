/*
 * Models a JSON object pairing an integer platform code with an image. The code is limited to 0, 1
 * or 2 by an enum whose custom serializer reads and writes the bare number, not the entry name.
 */
package com.gateway.api.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ImageWithPlatformFull(

    @SerialName(value = "platformId")
    val platformId: PlatformId,

    @SerialName(value = "image")
    val image: com.gateway.api.v1.Image,

    ) {


    @Serializable(with = PlatformIdSerializer::class)
    enum class PlatformId(val value: kotlin.Int) {
        @SerialName(value = "0")
        _0(0),
        @SerialName(value = "1")
        _1(1),
        @SerialName(value = "2")
        _2(2);

    }
    // Encodes PlatformId as its integer value
    object PlatformIdSerializer : KSerializer<PlatformId> {
        /**
         * Borrows Int's descriptor, so formats treat the field as a primitive integer.
         */
        override val descriptor: SerialDescriptor = Int.serializer().descriptor
        override fun deserialize(decoder: Decoder): PlatformId {
            // Decoding reads an int and finds the entry whose value equals it, so 1 gives _1,
            // while 3 or any other number throws SerializationException instead of yielding null.
            return decoder.decodeSerializableValue(Int.serializer())
                .let { value ->
                    PlatformId.entries.firstOrNull { it.value == value }
                        ?: throw SerializationException("Unknown enum value: $value")
                }
        }
        override fun serialize(encoder: Encoder, value: PlatformId) {
            encoder.encodeSerializableValue(Int.serializer(), value.value)
        }
    }
}
