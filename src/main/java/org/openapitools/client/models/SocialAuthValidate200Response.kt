/*
 * Decodes a successful social-auth validation reply into a session id, a passport UUID, the
 * operation performed and nested tokens. The UUID field decodes only if the Json instance
 * registers a contextual UUID serializer.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SocialAuthValidate200Response (

    @SerialName(value = "sessionId") 
    val sessionId: kotlin.String,

    @SerialName(value = "passportId") 
    @Contextual
    val passportId: java.util.UUID,

    @SerialName(value = "operation") 
    val operation: SocialAuthValidate200Response.Operation,

    @SerialName(value = "tokens") 
    val tokens: SocialAuthValidate200ResponseTokens

) {

    @Serializable
    enum class Operation(val value: kotlin.String) {
        /**
         * Any operation string other than REG or AUTH makes decoding fail.
         */
        @SerialName(value = "REG") REG("REG"),
        @SerialName(value = "AUTH") AUTH("AUTH");
    }

}
