package com.yandex.pay.core.network.request

import com.yandex.pay.core.network.serializer.Serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Defines how HTTP request parameters should be encoded.
 * This allows for a declarative way to specify where request parameters
 * should be placed (body or query parameters).
 */
internal interface RequestEncoding {

    /**
     * Encodes request parameters for execution
     * @param params The parameters to encode
     * @return Encoded query parameters map and request body
     */
    fun encodeRequest(
        params: JsonObject,
        serializer: Serializer,
    ): EncodedRequestParameters

    /**
     * Encodes parameters as JSON in the request body.
     *
     * Example: POST /api/v1/user/email with body {"email": "test@example.com"}
     */
    data object Body : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer,
        ): EncodedRequestParameters {
            // The literal always parses, so the media type is never null here.
            val mediaType = "application/json".toMediaTypeOrNull()
            // JsonObject.toString gives compact JSON text; toRequestBody writes it as UTF-8
            // because the media type names no charset.
            val body = params
                .toString()
                .toRequestBody(mediaType)
            return EncodedRequestParameters(body = body)
        }
    }

    /**
     * Encodes parameters as URL query parameters.
     *
     * Example: GET /api/v1/resource?param1=value1&param2=value2
     */
    data object Query : RequestEncoding {
        override fun encodeRequest(
            params: JsonObject,
            serializer: Serializer,
        ): EncodedRequestParameters {
            val parameters = params
                .mapValues { (_, value) -> value.jsonPrimitive.content }
            return EncodedRequestParameters(parameters = parameters)
        }
    }
}
