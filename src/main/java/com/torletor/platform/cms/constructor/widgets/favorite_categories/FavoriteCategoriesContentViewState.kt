/*
 * The content the widget can show: a title with category icon URLs, or a banner with an optional
 * image URL.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

sealed interface FavoriteCategoriesContentViewState {

    data class Categories(val title: String, val iconsUrl: List<String>) : FavoriteCategoriesContentViewState

    data class Banner(val imageUrl: String?) : FavoriteCategoriesContentViewState
}
