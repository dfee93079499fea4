/*
 * Serializable organization details for a requirement-add request; all four fields are nullable
 * and default to null when omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RequirementAddRequestOrganization (

    val name: kotlin.String? = null,
    val inn: kotlin.String? = null,
    val kpp: kotlin.String? = null,
    val debtorNumber: kotlin.String? = null

)
