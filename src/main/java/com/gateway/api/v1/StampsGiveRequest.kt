/*
 * Serializable request body carrying a code, a phone string and an integer stamp count.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsGiveRequest(val code: String, val phone: String, val stamps: Int)
