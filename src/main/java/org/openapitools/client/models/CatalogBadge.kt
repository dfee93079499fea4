/*
 * Carries one badge as JSON through kotlinx.serialization, nesting an optional tooltip and modal;
 * SerialName binds each property to its key, some camelCase, some snake_case.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without backgroundColor or title, since neither has a default; absent optional
 * keys become null.
 */
@Serializable

data class CatalogBadge (

    @SerialName(value = "backgroundColor")
    val backgroundColor: kotlin.String,

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "id")
    val id: kotlin.Long? = null,

    @SerialName(value = "tooltip")
    val tooltip: CatalogBadgeTooltip? = null,

    @SerialName(value = "web_link")
    val webLink: kotlin.String? = null,

    @SerialName(value = "deeplink")
    val deeplink: kotlin.String? = null,

    @SerialName(value = "modal")
    val modal: CatalogBadgeModal? = null,

    @SerialName(value = "banner_url")
    val bannerUrl: kotlin.String? = null

)
