package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.AddChildRequest
import com.gateway.api.v1.AddChildResponse
import com.gateway.api.v1.UpdateUserProfileRequest
import com.gateway.api.v1.UserOrderStatistics
import com.gateway.api.v1.UserProfile
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class UsersApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Takes no arguments and the path holds no user id, so this call does not choose whose
     * statistics come back.
     */
    public suspend fun getUserOrderStatistics(): GatewayResult<UserOrderStatistics> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/orders/statistics",
            operationId = "getUserOrderStatistics",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserOrderStatistics::class.java, client),
    )

    public suspend fun getUserProfile(): GatewayResult<UserProfile> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/profile",
            operationId = "getUserProfile",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserProfile::class.java, client),
    )

    /**
     * Same path as getUserProfile; PATCH rather than GET selects the update, and the response is
     * decoded as a full UserProfile.
     */
    public suspend fun updateUserProfile(body: UpdateUserProfileRequest): GatewayResult<UserProfile> = client.execute(
        operation = GatewayOperation(method = HttpMethod.PATCH,
            path = "/users/profile",
            operationId = "updateUserProfile",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<UpdateUserProfileRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserProfile::class.java, client),
    )

    public suspend fun addChild(body: AddChildRequest): GatewayResult<AddChildResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/children",
            operationId = "addChild",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<AddChildRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(AddChildResponse::class.java, client),
    )
}
