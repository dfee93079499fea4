/*
 * Holds the app bar title, favorite visibility and membership, and share text.
 */
package com.torletor.platform.goods.details

data class AppBarViewState(
    val title: String,
    val isFavoriteVisible: Boolean,
    val inFavorites: Boolean,
    val shareText: String
)
