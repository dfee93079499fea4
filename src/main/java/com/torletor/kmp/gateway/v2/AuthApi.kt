/*
 * Wraps three authentication gateway endpoints behind suspend methods that hold no state besides
 * the injected client. Each method builds a GatewayOperation with the HTTP method, path, operation
 * id and team "GR", and passes it to client.execute. Where there is a request, it also passes a
 * JSON body with its serializer. Each method also passes a decoder for the response class. The
 * client's GatewayResult is returned to the caller unchanged, and this class does not enforce any
 * order between the calls.
 */
package com.torletor.kmp.gateway.v2

import com.gateway.api.v2.DeleteUserSessionResponseBody
import com.gateway.api.v2.SendAuthCodeRequest
import com.gateway.api.v2.SendAuthCodeResponseBody
import com.gateway.api.v2.VerifyAuthCodeRequest
import com.gateway.api.v2.VerifyAuthCodeResponseBody
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class AuthApi(
    private val client: GatewayClient
) {
    suspend fun sendAuthCode(
        body: SendAuthCodeRequest,
    ): GatewayResult<SendAuthCodeResponseBody> =
        client.execute(
            GatewayOperation(
                method = HttpMethod.POST,
                path = "/auth/code/send",
                operationId = "sendAuthCode",
                team = "GR",
            ),
            body = GatewayContent.Json(body, serializer(typeOf<SendAuthCodeRequest>())),
            decode = GatewayPetRepositoryDecoders.decoderFor(SendAuthCodeResponseBody::class.java, client),
        )

    /**
     * Follows the same pattern as sendAuthCode, but with the verify path and the VerifyAuthCode
     * request and response types.
     */
    suspend fun verifyAuthCode(
        body: VerifyAuthCodeRequest,
    ): GatewayResult<VerifyAuthCodeResponseBody> =
        client.execute(
            GatewayOperation(
                method = HttpMethod.POST,
                path = "/auth/code/verify",
                operationId = "verifyAuthCode",
                team = "GR",
            ),
            body = GatewayContent.Json(body, serializer(typeOf<VerifyAuthCodeRequest>())),
            decode = GatewayPetRepositoryDecoders.decoderFor(VerifyAuthCodeResponseBody::class.java, client),
        )

    /**
     * Issues a DELETE without passing any body argument, so whatever execute does when no body is
     * given applies here.
     */
    suspend fun deleteUserSession(): GatewayResult<DeleteUserSessionResponseBody> =
        client.execute(
            GatewayOperation(
                method = HttpMethod.DELETE,
                path = "/auth/session",
                operationId = "deleteUserSession",
                team = "GR",
            ),
            decode = GatewayPetRepositoryDecoders.decoderFor(DeleteUserSessionResponseBody::class.java, client),
        )
}
