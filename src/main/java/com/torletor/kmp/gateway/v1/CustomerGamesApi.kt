/*
 * Lists customer games and starts a game by code through GatewayClient.execute. Named arguments
 * supply only the operation, any path parameter and the decoder.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.GamesResponseInner
import com.gateway.api.v1.StartResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

class CustomerGamesApi(val client: GatewayClient) {
    /**
     * The decoder is built from a List serializer, so the JSON response body is read as an array
     * of GamesResponseInner.
     */
    suspend fun games(): GatewayResult<List<GamesResponseInner>> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/customer/games",
            operationId = "games",
            team = "CL"),
        decode = client.decoder(serializer<List<GamesResponseInner>>()),
    )

    /**
     * The path parameter carries the same name, code, as the {code} placeholder in the path
     * template.
     */
    suspend fun gameStart(code: String): GatewayResult<StartResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/customer/games/{code}/start",
            operationId = "gameStart",
            team = "CL"),
        path = listOf(GatewayParam("code", code, serializer<String>())),
        decode = GatewayPetRepositoryDecoders.decoderFor(StartResponse::class.java, client),
    )
}
