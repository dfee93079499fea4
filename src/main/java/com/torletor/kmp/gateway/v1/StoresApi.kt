/*
 * Fetches one nearest-hub record by sending a GET to /stores/nearest/hub with a coordinate pair as
 * query parameters through the held GatewayClient.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.NearestHubResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class StoresApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Both coordinates are taken and serialized as Strings, not numbers, so the caller controls
     * their text format; longitude is listed before latitude, and the reply goes through
     * GatewayPetRepositoryDecoders.decoderFor.
     */
    public suspend fun getNearestHub(longitude: String, latitude: String): GatewayResult<NearestHubResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/stores/nearest/hub",
            operationId = "getNearestHub",
            team = "GR"),
        query = listOf(
            GatewayParam("longitude", longitude, serializer<String>()),
            GatewayParam("latitude", latitude, serializer<String>()),
        ),
        decode = GatewayPetRepositoryDecoders.decoderFor(NearestHubResponse::class.java, client),
    )
}
