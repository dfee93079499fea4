/*
 * Builds the feedback ask-list GET request. One suspend call sends a list of purchase ids and a
 * purchase type through GatewayClient.execute and returns the AskListFeedbackResponse wrapped in a
 * GatewayResult. The nested enum fixes which purchase types the call accepts.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.AskListFeedbackResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class FeedbackApi(val client: GatewayClient) {
    /** Тип заказа или чека. */
    @Serializable
    enum class PurchaseTypeFeedbackAskList(val value: String) {
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop"),
    }

    suspend fun feedbackAskList(purchaseIds: List<String>, purchaseType: PurchaseTypeFeedbackAskList): GatewayResult<AskListFeedbackResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/feedback/ask/list", "feedbackAskList", "CL"),
        emptyList(),
        listOf(
            GatewayParam("purchaseIds", purchaseIds, kotlinx.serialization.serializer<List<String>>()),
            GatewayParam("purchaseType", purchaseType, kotlinx.serialization.serializer<PurchaseTypeFeedbackAskList>()),
        ),
        null,
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(AskListFeedbackResponse::class.java, client),
    )

}
