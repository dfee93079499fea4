/*
 * Holds a nullable conditions string taken from API error data.
 */
package com.lansatec.core.error.errors

data class ApiErrorData(
    val conditions: String?
)
