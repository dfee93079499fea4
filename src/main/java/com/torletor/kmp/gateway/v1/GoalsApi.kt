/*
 * Wraps a GatewayClient with two suspend GET calls for goals. Each call builds a GatewayOperation
 * tagged with team CL and passes it to client.execute. It also passes a decoder that
 * GatewayPetRepositoryDecoders builds for the expected response class. The result comes back as a
 * GatewayResult.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.GoalsResponse
import com.gateway.api.v1.RateOrderResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

class GoalsApi(val client: GatewayClient) {
    suspend fun getGoals(): GatewayResult<GoalsResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/goals",
            operationId = "getGoals",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(GoalsResponse::class.java, client),
    )

    /**
     * Each GatewayParam name matches a brace placeholder in the path template. Both ids go to
     * execute as path parameters with Long serializers, in scheduleId then goalId order.
     */
    suspend fun getGoalRateOrder(scheduleId: Long, goalId: Long): GatewayResult<RateOrderResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/goals/rate-order/{scheduleId}/{goalId}",
            operationId = "getGoalRateOrder",
            team = "CL"),
        path = listOf(
            GatewayParam("scheduleId", scheduleId, serializer<Long>()),
            GatewayParam("goalId", goalId, serializer<Long>()),
        ),
        decode = GatewayPetRepositoryDecoders.decoderFor(RateOrderResponse::class.java, client),
    )
}
