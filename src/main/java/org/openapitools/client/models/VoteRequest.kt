/*
 * Holds the body of a vote call: a review id and one of three actions, with the action written and
 * read as a bare integer by the nested serializer instead of by enum name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class VoteRequest (

    val reviewId: kotlin.Int,

    val action: Action

) {

    @Serializable(Action.Serializer::class)
    enum class Action(val value: kotlin.Int) {
        @SerialName(value = "1")
        _1(1),
        @SerialName(value = "2")
        _2(2),
        @SerialName(value = "3")
        _3(3);

        internal object Serializer : kotlinx.serialization.KSerializer<Action> {
            override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
                kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("VoteRequest.Action", kotlinx.serialization.descriptors.PrimitiveKind.INT)
            override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): VoteRequest.Action {
                val decodeInt = decoder.decodeInt()
                // Unknown codes such as 4 make first throw NoSuchElementException, so decoding
                // fails rather than yielding null.
                return VoteRequest.Action.entries.first { it.value == decodeInt }
            }
            /**
             * Writes the int field, so _2 becomes 2.
             */
            override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: VoteRequest.Action) =
                encoder.encodeInt(value.value)
        }
    }

}
