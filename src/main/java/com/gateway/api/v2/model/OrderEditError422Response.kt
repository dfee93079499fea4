/*
 * Models a 422 error body: required errors, optional notices.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

/**
 * Notices may be absent when decoding, since it defaults to null.
 */
@Serializable
data class OrderEditError422Response(val errors: List<BaseError>, val notices: Notices? = null)
