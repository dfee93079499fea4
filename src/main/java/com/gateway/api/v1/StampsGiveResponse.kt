/*
 * Serializable response body whose only field is an integer daily limit.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsGiveResponse(val dailyLimit: Int)
