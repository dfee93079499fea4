/*
 * Carries one certificate link; since link has no default, decoding fails when the field is
 * absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityOrderItemsCertsItemCertificate(

    val link: String

)
