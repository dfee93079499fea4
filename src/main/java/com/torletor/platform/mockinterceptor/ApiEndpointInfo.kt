/*
 * Serializable record of one API endpoint: its group, path, HTTP method and function name.
 */
package com.torletor.platform.mockinterceptor

import kotlinx.serialization.Serializable

@Serializable
data class ApiEndpointInfo(
    val apiGroup: String,
    val path: String,
    val httpMethod: String,
    val functionName: String,
)
