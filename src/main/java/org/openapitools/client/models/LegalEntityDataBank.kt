/*
 * Carries bank details as three required strings, each mapped to a JSON field of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any is missing.
 */
@Serializable

data class LegalEntityDataBank (

    @SerialName(value = "bic")
    val bic: kotlin.String,

    @SerialName(value = "account")
    val account: kotlin.String,

    @SerialName(value = "corrAccount")
    val corrAccount: kotlin.String

)
