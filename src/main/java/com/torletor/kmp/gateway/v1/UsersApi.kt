package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.UpdateUserProfileRequest
import com.gateway.api.v1.UserOrderStatistics
import com.gateway.api.v1.UserProfile
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class UsersApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Takes no arguments and the path holds no user id, so this call does not choose whose
     * statistics come back.
     */
    public suspend fun getUserOrderStatistics(): UserOrderStatistics = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            pathTemplate = "/users/orders/statistics",
            operationId = "getUserOrderStatistics",
            service = "CL"),
        decoder = tryDecoderFor<UserOrderStatistics>(client),
    )

    public suspend fun getUserProfile(): UserProfile = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            pathTemplate = "/users/profile",
            operationId = "getUserProfile",
            service = "CL"),
        decoder = tryDecoderFor<UserProfile>(client),
    )

    /**
     * Same path as getUserProfile; PATCH rather than GET selects the update, and the response is
     * decoded as a full UserProfile.
     */
    public suspend fun updateUserProfile(body: UpdateUserProfileRequest): UserProfile = client.execute(
        operation = GatewayOperation(method = HttpMethod.PATCH,
            pathTemplate = "/users/profile",
            operationId = "updateUserProfile",
            service = "CL"),
        body = GatewayContent.Json(body, serializer<UpdateUserProfileRequest>()),
        decoder = tryDecoderFor<UserProfile>(client),
    )
}
