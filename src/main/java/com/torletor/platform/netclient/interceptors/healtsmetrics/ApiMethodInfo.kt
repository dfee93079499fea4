/*
 * Pairs an API method's path with its response body's Kotlin type.
 */
package com.torletor.platform.netclient.interceptors.healtsmetrics

import kotlin.reflect.KType

internal data class ApiMethodInfo(
    val name: String,
    val type: KType,
)
