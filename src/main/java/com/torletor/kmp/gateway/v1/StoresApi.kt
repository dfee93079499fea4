package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.NearestHubResponse
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class StoresApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Longitude comes before latitude in both the signature and the query. Both are Strings, so
     * number formatting is left to the caller and nothing is checked here.
     */
    public suspend fun getNearestHub(longitude: String, latitude: String): NearestHubResponse = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            pathTemplate = "/stores/nearest/hub",
            operationId = "getNearestHub",
            service = "GR"),
        queryParams = listOf(
            GatewayParam("longitude", longitude, serializer<String>()),
            GatewayParam("latitude", latitude, serializer<String>()),
        ),
        decoder = tryDecoderFor<NearestHubResponse>(client),
    )
}
