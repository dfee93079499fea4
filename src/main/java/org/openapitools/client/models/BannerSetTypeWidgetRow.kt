/*
 * Holds one row of a banner set widget for kotlinx.serialization: id, numeric type, name, title,
 * sort value and cells. The nested Type enum is written and read as its bare integer through its
 * own Serializer, not by constant name.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable

data class BannerSetTypeWidgetRow (

    @SerialName(value = "id")
    val id: kotlin.Long,

    @SerialName(value = "type")
    val type: BannerSetTypeWidgetRow.Type,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "sort")
    val sort: kotlin.Int,

    @SerialName(value = "cells")
    val cells: kotlin.collections.List<BannerSetTypeWidgetCell>

) {

    /**
     * Values: _1,_2,_3,_4
     */
    @Serializable(with = Type.Serializer::class)
    enum class Type(val value: kotlin.Int) {

        _1(1),

        _2(2),

        _3(3),

        _4(4);

        /**
        * Serializer for [Type], encoding it as its integer value.
        */
        object Serializer : kotlinx.serialization.KSerializer<Type> {
            /**
             * The descriptor declares a primitive INT, so the type field is expected as a plain
             * number such as 3.
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("BannerSetTypeWidgetRow.Type", PrimitiveKind.INT)
            override fun serialize(encoder: Encoder, value: Type) = encoder.encodeInt(value.value)
            override fun deserialize(decoder: Decoder): Type {
                val decoded = decoder.decodeInt()
                // Returns the first constant whose value equals the decoded integer, so 3 gives
                // _3; a number outside 1 to 4 makes first throw NoSuchElementException.
                return Type.values().first { it.value == decoded }
            }
        }

    }

}
