/*
 * Wraps the two email code endpoints. One POSTs an Email to request a code, and the other POSTs a
 * VerifyEmailRequest. Both go through the shared GatewayClient under team CL with a JSON body and
 * no path or query parameters. Each reply is decoded with a decoder from
 * GatewayPetRepositoryDecoders for its own response class.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.Email
import com.gateway.api.v1.SendEmailCodeResponse
import com.gateway.api.v1.VerifyEmailRequest
import com.gateway.api.v1.VerifyEmailResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.serializer

/** Операции с email адресом */
public class UsersEmailsApi(
    private val client: GatewayClient,
) {
    /**
     * Differs from verifyUserEmail only in path, body type and response type,
     * SendEmailCodeResponse.
     */
    public suspend fun sendUserEmailVerificationCode(body: Email): GatewayResult<SendEmailCodeResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/emails/code/send",
            operationId = "sendUserEmailVerificationCode",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<Email>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(SendEmailCodeResponse::class.java, client),
    )

    /**
     * Follows the same shape as the send call, using the verify path and the VerifyEmailResponse
     * decoder.
     */
    public suspend fun verifyUserEmail(body: VerifyEmailRequest): GatewayResult<VerifyEmailResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/emails/code/verify",
            operationId = "verifyUserEmail",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<VerifyEmailRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(VerifyEmailResponse::class.java, client),
    )
}
