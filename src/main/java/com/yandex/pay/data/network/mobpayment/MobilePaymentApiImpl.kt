/*
 * Fetches a merchant's redirection config from the mobile payment backend over the shared BaseApi
 * plumbing. The host is fixed from the environment at construction, and each call wraps the
 * merchant id in a GetRedirectionConfigRequest.
 */
package com.yandex.pay.data.network.mobpayment

import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.data.network.common.BaseApi
import com.yandex.pay.data.network.mobpayment.models.redirection.RedirectionConfigResponseDto
import com.yandex.pay.data.network.mobpayment.requests.redirection.GetRedirectionConfigRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

internal class MobilePaymentApiImpl(
    environment: Environment,
    serializer: Serializer,
    client: OkHttpClient
) : BaseApi(serializer, client) {

    /**
     * Only TEST selects the test host; every other environment value goes to production.
     */
    override val baseUrl = when (environment) {
        Environment.TEST -> "https://mobpayment-test.yandex-team.ru/"
        else -> "https://mobpayment.yandex.net/"
    }

    /**
     * Runs on Dispatchers.IO so decoding stays off the caller's thread; returns null on any
     * failure.
     */
    suspend fun getRedirectionConfig(merchantId: String): RedirectionConfigResponseDto? =
        withContext(Dispatchers.IO) {
            performRequest<RedirectionConfigResponseDto>(GetRedirectionConfigRequest(merchantId))
        }
}
