/*
 * Holds one required link string, so kotlinx.serialization decoding needs it present.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityOrderItemsCertsItemCertificate (

    val link: kotlin.String

)
