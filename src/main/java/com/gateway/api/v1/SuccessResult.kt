/*
 * Serializable body reporting only whether an operation succeeded, as one boolean.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class SuccessResult(val success: Boolean)
