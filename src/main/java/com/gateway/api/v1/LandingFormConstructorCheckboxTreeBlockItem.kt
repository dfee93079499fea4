/*
 * Serializable checkbox tree node holding an id, a title and an optional checkbox list that stays
 * null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorCheckboxTreeBlockItem(
    val id: String,
    val title: String,
    val checkBoxes: List<LandingFormConstructorKeyValueBlock>? = null,
)
