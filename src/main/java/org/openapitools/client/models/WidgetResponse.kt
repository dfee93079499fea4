/*
 * Serializable wrapper that holds a single widget under the "widget" key.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class WidgetResponse (
    val widget: Widget,
)
