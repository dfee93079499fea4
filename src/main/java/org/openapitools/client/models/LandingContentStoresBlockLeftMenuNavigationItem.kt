package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Left menu navigation item
 *
 * @param text Text
 * @param link Link
 * @param isNewTab Open link in a new tab
 * @param isSelected Is selected
 * @param childElements Child elements
 */
@Serializable

data class LandingContentStoresBlockLeftMenuNavigationItem (

    /* Text */
    @SerialName("text")
    val text: kotlin.String,

    /* Link */
    @SerialName("link")
    val link: kotlin.String,

    /* Open link in a new tab */
    @SerialName("isNewTab")
    val isNewTab: kotlin.Boolean,

    /* Is selected */
    @SerialName("isSelected")
    val isSelected: kotlin.Boolean,

    /* Child elements */
    @SerialName("childElements")
    val childElements: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItemLevel2>

)
