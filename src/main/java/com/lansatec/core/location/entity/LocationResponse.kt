/*
 * Carries a location lookup outcome: a Location on success, a Throwable on failure.
 */
package com.lansatec.core.location.entity

sealed class LocationResponse {
    data class Success(val location: Location) : LocationResponse()

    data class Error(val error: Throwable) : LocationResponse()
}
