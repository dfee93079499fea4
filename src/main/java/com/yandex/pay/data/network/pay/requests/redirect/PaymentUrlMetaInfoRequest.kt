/*
 * Describes one GET call that fetches order meta information by payment URL. The
 * PaymentUrlMetaInfoDto passed in is serialized to a JSON object, and the base Request sends it as
 * query-encoded parameters.
 */
package com.yandex.pay.data.network.pay.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class PaymentUrlMetaInfoRequest(
    private val paymentUrlRequestDto: PaymentUrlMetaInfoDto,
) : Request(configure = null) {

    override val requestName: String = "payment_url_info_meta"

    override val method: RestMethod = RestMethod.GET

    override val requestPath: String = "api/v1/orders/meta/by-payment-url"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * The result is rebuilt on every call, so later reads of an unchanged DTO give equal objects;
     * .jsonObject throws on a non-object encoding.
     */
    override fun params(): JsonObject =
        Json.encodeToJsonElement(
            PaymentUrlMetaInfoDto.serializer(),
            paymentUrlRequestDto,
        ).jsonObject
}
