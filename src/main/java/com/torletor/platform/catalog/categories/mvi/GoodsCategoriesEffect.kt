/*
 * Declares, as one sealed hierarchy, every effect value for a goods-categories catalog screen:
 * loading and its results, auth and adult status changes, lifecycle, the selection carousel,
 * analytics events, banners, voice search and navigation. Related effects sit in nested sealed
 * groups (SelectionCarousel, CarouselAnalytics, Navigation, Banner, VoiceSearchAnalytics), so a
 * handler can match a whole group or an exact case, and a `when` over the root or any group can be
 * exhaustive. The types carry data only. Their behaviour is limited to toString overrides and
 * read-only alias getters. Defaults on many constructors pre-fill the catalog-first-level sources
 * and places used for analytics.
 */
package com.torletor.platform.catalog.categories.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.banners.BannerViewState

/**
 * Sealed, so every subtype is in this file, and a `when` over it needs no else branch once all
 * cases are listed.
 */
sealed class GoodsCategoriesEffect {

    /**
     * Init, LoadCategories and the other plain objects below are not data objects, so their
     * toString is the default class name plus hash, unlike the data objects that print a bare
     * name.
     */
    object Init : GoodsCategoriesEffect()

    object LoadCategories : GoodsCategoriesEffect()

    /**
     * categories may be null while filteredCategories is always a list, so only the first needs a
     * null check.
     */
    data class CategoriesLoaded(
        val categories: List<Category>?,
        val filteredCategories: List<Category>
    ) : GoodsCategoriesEffect()

    /**
     * newHint is nullable, so the effect can carry no hint as well as a new one.
     */
    data class SearchHintUpdated(val newHint: String?) : GoodsCategoriesEffect()

    data class LoadingError(val error: BaseNetworkError) : GoodsCategoriesEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsCategoriesEffect()

    data class AdultChanged(val isAdult: Boolean) : GoodsCategoriesEffect()

    data class SendViewCatalogAnalytics(val source: CatalogSource?) : GoodsCategoriesEffect()

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsCategoriesEffect()

    /**
     * simpleName gives just "SendVisibleItemsAnalytics", without the enclosing class or a hash.
     */
    data object SendVisibleItemsAnalytics : GoodsCategoriesEffect() {
        override fun toString(): String = SendVisibleItemsAnalytics::class.java.simpleName
    }

    data class SaveMissionParams(val deliveryType: DeliveryType) : GoodsCategoriesEffect()

    data object ClearVisibleSelectionsItems : GoodsCategoriesEffect() {
        override fun toString(): String = ClearVisibleSelectionsItems::class.java.simpleName
    }

    /**
     * Groups every selection-carousel effect, from visibility and goods operations to loading,
     * error and hide states, under one sealed type.
     */
    sealed class SelectionCarousel : GoodsCategoriesEffect() {

        /**
         * Each visible item is a pair of a String and its VisibleAnalytics, kept in the order of
         * the list.
         */
        data class GoodsSelectionVisible(
            val visibleItems: List<Pair<String, VisibleAnalytics>>
        ) : SelectionCarousel()

        data class GoodsOperationResultFromSelectionCarousel(
            val result: GoodsOperationResultEffect
        ) : SelectionCarousel()

        data class CustomQtyClick(
            val goodsId: String
        ) : SelectionCarousel()

        data class FdVisibleItem(val goodsId: String) : SelectionCarousel()

        /**
         * goods is an ArrayList, and data-class equality compares its elements, so two
         * Show effects with equal contents are equal.
         */
        data class Show(
            val goods: ArrayList<Goods>,
            val id: Int,
            val name: String?,
            val color: String?,
        ) : SelectionCarousel() {
            /**
             * These getters are declared in the body, not the constructor, so they only alias id
             * and name and take no part in equals, hashCode, copy or toString.
             */
            val selectionId: Int get() = id
            val selectionName: String? get() = name
        }

        data object Loading : SelectionCarousel() {
            override fun toString(): String = Loading::class.java.simpleName
        }

        data object Error : SelectionCarousel() {
            override fun toString(): String = Error::class.java.simpleName
        }

        data object Hide : SelectionCarousel() {
            override fun toString(): String = Hide::class.java.simpleName
        }

        data class StartGoodsOperationFromSelectionCarousel(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : SelectionCarousel()

        /**
         * A nested sealed group with OnResult as its only case, so matching CategoriesFavorites
         * currently covers just favorites results.
         */
        sealed class CategoriesFavorites : SelectionCarousel() {
            data class OnResult(
                val favoritesResult: FavoritesResult
            ) : CategoriesFavorites()
        }

        data object FavouriteClick : SelectionCarousel() {
            override fun toString(): String = FavouriteClick::class.java.simpleName
        }
    }

    sealed class CarouselAnalytics : GoodsCategoriesEffect() {

        /**
         * As in Show, selectionId and selectionName only read id and name and add nothing to
         * equality.
         */
        data class Shown(val id: Int, val name: String?) : CarouselAnalytics() {
            val selectionId: Int get() = id
            val selectionName: String? get() = name
        }

        data object Pressed : CarouselAnalytics() {
            /**
             * simpleName drops the enclosing class, so this prints just "Pressed", the same bare
             * name as VoiceSearchAnalytics.Pressed, which prints "Pressed(source=...)".
             */
            override fun toString(): String = CarouselAnalytics.Pressed::class.java.simpleName
        }
    }
    data class FakeDoorPressed(val goodsId: String) : GoodsCategoriesEffect()

    sealed class Navigation : GoodsCategoriesEffect() {
        data class ToCarouselGoodsDetails(val goodsId: String) : Navigation()
        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigation()
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()
        data class AdultCheck(val id: String) : Navigation()
        /**
         * Unless a source is passed, the overlay is opened with CustomQtySource.SELECTION.
         */
        data class ToFakeDoorOverlay(
            val goodsId: String,
            val source: CustomQtySource = CustomQtySource.SELECTION
        ) : Navigation()
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()
        data class OnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()
        data class BlockingForSaleSheet(val goodsId: String) : Navigation()
        data class AdvertisingClick(
            val text: String,
            val advtReference: String
        ) : Navigation()

        /**
         * Both source and marketingInstrumentPlace default to CATALOG_1_ROUND_CELL, so a deeplink
         * from anywhere else must pass both explicitly.
         */
        data class ByDeeplink(
            val deeplink: String,
            val source: SearchSource = SearchSource.CATALOG_1_ROUND_CELL,
            val marketingInstrumentPlace: MarketingInstrumentPlace = MarketingInstrumentPlace.CATALOG_1_ROUND_CELL
        ) : Navigation()

        data class CarouselAllClicked(val selectionId: Int) : Navigation()
        data class CategoryClicked(
            val id: String,
            val allItemsTitle: String,
            val isDeeplink: Boolean = false
        ) : Navigation()

        /**
         * typeId defaults to 2 and bannerSource to CATALOG_1 when only banner and position are
         * given.
         */
        data class HandleBanner(
            val banner: BannerViewState.Banner.Catalog,
            val position: Int,
            val typeId: Int = 2,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.CATALOG_1
        ) : Navigation()

        /**
         * ToSearch() with no arguments means a nav-bar search from the first catalog level with no
         * text. catalogLevel is nullable, so passing null differs from the FIRST default.
         */
        data class ToSearch(
            val source: SearchSource = SearchSource.NAV_BAR,
            val catalogLevel: CatalogLevel? = CatalogLevel.FIRST,
            val searchText: String? = null,
            val isAiSearch: Boolean = false
        ) : Navigation()

        data class ToScan(
            val source: ScanSource = ScanSource.CATALOG_LEVEL_1
        ) : Navigation() {
            // Prints, for example, "ToScan(source=CATALOG_LEVEL_1)", using the runtime simple
            // class name.
            override fun toString(): String = "${javaClass.simpleName}(source=$source)"
        }

        object MyChoiceClicked : Navigation()

        object Back : Navigation()
    }

    data class SnackbarInfoShow(val description: String) : GoodsCategoriesEffect()
    data class CustomSearchHintFetched(val hint: String) : GoodsCategoriesEffect()

    /**
     * BannerScroll and BannerScrolled carry no data. Only VisibleBannerChanged describes a
     * specific banner.
     */
    sealed class Banner : GoodsCategoriesEffect() {
        object BannerScroll : Banner()
        object BannerScrolled : Banner()
        /**
         * bannerPlace and bannerSource have defaults but sit between required parameters, so a
         * caller that relies on them must pass bannerName, bannerNumber, typeId and bannerLine by
         * name.
         */
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerPlace: BannerPlace = BannerPlace.CATEGORY,
            val bannerName: String,
            val bannerNumber: Int,
            val typeId: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.CATALOG_1,
            val bannerLine: Int
        ) : Banner()
    }

    sealed class VoiceSearchAnalytics : GoodsCategoriesEffect() {

        data class Shown(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG
        ) : VoiceSearchAnalytics()

        /**
         * source has a default but comes before the required userSearchRequest, so keeping the
         * CATALOG default means naming userSearchRequest, e.g. Completed(userSearchRequest =
         * "milk").
         */
        data class Completed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG,
            val userSearchRequest: String
        ) : VoiceSearchAnalytics()

        data class Pressed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG
        ) : VoiceSearchAnalytics()
    }
}
