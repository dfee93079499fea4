/*
 * Holds an EDI operator record of a prefix, an operator string and a connection type, for use with
 * kotlinx.serialization. The connection type goes over the wire as a bare integer through its own
 * serializer, not as the enum constant's name.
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
data class EdiOperator (

    val prefix: String,

    val operator: String,

    val connectionType: ConnectionType

) {

    /**
    * Values: _0,_1
    */

    @Serializable(with = ConnectionType.Serializer::class)
            enum class ConnectionType(val value: kotlin.Int) {
        _0(0),
        _1(1);
        object Serializer : KSerializer<ConnectionType> {
            override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("EdiOperator.ConnectionType", PrimitiveKind.INT)
            override fun serialize(encoder: Encoder, value: ConnectionType) {
                // Writes only the numeric code, so _1 encodes as 1.
                encoder.encodeInt(value.value)
            }
            /**
             * Scans the entries for the first one whose value matches, so an incoming integer
             * other than 0 or 1 makes first throw NoSuchElementException.
             */
            override fun deserialize(decoder: Decoder): ConnectionType = decoder.decodeInt().let { i -> ConnectionType.entries.first { it.value == i} }
        }
    }

}
