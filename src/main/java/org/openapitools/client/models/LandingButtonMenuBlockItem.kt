/*
 * Serializable model of one menu button, with its link and new-tab flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LandingButtonMenuBlockItem(
        val title: String,
        val link: String,
        val openNewTab: Boolean,
        val iconImage: String? = null,
        val analyticId: String? = null
)
