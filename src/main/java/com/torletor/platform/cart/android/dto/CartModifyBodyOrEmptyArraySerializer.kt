/*
 * Lets a response body arrive as a JSON object, an array or another value, turning anything but an
 * object into a default-constructed body instead of a decode error. Non-JSON formats and all
 * encoding defer to the generated serializer.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.dto.CartModifyResponseDto.CartModifyResponseBodyDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

internal object CartModifyBodyOrEmptyArraySerializer : KSerializer<CartModifyResponseBodyDto> {

    override val descriptor: SerialDescriptor = CartModifyResponseBodyDto.serializer().descriptor

    override fun deserialize(decoder: Decoder): CartModifyResponseBodyDto {
        // Non-JSON decoders cannot hand over a raw element, so they skip the array fallback.
        val jsonDecoder = decoder as? JsonDecoder ?: return CartModifyResponseBodyDto.serializer()
            .deserialize(decoder)

        // Reading the element first lets the branch check its kind: [] becomes a default body,
        // while an object decodes with the same Json configuration.
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonObject -> jsonDecoder.json.decodeFromJsonElement(
                deserializer = CartModifyResponseBodyDto.serializer(),
                element = element,
            )
            is JsonArray -> CartModifyResponseBodyDto()
            else -> CartModifyResponseBodyDto()
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: CartModifyResponseBodyDto,
    ) {
        val jsonEncoder = encoder as? JsonEncoder ?: run {
            CartModifyResponseBodyDto.serializer().serialize(encoder, value)
            return
        }

        // A default body is written back as an object, not as an array.
        val element = jsonEncoder.json.encodeToJsonElement(
            serializer = CartModifyResponseBodyDto.serializer(),
            value = value,
        )
        jsonEncoder.encodeJsonElement(element)
    }
}
