/*
 * JSON request body holding one array of selected category id strings, which may be empty.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SubmitUserLoyaltyCategoriesRequest (

    @SerialName(value = "selectedCategoryIds")
    val selectedCategoryIds: kotlin.collections.List<kotlin.String>

)
