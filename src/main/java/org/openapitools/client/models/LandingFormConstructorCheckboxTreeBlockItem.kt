/*
 * Serializable checkbox-tree item with a required id and title; checkBoxes is left null when the
 * input omits it.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorCheckboxTreeBlockItem (

    val id: String,

    val title: String,

    val checkBoxes: List<LandingFormConstructorKeyValueBlock>? = null

)
