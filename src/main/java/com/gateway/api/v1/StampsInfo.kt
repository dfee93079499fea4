/*
 * Serializable points and limits record; expiredDate may be omitted from input and then decodes to
 * null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsInfo(val points: Int, val dailyLimit: Int, val totalLimit: Int, val expiredDate: String? = null)
