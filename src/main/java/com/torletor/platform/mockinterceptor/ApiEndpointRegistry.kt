/*
 * Holds the API classes and extra endpoint descriptions given at construction, exposing both
 * unchanged.
 */
package com.torletor.platform.mockinterceptor

class ApiEndpointRegistry(
    val apiClasses: List<Class<*>>,
    val additionalEndpoints: List<ApiEndpointInfo>,
)
