/*
 * Defines the closed set of effects for the combo carousel widget, so a `when` over them can be
 * exhaustive. Generic widget effects and combo item effects are wrapped in `Base` and `Shared`
 * rather than redefined. The remaining effects fall into navigation, pagination and analytics
 * sub-hierarchies.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.items.ComboItemsEffect

sealed interface CmsComboCarouselWidgetEffect {

    data class Base(val effect: BaseCmsWidgetEffect) : CmsComboCarouselWidgetEffect

    data class CarouselDataLoaded(val data: CmsConstructorWidget.ComboCarousel) : CmsComboCarouselWidgetEffect

    sealed interface Navigation : CmsComboCarouselWidgetEffect {

        data class ComboClicked(
            val comboId: Long,
        ) : Navigation

        data object ShowAllClicked : Navigation

    }

    data class Shared(val effect: ComboItemsEffect) : CmsComboCarouselWidgetEffect

    sealed interface Pagination : CmsComboCarouselWidgetEffect {
        /**
         * `endReached` travels with the loaded page, so one effect reports both the page and
         * whether it was the last.
         */
        data class NextPageLoaded(
            val page: CmsConstructorWidget.ComboCarousel,
            val endReached: Boolean,
        ) : Pagination

        data object NextPageRequestFailed : Pagination

        /**
         * `fromRetry` is the only data here; it separates retried requests from first attempts.
         */
        data class NextPageRequestStarted(val fromRetry: Boolean) : Pagination

        data object RetryNextPage : Pagination

        data object NextPageEndReached : Pagination

        data object ScrolledToEnd : Pagination

    }

    sealed interface Analytics : CmsComboCarouselWidgetEffect {
        data object CarouselShown : Analytics
    }

}
