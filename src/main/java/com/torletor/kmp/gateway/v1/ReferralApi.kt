/*
 * Wraps one GET call to /referral/description on the supplied GatewayClient and returns the
 * decoded ReferralDescriptionResponse inside a GatewayResult.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.ReferralDescriptionResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField

public class ReferralApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * Sends no query, path or body parameters; the reply is decoded through
     * GatewayPetRepositoryDecoders.decoderFor with the Java class and this same client, not
     * through client.decoder.
     */
    public suspend fun getReferralDescription(): GatewayResult<ReferralDescriptionResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/referral/description",
            operationId = "getReferralDescription",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(ReferralDescriptionResponse::class.java, client),
    )
}
