/*
 * Kotlinx-serializable model grouping named button items under one relation id.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class ButtonTypeWidget (
    val relationId : Long,
    val name : String,
    val items : List<ButtonTypeWidgetItem>
)
