/*
 * Pairs an image with a platform code for kotlinx.serialization. The platform travels on the wire
 * as a bare integer rather than as an enum name, and the nested serializer maps between the two.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable

data class ImageWithPlatformFull (

    @SerialName(value = "platformId")
    val platformId: PlatformId,

    @SerialName(value = "image")
    val image: Image

) {

    /**
     * Values: _0,_1,_2
     */
    @Serializable(with = PlatformId.Serializer::class)
    enum class PlatformId(val value: kotlin.Int) {

        _0(0),
        _1(1),
        _2(2);

        // Encodes the platform as its integer value.
        object Serializer : KSerializer<PlatformId> {
            /**
             * Declares an INT primitive so formats read and write a number, for example 1 for _1.
             */
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImageWithPlatformFull.PlatformId", PrimitiveKind.INT)
            override fun serialize(encoder: Encoder, value: PlatformId) {
                encoder.encodeInt(value.value)
            }
            override fun deserialize(decoder: Decoder): PlatformId {
                val decodeInt = decoder.decodeInt()
                // Picks the entry whose value matches the decoded integer; an integer outside
                // 0..2, such as 5, makes first throw NoSuchElementException.
                return entries.first { it.value == decodeInt }
            }
        }
    }

}
