/*
 * Sends a pet submission to the gateway as a POST and reduces every outcome to either null for
 * success or a PetSubmissionError. submit builds an AddPetRequest from the submission and runs it
 * through the client held by api. It then maps each GatewayResult variant and nested NetworkFault
 * to an error, with serverError picking the first non-empty server text.
 */
package com.torletor.kmp.addpet.data

import com.gateway.api.v1.AddPetRequest
import com.gateway.api.v1.AddPetResponse
import com.torletor.kmp.addpet.mvi.PetSubmissionError
import com.torletor.kmp.addpet.repository.PetRepository
import com.torletor.kmp.addpet.repository.PetSubmission
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.network.NetworkFault
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class GatewayPetRepository(
    transport: GatewayTransport,
) : PetRepository {

    /**
     * The Json instance sets ignoreUnknownKeys, so extra fields in a response do not make decoding
     * of AddPetResponse fail.
     */
    val api = UsersApi(
        GatewayClient(transport, Json { ignoreUnknownKeys = true }),
    )

    override suspend fun submit(submission: PetSubmission): PetSubmissionError? {
        // Gender is converted by enum name through valueOf, so a name with no matching
        // AddPetRequest.Gender constant throws IllegalArgumentException; a null gender stays null.
        val request = AddPetRequest(
            type = submission.type.name,
            name = submission.name,
            birthDate = submission.birthday,
            gender = submission.gender?.let { AddPetRequest.Gender.valueOf(it.name) },
            breed = submission.breed,
            additionalProperties = submission.properties,
            avatar = submission.avatar,
        )
        // The response is decoded as AddPetResponse, but its body is dropped: any Success returns
        // null.
        val client = api.client
        return when (
            val result = client.execute(
                GatewayOperation(HttpMethod.POST, "/users/pet", "addPet", "MI"),
                emptyList(),
                emptyList(),
                GatewayContent.Json(request, serializer<AddPetRequest>()),
                emptyMap(),
                client.decoder(serializer<AddPetResponse>()),
            )
        ) {
            is GatewayResult.Success -> null

            is GatewayResult.HttpError -> when (val fault = result.fault) {
                is NetworkFault.Gateway -> serverError(fault.fault.message, fault.fault.details)
                is NetworkFault.Monolith -> serverError(fault.fault.message, fault.fault.details)
                is NetworkFault.Unauthorized -> serverError(fault.message, null)
                // A WAF block reported inside an HttpError gives the same Waf error as the
                // top-level BlockedByWaf result.
                NetworkFault.BlockedByWaf -> PetSubmissionError.Waf
                else -> PetSubmissionError.Unknown
            }

            is GatewayResult.BlockedByWaf -> PetSubmissionError.Waf

            // First failure reason is a timeout, the second a missing connection.
            is GatewayResult.Failed -> when (result.reason.ordinal) {
                // The mapping rests on the declaration order of the reason enum, so reordering its
                // constants changes which error is returned.
                0 -> PetSubmissionError.Timeout
                1 -> PetSubmissionError.NoConnection
                else -> PetSubmissionError.Unknown
            }

            is GatewayResult.Undecodable -> PetSubmissionError.Unknown
            is GatewayResult.Unauthorized -> PetSubmissionError.Unknown
        }
    }
}

// Server message, falling back to details; Unknown when both are null or empty.
private fun serverError(message: String?, details: String?): PetSubmissionError {
    // For message "" and details "Bad name" this gives Server("Bad name"); when both are null, the
    // return inside the argument exits early with Unknown.
    return PetSubmissionError.Server(message?.takeIf { it.isNotEmpty() } ?: details.orEmpty().takeIf { it.isNotEmpty() }
        ?: return PetSubmissionError.Unknown
    )
}
