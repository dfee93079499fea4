/*
 * Updates and removes the user's avatar through /users/avatar, choosing the action by HTTP method:
 * PATCH with a JSON AvatarRequest to update it, DELETE with no body to remove it. Both replies are
 * decoded with GatewayPetRepositoryDecoders.decoderFor over the held client.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.AvatarRequest
import com.gateway.api.v1.AvatarResponse
import com.gateway.api.v1.DeleteAvatarResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class UsersAvatarApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * The request is encoded by the kotlinx serializer for AvatarRequest, and the reply is decoded
     * as an AvatarResponse.
     */
    public suspend fun patchUsersAvatar(body: AvatarRequest): GatewayResult<AvatarResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.PATCH,
            path = "/users/avatar",
            operationId = "patchUsersAvatar",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<AvatarRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(AvatarResponse::class.java, client),
    )

    /**
     * Sends nothing besides the operation itself; its reply type, DeleteAvatarResponse, differs
     * from the one patchUsersAvatar returns.
     */
    public suspend fun deleteUsersAvatar(): GatewayResult<DeleteAvatarResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.DELETE,
            path = "/users/avatar",
            operationId = "deleteUsersAvatar",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(DeleteAvatarResponse::class.java, client),
    )
}
