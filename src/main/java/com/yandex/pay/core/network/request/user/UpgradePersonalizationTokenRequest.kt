/*
 * Describes the POST request to api/v1/exchange-user-token, which sends the given
 * UpgradeTokenRequestDto as the JSON object returned by params().
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.UpgradeTokenRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class UpgradePersonalizationTokenRequest(
    val upgradeTokenRequestDto: UpgradeTokenRequestDto,
    block: (Configuration.() -> Unit),
) : Request(block) {
    override val requestName = "exchange-user-token"
    override val requestPath = "api/v1/exchange-user-token"
    override val method = RestMethod.POST
    /**
     * Body encoding serializes the params() object into a JSON request body instead of query
     * parameters.
     */
    override val requestEncoding = RequestEncoding.Body

    override fun params(): JsonObject {
        // Uses the default Json configuration, so DTO properties left at their default values are
        // not written.
        val upgradeTokenRequestJson = Json.encodeToJsonElement(
            UpgradeTokenRequestDto.serializer(),
            upgradeTokenRequestDto,
        )
        // Throws if the DTO does not serialize to a JSON object.
        return upgradeTokenRequestJson.jsonObject
    }
}
