/*
 * Models an EDI operator record for kotlinx.serialization, holding a prefix, an operator string
 * and a connection type. The connection type travels as a bare integer because
 * ConnectionTypeSerializer writes the enum's value and matches it back on read.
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
data class EdiOperator (

  val prefix: kotlin.String,

  val operator: kotlin.String,

  val connectionType: ConnectionType

) {

    /**
     * This class-level serializer takes over encoding, so entries are written as numbers 0 and 1,
     * and the SerialName strings are not used by it.
     */
    @Serializable(ConnectionTypeSerializer::class)
    enum class ConnectionType(val value: kotlin.Int) {
        
        @SerialName(value = "0")
        _0(0),
        
        @SerialName(value = "1")
        _1(1);
    }

    object ConnectionTypeSerializer : KSerializer<ConnectionType> {
        override val descriptor: SerialDescriptor =
            Int.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ConnectionType) =
            encoder.encodeSerializableValue(Int.serializer(), value.value)

        /**
         * Decoding 1 gives _1, while any integer without a matching entry, such as 2, throws
         * SerializationException instead of returning null.
         */
        override fun deserialize(decoder: Decoder) = decoder.decodeSerializableValue(Int.serializer())
            .let { intValue -> ConnectionType.entries.firstOrNull { it.value == intValue } ?: throw SerializationException("Unknown enum value: $intValue")}
    }

}
