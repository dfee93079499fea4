/*
 * Call decorator that maps failed HTTP responses to exceptions on the asynchronous path. A non-2xx
 * error body is decoded as a JRPC error envelope and converted into a ServerError. Code 3540 also
 * triggers a legacy session invalidation request tagged with the request's session epoch. The
 * callback then gets onFailure with a ServerException, or an HttpException when no usable
 * structured error exists. Every other Call method forwards to the delegate, and clone wraps a
 * clone of the delegate with the same requester.
 */
package com.torletor.platform.netclient.calladapter

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.netclient.RequestSessionEpoch
import java.util.Objects
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class JrpcErrorHandler(
    private val delegate: Call<Any>,
    private val sessionInvalidationRequester: SessionInvalidationRequester,
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // isSuccessful covers HTTP 200 to 299. Such responses go to the caller untouched,
                // with the body the converter already produced.
                val raw = response.raw()
                if (raw.isSuccessful) {
                    callback.onResponse(call, response)
                    return
                }

                // Each step yields null when there is no error body, no error field, or a null or
                // empty message, and that null falls back to HttpException. An error with code
                // 3540 and a non-empty message requests invalidation and produces a
                // ServerException.
                val originalFailure: Exception = try {
                    response.errorBody()
                        ?.let {
                            netClientRequestJson.decodeFromString(
                                JrpcHttpErrorEnvelope.serializer(),
                                it.string()
                            )
                        }
                        ?.let { envelope ->
                            val errorBody = envelope.error ?: return@let null
                            // An error object whose message is empty is treated like having no
                            // structured error at all.
                            toServerError(errorBody).takeIf { !it.message.isNullOrEmpty() }
                        }
                        ?.also { serverError ->
                            val requestEpoch =
                                raw.request.tag(RequestSessionEpoch::class.java)
                            // 3540: legacy JRPC invalid session
                            if (serverError.code == 3540) {
                                // runCatching discards any exception thrown by the requester, so
                                // the ServerException is still delivered to the callback.
                                runCatching {
                                    sessionInvalidationRequester.requestLegacyJrpcInvalidSession(
                                        requestEpoch
                                    )
                                }
                            }
                        }
                        ?.let { serverError ->
                            ServerException(serverError)
                        }
                        ?: HttpException(response)
                } catch (e: Exception) {
                    // Reading or decoding the body can fail, for example with an IOException from
                    // string() or a SerializationException from the strict field converters. Any
                    // such failure still produces an HttpException built from the original
                    // response.
                    HttpException(response)
                }

                // Each non-2xx response leads to exactly one onFailure call and never to
                // onResponse.
                callback.onFailure(call, originalFailure)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Transport-level failures such as I/O errors or cancellation bypass mapping and
                // reach the caller unchanged.
                callback.onFailure(call, t)
            }
        })
    }

    /**
     * The synchronous path returns the delegate's response unchanged, with no error mapping or
     * session invalidation.
     */
    override fun execute(): Response<Any> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * requireNonNull throws NullPointerException if the delegate's clone is null. The new handler
     * wraps a fresh, unexecuted delegate.
     */
    override fun clone(): JrpcErrorHandler =
        JrpcErrorHandler(
            Objects.requireNonNull(delegate.clone()),
            sessionInvalidationRequester = sessionInvalidationRequester,
        )

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    private companion object {

        /**
         * The class field is taken from wireClass first and from className only when that is null.
         * Any field with the wrong JSON type throws, which the catch in onResponse turns into an
         * HttpException.
         */
        fun toServerError(e: JrpcHttpError): ServerError =
            ServerError(
                code = e.code.toNullableInt("code"),
                description = e.description.toNullableString("description"),
                message = e.message.toNullableString("message"),
                className = e.wireClass.toNullableString("class")
                    ?: e.className.toNullableString("className"),
                errorCode = e.errorCode.toNullableString("errorCode"),
                conditions = e.conditions.toNullableString("conditions"),
                jrpcDataCode = e.jrpcDataCode.toNullableInt("jrpcDataCode"),
                jrpcDataMsg = e.jrpcDataMsg.toNullableString("jrpcDataMsg"),
                jrpcErrCode = e.jrpcErrCode.toNullableInt("jrpcErrCode"),
            )

        /**
         * Only unquoted numeric primitives pass: 42 gives 42. A value of 3.5 or 3000000000 makes
         * intOrNull null and throws, and so does "42" in quotes. Objects and arrays throw too.
         */
        internal fun JsonElement?.toNullableInt(name: String): Int? {
            if (this == null || this is JsonNull) return null
            if (this !is JsonPrimitive) throw SerializationException("Поле $name должно быть числом")
            if (isString) throw SerializationException("Поле $name должно быть числом")
            return intOrNull ?: throw SerializationException("Поле $name должно быть целым числом")
        }

        /**
         * Only quoted JSON strings pass, so a bare 5 or true throws even though its content reads
         * as text. A missing value or JSON null yields null.
         */
        internal fun JsonElement?.toNullableString(name: String): String? {
            if (this == null || this is JsonNull) return null
            if (this !is JsonPrimitive) throw SerializationException("Поле $name должно быть строкой")
            if (!isString) throw SerializationException("Поле $name должно быть строкой")
            return content
        }
    }
}
