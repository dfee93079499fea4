/*
 * Decodes a JSON field into a String even when the server sends it as a bare number or boolean.
 * Any non-string primitive is rewrapped as a string before the standard String serializer runs.
 * Encoding just writes the string.
 */
package com.torletor.platform.netclient.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

internal object ErrorCodeTransformingSerializer : KSerializer<String> {
    private val tSerializer = String.serializer()

    override val descriptor: SerialDescriptor = tSerializer.descriptor

    override fun deserialize(decoder: Decoder): String {
        // Because of this cast, the serializer works only with kotlinx Json, and other formats
        // fail with a ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        val jsonElement = jsonDecoder.decodeJsonElement()
        val transformedJsonElement = if (jsonElement is JsonPrimitive && !jsonElement.isString) {
            // The number 404 has content "404" and becomes the string primitive "404". Objects and
            // arrays are passed on unchanged, and the String serializer then rejects them.
            JsonPrimitive(jsonElement.jsonPrimitive.content)
        } else {
            jsonElement
        }
        return jsonDecoder.json.decodeFromJsonElement(tSerializer, transformedJsonElement)
    }

    override fun serialize(encoder: Encoder, value: String) {
        val jsonEncoder = encoder as JsonEncoder
        val jsonTree = jsonEncoder.json.encodeToJsonElement(tSerializer, value)
        jsonEncoder.encodeJsonElement(jsonTree)
    }
}
