/*
 * Holds one favorite category decoded with kotlinx.serialization, keeping every value, including
 * counts and level, as a string.
 */
package com.torletor.platform.listing.android.data.listing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless each capitalized key is present.
 */
@Serializable
data class FavoriteCategoryList(

    @SerialName("Id")
    val id: String,

    @SerialName("ItemsCount")
    val itemsCount: String,

    @SerialName("Title")
    val title : String,

    @SerialName("ParentId")
    val parentId : String,

    @SerialName("Level")
    val level : String
)
