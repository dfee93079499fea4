/*
 * Serializable wrapper that nests a single Widget under a widget key.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class WidgetResponse(val widget: Widget)
