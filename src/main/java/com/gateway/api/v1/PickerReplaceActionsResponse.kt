/*
 * Serializable response body holding a list of Action values.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PickerReplaceActionsResponse(val actions: List<Action>)
