/*
 * Calls the Pay backend to create a redirect id, fetch payment URL meta info, or upgrade a
 * personalization token, with the host chosen from the environment. Each suspend method runs on
 * the IO dispatcher, sends its request through the inherited sendRequest, decodes the JSON body as
 * a Payload and returns that Payload's data. A bad status, an empty body, a send error and a
 * decode error are all caught by a catch-all and turned into null, so callers cannot tell these
 * failures apart.
 */
package com.yandex.pay.data.network.pay

import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.UpgradeTokenRequestDto
import com.yandex.pay.core.network.models.UpgradeTokenResponseDto
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.request.user.UpgradePersonalizationTokenRequest
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.data.network.common.BaseApi
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.data.network.pay.requests.redirect.CreateRedirectIdRequest
import com.yandex.pay.data.network.pay.requests.redirect.PaymentUrlMetaInfoRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

internal class PayApi(
    environment: Environment,
    serializer: Serializer,
    client: OkHttpClient,
) : BaseApi(
    serializer = serializer,
    client = client,
) {

    /**
     * SANDBOX and DEV share the sandbox host. Because this when has no else branch, a new
     * Environment value needs its own branch here.
     */
    override val baseUrl = when (environment) {
        Environment.PROD -> "https://pay.yandex.ru/"
        Environment.TEST -> "https://test.pay.yandex.ru/"
        Environment.SANDBOX, Environment.DEV -> "https://sandbox.pay.yandex.ru/"
    }

    /**
     * Wraps the DTO in CreateRedirectIdRequest and returns the decoded data. Any failure while
     * sending or decoding comes back as null rather than as an exception.
     */
    suspend fun createRedirectId(
        createRedirectIdDto: CreateRedirectIdDto
    ): CreateRedirectIdResponseDto? = withContext(Dispatchers.IO) {
        val request = CreateRedirectIdRequest(createRedirectIdDto)

        // Any failure of the call is reported as a missing result.
        val payload = try {
            val response = sendRequest(request)

            // The response is closed before the throw so its connection is released. The
            // BadCodeException is caught a few lines below and ends up as null.
            if (!response.isSuccessful) throw NetworkException.BadCodeException(
                requestName = request.requestName,
                requestId = response.requestId(),
                code = response.code,
            ).also { response.close() }

            serializer
                .decodeFromJson<Payload<CreateRedirectIdResponseDto>?>(
                    body = response.body?.string() ?: throw NetworkException.EmptyBodyException(
                        requestName = request.requestName,
                        requestId = response.requestId(),
                    ),
                )
        } catch (e: Throwable) {
            null
        }

        // A null payload or a null data field also yields null. For example, a successful response
        // whose JSON decodes to a null Payload returns null here.
        payload?.data
    }

    /**
     * Follows the same flow as createRedirectId, but decodes PaymentUrlMetaInfoResponseDto as the
     * data.
     */
    suspend fun getPaymentUrlMetaInfo(
        paymentUrlMetaInfoDto: PaymentUrlMetaInfoDto
    ): PaymentUrlMetaInfoResponseDto? = withContext(Dispatchers.IO) {
        val request = PaymentUrlMetaInfoRequest(paymentUrlMetaInfoDto)

        // Any failure of the call is reported as a missing result.
        val payload = try {
            val response = sendRequest(request)

            if (!response.isSuccessful) throw NetworkException.BadCodeException(
                requestName = request.requestName,
                requestId = response.requestId(),
                code = response.code,
            ).also { response.close() }

            serializer
                .decodeFromJson<Payload<PaymentUrlMetaInfoResponseDto>?>(
                    body = response.body?.string() ?: throw NetworkException.EmptyBodyException(
                        requestName = request.requestName,
                        requestId = response.requestId(),
                    ),
                )
        } catch (e: Throwable) {
            null
        }

        payload?.data
    }

    /**
     * Follows the same flow, but uses the core module's UpgradePersonalizationTokenRequest and
     * decodes UpgradeTokenResponseDto.
     */
    suspend fun upgradePersonalizationToken(
        token: UpgradeTokenRequestDto
    ): UpgradeTokenResponseDto? = withContext(Dispatchers.IO) {
        val request = UpgradePersonalizationTokenRequest(token) { }

        // Any failure of the call is reported as a missing result.
        val payload = try {
            val response = sendRequest(request)

            if (!response.isSuccessful) throw NetworkException.BadCodeException(
                requestName = request.requestName,
                requestId = response.requestId(),
                code = response.code,
            ).also { response.close() }

            serializer
                .decodeFromJson<Payload<UpgradeTokenResponseDto>?>(
                    body = response.body?.string() ?: throw NetworkException.EmptyBodyException(
                        requestName = request.requestName,
                        requestId = response.requestId(),
                    ),
                )
        } catch (e: Throwable) {
            null
        }

        // A null payload or null data gives null, just as in the other two methods.
        payload?.data
    }
}
