/*
 * Exposes three suspend calls for private messages on top of GatewayClient. Each method builds a
 * GatewayOperation with method, path, operation id and team CL. It then calls client.execute
 * positionally with path parameters, query parameters, an optional body, a map, and a decoder for
 * the response class. Only markAsRead supplies a body.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.GetMessagesResponse
import com.gateway.api.v1.MarkAsReadRequest
import com.gateway.api.v1.MarkAsReadResponse
import com.gateway.api.v1.PrivateMessagesSection
import com.gateway.api.v1.UnreadCountResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

class MessagesApi(val client: GatewayClient) {

    /**
     * Passes empty path and query lists, a null body and an empty map, so the fixed path and the
     * decoder are the only inputs.
     */
    suspend fun countUnreadMessages(): GatewayResult<UnreadCountResponse> {
        val op = GatewayOperation(HttpMethod.GET, "/messages/unreadcount", "countUnreadMessages", "CL")
        return client.execute(
            op,
            emptyList(),
            emptyList(),
            null,
            emptyMap(),
            GatewayPetRepositoryDecoders.decoderFor(UnreadCountResponse::class.java, client),
        )
    }

    /**
     * All three arguments default to null and use nullable serializers. A call with no arguments
     * still hands all three query entries to execute, each carrying a null value.
     */
    suspend fun getMessages(
        offset: Int? = null,
        limit: Int? = null,
        section: PrivateMessagesSection? = null,
    ): GatewayResult<GetMessagesResponse> {
        val op = GatewayOperation(HttpMethod.GET, "/messages/get", "getMessages", "CL")
        return client.execute(
            op,
            emptyList(),
            listOf(
                GatewayParam("offset", offset, serializer<Int?>()),
                GatewayParam("limit", limit, serializer<Int?>()),
                GatewayParam("section", section, serializer<PrivateMessagesSection?>()),
            ),
            null,
            emptyMap(),
            GatewayPetRepositoryDecoders.decoderFor(GetMessagesResponse::class.java, client),
        )
    }

    /**
     * The request is wrapped as GatewayContent.Json with its own serializer in the body position.
     * This is the only POST here and the only call with non-null content.
     */
    suspend fun markAsRead(request: MarkAsReadRequest): GatewayResult<MarkAsReadResponse> {
        val op = GatewayOperation(HttpMethod.POST, "/messages/markasread", "markAsRead", "CL")
        return client.execute(
            op,
            emptyList(),
            emptyList(),
            GatewayContent.Json(request, serializer<MarkAsReadRequest>()),
            emptyMap(),
            GatewayPetRepositoryDecoders.decoderFor(MarkAsReadResponse::class.java, client),
        )
    }

}
