/*
 * Wraps the FAQ search endpoint. Its single suspend call builds a GET operation, hands the
 * parameters and a decoder to the shared GatewayClient, and returns that GatewayResult unchanged.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.FaqSearchResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult

class ArticlesApi(val client: GatewayClient) {
    /**
     * Both arguments are nullable and travel in the parameter list after the empty path list, each
     * with a nullable serializer. Because faqUrl defaults to null, a caller may pass only pageId.
     */
    suspend fun getFaqSearch(pageId: Int?, faqUrl: String? = null): GatewayResult<FaqSearchResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/faq/search", "getFaqSearch", "CL"),
        emptyList(),
        listOf(
            GatewayParam("pageId", pageId, kotlinx.serialization.serializer<Int?>()),
            GatewayParam("faqUrl", faqUrl, kotlinx.serialization.serializer<String?>()),
        ),
        null,
        emptyMap(),
        GatewayPetRepositoryDecoders.decoderFor(FaqSearchResponse::class.java, client),
    )
}
