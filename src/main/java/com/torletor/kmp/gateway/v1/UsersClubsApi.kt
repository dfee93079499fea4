/*
 * Client for the happy club children endpoints. Both methods target the same templated path keyed
 * by the child id and differ only in HTTP method: POST edits and DELETE removes. Both read the
 * reply into the same response type using a decoder from GatewayPetRepositoryDecoders. Each call
 * runs through the shared GatewayClient under team CL.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.EditUserChildAtHappyClub200Response
import com.gateway.api.v1.EditUserChildAtHappyClubRequest
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

/** API для работы с клубами пользователя */
public class UsersClubsApi(
    private val client: GatewayClient,
) {
    /**
     * The id fills the {id} placeholder through a path parameter of the same name. The request is
     * sent as a JSON body using the serializer for its type.
     */
    public suspend fun editUserChildAtHappyClub(
        id: String,
        body: EditUserChildAtHappyClubRequest,
    ): GatewayResult<EditUserChildAtHappyClub200Response> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/clubs/happy/children/{id}",
            operationId = "editUserChildAtHappyClub",
            team = "CL"),
        path = listOf(GatewayParam("id", id, serializer<String>())),
        body = GatewayContent.Json(body, serializer<EditUserChildAtHappyClubRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(EditUserChildAtHappyClub200Response::class.java, client),
    )

    /**
     * Sends no body. The reply is decoded into the edit response type.
     */
    public suspend fun removeUserChildFromHappyClub(id: String): GatewayResult<EditUserChildAtHappyClub200Response> = client.execute(
        operation = GatewayOperation(method = HttpMethod.DELETE,
            path = "/users/clubs/happy/children/{id}",
            operationId = "removeUserChildFromHappyClub",
            team = "CL"),
        path = listOf(GatewayParam("id", id, serializer<String>())),
        decode = GatewayPetRepositoryDecoders.decoderFor(EditUserChildAtHappyClub200Response::class.java, client),
    )
}
