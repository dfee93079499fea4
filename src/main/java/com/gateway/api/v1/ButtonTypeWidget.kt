/*
 * Serializable model of a named button widget holding its list of items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ButtonTypeWidget(
    val relationId: Long,
    val name: String,
    val items: List<ButtonTypeWidgetItem>
)
