/*
 * Describes what the recipes list screen renders: content that is either a recipe list or an
 * error, plus chip state and an overlay flag.
 */
package com.torletor.platform.recipes.recipeslist

import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.recipes.recipeslist.ui.ChipsViewState
import com.torletor.platform.recipes.recipeslist.viewstate.NextPageLoadingItemType
import kotlinx.collections.immutable.ImmutableList

data class RecipesListViewState(
    val content: ContentType,
    val chipsViewState: ChipsViewState,
    val showOverlay: Boolean
) {

    /**
     * Sealed to Items and Error, so a when over ContentType can be exhaustive. Both variants carry
     * isLoading, so a loading state can be shown alongside either one.
     */
    sealed class ContentType {

        /**
         * bottomLoaderType is nullable and separate from bottomLoaderVisible, so the loader kind
         * and its visibility are set independently.
         */
        data class Items(
            val items: ImmutableList<Recipe>,
            val bottomLoaderType: NextPageLoadingItemType?,
            val bottomLoaderVisible: Boolean,
            val needScrollItemsToTop: Boolean,
            val isChipsVisible: Boolean,
            val isLoading: Boolean
        ) : ContentType()

        data class Error(
            val title: String,
            val subTitle: String,
            val isLoading: Boolean
        ) : ContentType()
    }
}
