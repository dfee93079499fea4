/*
 * Describes a GET call for the Android redirection configuration. It is sent query-encoded to a
 * fixed path, and the merchant id travels in a header rather than in the URL.
 */
package com.yandex.pay.data.network.mobpayment.requests.redirection

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

import java.util.Collections

internal class GetRedirectionConfigRequest(
    private val merchantId: String,
) : Request({ }) {

    override val requestName: String = "get_redirection_config"

    override val requestPath: String = "pay/v1/public/redirections/android"

    override val requestEncoding = RequestEncoding.Query

    override val method = RestMethod.GET

    // Returns an immutable one-entry map, so the merchant id header is the only header this method
    // adds.
    override fun additionalHeaders(): Map<String, String> =
        Collections.singletonMap("X-Merchant-Id", merchantId)
}
