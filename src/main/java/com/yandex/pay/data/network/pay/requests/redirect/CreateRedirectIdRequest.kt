/*
 * Describes one POST call to the orders redirect path. The CreateRedirectIdDto given at
 * construction is the only input, and params() turns it into the JSON object that the base Request
 * sends with the call.
 */
package com.yandex.pay.data.network.pay.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class CreateRedirectIdRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto,
) : Request(configure = {}) {

    override val requestName: String = "redirect_id"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/v1/orders/by-payment-url/redirect"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    // The default Json instance encodes the DTO with its generated serializer, and .jsonObject
    // throws if the result is not a JSON object.
    override fun params(): JsonObject =
        Json.encodeToJsonElement(
            CreateRedirectIdDto.serializer(),
            redirectIdRequestDto,
        ).jsonObject
}
