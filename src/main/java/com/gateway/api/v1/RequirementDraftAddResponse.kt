/*
 * Kotlinx-serializable payload carrying one string id for a draft add.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RequirementDraftAddResponse(val id: String)
