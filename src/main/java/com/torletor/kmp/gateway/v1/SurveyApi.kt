/*
 * Reads and submits an NPS survey over the single path /survey/nps: a GET fetches the survey to
 * show and a POST sends the answer as a JSON body. Both decode their replies with
 * GatewayPetRepositoryDecoders.decoderFor over the held client, and both pass the same team value.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.GetSurveyNpsToShowResponse
import com.gateway.api.v1.SendSurveyNPSRequest
import com.gateway.api.v1.SendSurveyNPSResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class SurveyApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Takes no parameters; only HttpMethod.GET tells this call apart from sendSurveyNps on the
     * same path.
     */
    public suspend fun getSurveyNps(): GatewayResult<GetSurveyNpsToShowResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/survey/nps",
            operationId = "getSurveyNps",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(GetSurveyNpsToShowResponse::class.java, client),
    )

    /**
     * body is encoded with the kotlinx serializer for SendSurveyNPSRequest, while the reply uses
     * the class-based decoder.
     */
    public suspend fun sendSurveyNps(body: SendSurveyNPSRequest): GatewayResult<SendSurveyNPSResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/survey/nps",
            operationId = "sendSurveyNps",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<SendSurveyNPSRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(SendSurveyNPSResponse::class.java, client),
    )
}
