package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.uikit.components.banners.BannerViewState

/**
 * Sealed, so a `when` used as an expression must cover every subtype; adding one stops such
 * handlers compiling until they handle it.
 */
sealed class GoodsSearchEffect {

    sealed class Items : GoodsSearchEffect() {
        object ShowNewEmptyResponseView : Items()
        object ItemsScrolledToTop : Items()
        data class InitSortingLoaded(val sortType: SortType) : Items()

        sealed class ViewedMedia : Items() {
            data class ViewedVideo(val goodsId: String, val position: Int) : ViewedMedia()
            data class ViewedImage(val goodsId: String, val position: Int) : ViewedMedia()
        }

        sealed class NextPage : Items() {
            object ScrolledToBottom : NextPage()
            object OnRetryClicked : NextPage()
            object Request : NextPage()
            data class RequestError(val error: BaseError) : NextPage()
            data class ItemSearchLoaded(val items: List<Goods>) : NextPage()
        }
    }

    data class FiltersShown(val filters: List<Filter>) : GoodsSearchEffect()
    data class SortingShown(val sortTypes: List<SortType>) : GoodsSearchEffect()
    object RequestFocusOnInputSearchBar : GoodsSearchEffect()
    object KeyboardShown : GoodsSearchEffect()

    sealed class Navigate : GoodsSearchEffect() {
        data class AllClickSeenBefore(val title: String) : Navigate()
        /**
         * Source and type id have defaults, so search callers pass only banner, position and line;
         * set both explicitly to report another source.
         */
        data class Banner(
            val banner: BannerViewState.Banner.Catalog,
            val position: Int,
            val line: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.SEARCH,
            val bannerTypeId: Int = 2,
        ) : Navigate()

        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigate()
        /**
         * Same payload as AdultRequest; only the subtype records that the request came from
         * suggestions.
         */
        data class AdultRequestFromSuggestions(val operation: OperationBeforeAdultCheck) : Navigate()
        data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigate()
        data class BlockingForSaleSheet(val goodsId: String) : Navigate()
        data class BlockingForSaleSheetFromSuggestions(val goodsId: String) : Navigate()
        data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : Navigate()
        object Back : Navigate()
    }

    data class LogShowAvailableDiscounts(
        val title: String,
    ) : GoodsSearchEffect()

    /**
     * Both variants carry the same AddToCartEffectData; the subtype alone tells results from
     * suggestions.
     */
    sealed class AddToCartEffect : GoodsSearchEffect() {
        data class FromSearch(val data: AddToCartEffectData) : AddToCartEffect()
        data class FromSearchSuggestions(val data: AddToCartEffectData) : AddToCartEffect()
    }
}
