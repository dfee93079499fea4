/*
 * Holds three required bank strings, so decoding needs bic, account and corrAccount.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityResponseBank (

    val bic: kotlin.String,

    val account: kotlin.String,

    val corrAccount: kotlin.String

)
