/*
 * Serializable fifth-level menu entry with text, link, new-tab and selected flags; it has no child
 * list, so the nesting stops here.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel5 (

    val text: kotlin.String,

    val link: kotlin.String,

    val isNewTab: kotlin.Boolean,

    val isSelected: kotlin.Boolean

)
