/*
 * Turns a favorite-categories widget state into what the widget renders. Hidden and loading phases
 * pass straight through. A content phase is always wrapped in a content view state, holding either
 * a titled set of category icons or a banner.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import android.content.Context

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase

import com.icemobile.lenta.prod.R

class CmsFavoriteCategoriesWidgetViewStateMapper(
    private val context: Context,
) : (CmsFavoriteCategoriesWidgetState) -> CmsBaseWidgetViewState<FavoriteCategoriesContentViewState> {

    override fun invoke(
        state: CmsFavoriteCategoriesWidgetState,
    ): CmsBaseWidgetViewState<FavoriteCategoriesContentViewState> {
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val favoriteCategoriesWidget = phase.data
                val categories = favoriteCategoriesWidget.categories
                val content =
                    if (!categories.isNullOrEmpty()) {
                        // The month value is used directly as an index into the string array. An
                        // index outside the array, including a negative one, gives null and then
                        // an empty month in the title instead of an exception.
                        val monthName = context.resources
                            .getStringArray(R.array.cms_favorite_categories_months_cased)
                            .getOrNull(favoriteCategoriesWidget.month)
                            .orEmpty()

                        FavoriteCategoriesContentViewState.Categories(
                            title = context.getString(R.string.cms_favorite_categories_title, monthName),
                            iconsUrl = categories.map { it.imageUrl },
                        )
                    } else {
                        // Null or empty categories fall back to the banner, whose image URL may
                        // itself be null.
                        FavoriteCategoriesContentViewState.Banner(
                            imageUrl = favoriteCategoriesWidget.banner?.image,
                        )
                    }

                CmsBaseWidgetViewState.Content(content)
            }
        }
    }
}
