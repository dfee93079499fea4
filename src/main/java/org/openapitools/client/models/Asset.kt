/*
 * Serializable asset pairing a URL with a numeric type code; the nested enum's custom serializer
 * writes each TypeId as its bare Long and maps decoded Longs back to the matching entry.
 */
package org.openapitools.client.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Asset (

    val typeId: TypeId,
    val url: String

) {

    @Serializable(TypeId.Serializer::class)
    enum class TypeId(val value: kotlin.Long) {

        _1(1L),
        _2(2L),
        _3(3L),
        _4(4L),
        _5(5L),
        _6(6L);

        internal object Serializer : KSerializer<TypeId> {
            /**
             * A primitive LONG descriptor makes the enum a plain number in the payload, e.g. _3
             * encodes as 3, not as its name.
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("Asset.TypeId", PrimitiveKind.LONG)

            override fun serialize(encoder: Encoder, value: TypeId) {
                encoder.encodeLong(value.value)
            }

            override fun deserialize(decoder: Decoder): TypeId {
                val value = decoder.decodeLong()
                // first throws NoSuchElementException when no entry matches, e.g. a decoded 7, so
                // unknown codes fail deserialization.
                return TypeId.entries.first { it.value == value }
            }
        }
    }
}
