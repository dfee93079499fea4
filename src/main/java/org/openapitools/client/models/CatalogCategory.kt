/*
 * Describes a catalog category record for JSON exchange through kotlinx.serialization, binding
 * each property to a wire key of the same spelling; nested badges and the UI object are decoded by
 * their own serializers.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except isMain has no default, so decoding fails when any of those keys is absent.
 * A missing isMain becomes null, and with default encoder settings a null isMain is left out of
 * the output.
 */
@Serializable

data class CatalogCategory (

    @SerialName(value = "id")
    val id: kotlin.Int,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "level")
    val level: kotlin.Int,

    @SerialName(value = "parentId")
    val parentId: kotlin.Int,

    @SerialName(value = "parentName")
    val parentName: kotlin.String,

    @SerialName(value = "imageUrl")
    val imageUrl: kotlin.String,

    @SerialName(value = "imageWebUrl")
    val imageWebUrl: kotlin.String,

    @SerialName(value = "iconUrl")
    val iconUrl: kotlin.String,

    @SerialName(value = "hasChildren")
    val hasChildren: kotlin.Boolean,

    @SerialName(value = "badges")
    val badges: kotlin.collections.List<CatalogBadge>,

    @SerialName(value = "isAdult")
    val isAdult: kotlin.Boolean,

    @SerialName(value = "slug")
    val slug: kotlin.String,

    @SerialName(value = "ui")
    val ui: CatalogCategoryUI,

    @SerialName(value = "isMain")
    val isMain: kotlin.Boolean? = null

)
