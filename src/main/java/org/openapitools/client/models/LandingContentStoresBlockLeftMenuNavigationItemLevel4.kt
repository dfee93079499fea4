/*
 * Holds one serializable fourth-level menu entry: its text, link, new-tab and selected flags, and
 * a list of fifth-level child entries.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentStoresBlockLeftMenuNavigationItemLevel4 (

    val text: kotlin.String,

    val link: kotlin.String,

    val isNewTab: kotlin.Boolean,

    val isSelected: kotlin.Boolean,

    val childElements: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItemLevel5>

)
