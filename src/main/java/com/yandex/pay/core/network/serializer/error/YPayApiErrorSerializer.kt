/*
 * Picks the error-detail subclass to decode by reading the message field of the parsed JSON
 * object. The base serializer passes the element to selectDeserializer, and the serializer it
 * returns then decodes that same element.
 */
package com.yandex.pay.core.network.serializer.error

import com.yandex.pay.core.network.response.error.BadRequestError
import com.yandex.pay.core.network.response.error.ContactValidationError
import com.yandex.pay.core.network.response.error.OrderExpiredError
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object YPayApiErrorSerializer :
    JsonContentPolymorphicSerializer<YPayApiErrorDetails>(YPayApiErrorDetails::class) {
    /**
     * Throws if the body is not a JSON object. A missing message gives null and lands in else, as
     * does any unlisted string.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<YPayApiErrorDetails> =
        when (val message = element.jsonObject["message"]?.jsonPrimitive?.content) {
            "CONTACT_VALIDATION_ERROR" -> ContactValidationError.serializer()
            "BAD_REQUEST" -> BadRequestError.serializer()
            "ORDER_EXPIRED_ERROR" -> OrderExpiredError.serializer()
            else -> {
                throw SerializationException("Unknown type. You have to specify correct Serializer for this type.")
            }
        }
}
