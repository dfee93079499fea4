/*
 * Serializable holder for a required list of Action values; decoding fails when actions is
 * missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PickerReplaceActionsResponse (

    val actions: kotlin.collections.List<Action>

)
