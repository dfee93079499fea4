/*
 * Declares the closed set of values that the goods search screen passes through its MVI loop: user
 * actions, load results, analytics signals and navigation requests, each as an immutable subtype
 * of GoodsSearchEffect. Nested sealed classes group related values such as paging, suggestions,
 * stamps, favorites, banners and navigation, so the compiler can check a when over any group, or
 * over the root, for exhaustiveness. Most leaves are data classes or data objects with value
 * equality. A few plain classes and objects compare by identity, and several analytics leaves add
 * fixed properties that they fold into their hashing and string form. The types hold data only and
 * impose no order of use.
 */
package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.toggle.values.CarouselSelection
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.banners.BannerViewState

/**
 * Because the class is sealed, new subtypes can only be declared in this package and module.
 * Adding one makes every exhaustive when over GoodsSearchEffect handle it or fail to compile.
 */
sealed class GoodsSearchEffect {
    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsSearchEffect()
    data class AdultChanged(val isAdult: Boolean) : GoodsSearchEffect()
    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsSearchEffect()

    /**
     * A single is-check on Analytics catches every analytics leaf, including the banner and voice
     * search ones declared inside it.
     */
    sealed class Analytics : GoodsSearchEffect() {

        /**
         * index is whatever position the caller supplies for the tapped suggestion; history clicks
         * carry no index at all.
         */
        data class SuggestTextClick(val suggest: String, val index: Int) : Analytics()
        data class SuggestCategoryClick(val suggest: String, val index: Int) : Analytics()
        data class SuggestHistoryClick(val suggest: String) : Analytics()
        data object EmptySearchRecommendationView : Analytics()
        data object SuggestsHistoryShown : Analytics()

        /**
         * Generated equality uses only userSearchRequest, because source is declared in the body.
         * Since source is the same constant for every instance, equal objects still get equal
         * hashes from the override below.
         */
        data class VoiceSearchCompleted(val userSearchRequest: String) : Analytics() {
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            // The fixed source takes part in hashing and the string form.
            override fun hashCode(): Int {
                // Worked example: if source hashed to 5 and the request text to 7, the result is 5
                // * 31 + 7 = 162. Int arithmetic wraps silently on overflow rather than failing.
                var result = source.hashCode()
                result = result * 31 + userSearchRequest.hashCode()
                return result
            }

            /**
             * Written by hand because the generated form covers only constructor properties;
             * source is listed first, ahead of the request text.
             */
            override fun toString(): String =
                "VoiceSearchCompleted(source=$source, userSearchRequest=$userSearchRequest)"
        }

        /**
         * Equality covers the six constructor values only. bannerPlace is a body constant, so two
         * presses with the same six values are equal and hash alike.
         */
        data class BannerPressed(
            val bannerId: String,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerLine: Int,
            val bannerSource: BannerSourceAnalytics,
            val bannerTypeId: Int,
        ) : Analytics() {
            /**
             * Always SEARCH and not settable by callers, so it never tells two instances apart.
             */
            val bannerPlace: BannerPlace = BannerPlace.SEARCH

            // The fixed place takes part in hashing and the string form.
            override fun hashCode(): Int {
                // The hash takes bannerId, then bannerPlace, then the remaining fields in
                // declaration order, multiplying the running value by 31 before each addition.
                // With seven terms the first hash is scaled by 31 to the sixth power, so
                // wrap-around is routine.
                var result = bannerId.hashCode()
                result = result * 31 + bannerPlace.hashCode()
                result = result * 31 + bannerName.hashCode()
                result = result * 31 + bannerNumber.hashCode()
                result = result * 31 + bannerLine.hashCode()
                result = result * 31 + bannerSource.hashCode()
                result = result * 31 + bannerTypeId.hashCode()
                return result
            }

            /**
             * Lists bannerPlace second, the same slot it holds in the hash.
             */
            override fun toString(): String =
                "BannerPressed(bannerId=$bannerId, bannerPlace=$bannerPlace, bannerName=$bannerName, " +
                    "bannerNumber=$bannerNumber, bannerLine=$bannerLine, bannerSource=$bannerSource, " +
                    "bannerTypeId=$bannerTypeId)"
        }

        /**
         * Unlike BannerPressed, source is fixed to SEARCH in the body alongside place, so only
         * five constructor values decide equality.
         */
        data class BannerVisibleChanged(
            val bannerId: String,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerLine: Int,
            val bannerTypeId: Int,
        ) : Analytics() {
            val bannerPlace: BannerPlace = BannerPlace.SEARCH
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.SEARCH

            // The fixed place and source take part in hashing and the string form.
            override fun hashCode(): Int {
                // Same combining order as BannerPressed, with the constants in the same slots. A
                // visibility event and a press with equal values and a SEARCH source therefore
                // hash to the same number, yet never compare equal, because generated equality
                // also checks the class.
                var result = bannerId.hashCode()
                result = result * 31 + bannerPlace.hashCode()
                result = result * 31 + bannerName.hashCode()
                result = result * 31 + bannerNumber.hashCode()
                result = result * 31 + bannerLine.hashCode()
                result = result * 31 + bannerSource.hashCode()
                result = result * 31 + bannerTypeId.hashCode()
                return result
            }

            override fun toString(): String =
                "BannerVisibleChanged(bannerId=$bannerId, bannerPlace=$bannerPlace, bannerName=$bannerName, " +
                    "bannerNumber=$bannerNumber, bannerLine=$bannerLine, bannerSource=$bannerSource, " +
                    "bannerTypeId=$bannerTypeId)"
        }

        /**
         * A plain class with hand-written equality on source. Since source is always SEARCH, any
         * two VoiceSearchPressed instances are equal and share one hash, even though they are
         * separate objects.
         */
        class VoiceSearchPressed : Analytics() {
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The is-check would also admit subclasses, but the class is final by default, so
                // only VoiceSearchPressed instances pass.
                if (other !is VoiceSearchPressed) return false
                return source == other.source
            }

            override fun hashCode(): Int = source.hashCode()

            override fun toString(): String = "VoiceSearchPressed(source=$source)"
        }

        /**
         * Same pattern as VoiceSearchPressed: all instances compare equal. A VoiceSearchShown
         * never equals a VoiceSearchPressed, though, because each equals checks only its own type.
         */
        class VoiceSearchShown : Analytics() {
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VoiceSearchShown) return false
                return source == other.source
            }

            override fun hashCode(): Int = source.hashCode()

            override fun toString(): String = "VoiceSearchShown(source=$source)"
        }
    }

    sealed class Banners : GoodsSearchEffect() {
        /**
         * Equality compares the banner list element by element in order.
         */
        data class BannersFiltered(val banners: List<CatalogBanner>) : Banners()
        data object BannerScrolled : Banners()
        data object BannerScroll : Banners()
    }

    sealed class BottomSheet : GoodsSearchEffect() {
        data object SwipedToHidden : BottomSheet()
        /**
         * A plain class with no equals override, so each State instance equals only itself. Two
         * separately created States are never equal, unlike the single SwipedToHidden object.
         */
        class State : BottomSheet()
    }


    data object CarouselSelectionShown : GoodsSearchEffect()

    data object Init : GoodsSearchEffect()

    sealed class Items : GoodsSearchEffect() {

        /**
         * First-page effects pair a request with its error and its loaded result; only the loaded
         * leaf carries data beyond an error.
         */
        sealed class FirstPage : Items() {
            data object Request : FirstPage()
            data object Requested : FirstPage()
            data class RequestError(val error: BaseError) : FirstPage()
            /**
             * Only items is non-nullable. For each nullable field, null and an empty list are
             * distinct values, and generated equality treats them as different.
             */
            data class SearchItemLoaded(
                val items: List<Goods>,
                val totalCount: Int?,
                val categories: List<Category>?,
                val filters: List<Filter>?,
                val selection: List<Goods>?,
                val carouselSelection: CarouselSelection?,
                val recommendationSelectionId: String?,
                val recommendationId: String?,
                val updatedSyncedGoods: List<Goods>?,
            ) : FirstPage()
        }

        /**
         * As in the first-page result, a null filter list and an empty one make unequal effects.
         */
        data class ApplyNewFilters(val filters: List<Filter>?) : Items()
        data class ApplySorting(val sortType: SortType) : Items()
        data object HideNewEmptyResponseView : Items()
        data class ApplyDiscountFilter(val selected: Boolean) : Items()
        data class CustomQtyClick(val goodsId: String) : Items()
        /**
         * Each pair joins a goods id with its VisibleAnalytics. List equality is order-sensitive,
         * so the same pairs in another order form an unequal effect.
         */
        data class GoodsVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        data class FdGoodsVisible(val goodsId: String) : Items()
        data class GoodsVisibleRecommendation(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        data class FdGoodsSelectionVisible(val goodsId: String) : Items()
        data class GoodsSelectionVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        /**
         * A plain object rather than a data object: it is still a single instance, but its default
         * toString shows the class name with an identity hash instead of the bare name.
         */
        object ShowNewEmptyResponseView : Items()
        object ItemsScrolledToTop : Items()
        data class InitSortingLoaded(val sortType: SortType) : Items()

        sealed class ViewedMedia : Items() {
            /**
             * position is the index supplied for the viewed video or image of the given goods;
             * video and image leaves with equal fields stay unequal because their classes differ.
             */
            data class ViewedVideo(val goodsId: String, val position: Int) : ViewedMedia()
            data class ViewedImage(val goodsId: String, val position: Int) : ViewedMedia()
        }

        /**
         * Next-page effects mix plain objects for scroll, retry and request with data classes for
         * the error and loaded cases. ItemSearchLoaded holds only an item list, with none of the
         * total, categories or filters of the first-page result.
         */
        sealed class NextPage : Items() {
            object ScrolledToBottom : NextPage()
            object OnRetryClicked : NextPage()
            object Request : NextPage()
            data class RequestError(val error: BaseError) : NextPage()
            data class ItemSearchLoaded(val items: List<Goods>) : NextPage()
        }
    }

    /**
     * Add and Remove identify a history entry only by its text, while Load and Clear carry
     * nothing.
     */
    sealed class History : GoodsSearchEffect() {
        data class Add(val item: String) : History()
        data object Load : History()
        data class Remove(val item: String) : History()
        data object Clear : History()
    }

    data class FiltersShown(val filters: List<Filter>) : GoodsSearchEffect()
    data class SortingShown(val sortTypes: List<SortType>) : GoodsSearchEffect()
    object RequestFocusOnInputSearchBar : GoodsSearchEffect()
    object KeyboardShown : GoodsSearchEffect()

    sealed class Navigate : GoodsSearchEffect() {
        data class AllClickSeenBefore(val title: String) : Navigate()
        /**
         * bannerSource and bannerTypeId have defaults, so a caller passing only banner, position
         * and line gets SEARCH and 2. Being constructor values, both defaults take part in
         * equality, unlike the body constants of the analytics banner leaves.
         */
        data class Banner(
            val banner: BannerViewState.Banner.Catalog,
            val position: Int,
            val line: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.SEARCH,
            val bannerTypeId: Int = 2,
        ) : Navigate()

        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigate()
        data class AdultRequestFromSuggestions(val operation: OperationBeforeAdultCheck) : Navigate()
        /**
         * OnlyDeliverySheet and OnlyPickupSheet carry the same goodsId and Long stock pair, so
         * only the subtype distinguishes them.
         */
        data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigate()
        data class BlockingForSaleSheet(val goodsId: String) : Navigate()
        data class BlockingForSaleSheetFromSuggestions(val goodsId: String) : Navigate()
        data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : Navigate()
        object Back : Navigate()
        data object ToFilters : Navigate()
        data object ToSort : Navigate()
        data object ToAuth : Navigate()
        data object ToRoot : Navigate()
        data object ToAvailableDiscounts : Navigate()
        data object ToCategoryFilter : Navigate()
        /**
         * parentId and parentName are nullable independently; nothing here stops one being set
         * without the other.
         */
        data class ToListing(
            val categoryId: String,
            val categoryName: String,
            val parentId: String?,
            val parentName: String?,
        ) : Navigate()
        data class ToGoodsDetails(val goodsId: String) : Navigate()
        data class SeenBeforeToGoodsDetails(val goodsId: String) : Navigate()
        data class ToGoodsDetailsFromSuggestions(val goodsId: String) : Navigate()
        data class ToCarouselGoodsDetails(val goodsId: String) : Navigate()
        data class ToRecommendationsGoodsDetails(val goodsId: String) : Navigate()
        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigate()
        data class ToFakeDoorOverlay(val goodsId: String, val source: CustomQtySource) : Navigate()
        data class OnlyPickupSheet(val goodsId: String, val stock: Long) : Navigate()
        data class ToAdvBottomSheet(val advText: String, val advtReference: String) : Navigate()
        /**
         * Unlike Banner, this carries no position or type id; only bannerSource has a default,
         * SEARCH.
         */
        data class SingleBanner(
            val banner: ClosableBannerViewState.ClosableBannerItemViewState,
            val line: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.SEARCH,
        ) : Navigate()
        data class ToAllSelection(val selectionId: Int) : Navigate()
        data class ToFilterOneClick(val name: String) : Navigate()
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigate()
    }

    data class LogShowAvailableDiscounts(
        val title: String,
    ) : GoodsSearchEffect()

    /**
     * Both leaves wrap the same AddToCartEffectData, so the subtype alone records whether the
     * action came from results or from suggestions.
     */
    sealed class AddToCartEffect : GoodsSearchEffect() {
        data class FromSearch(val data: AddToCartEffectData) : AddToCartEffect()
        data class FromSearchSuggestions(val data: AddToCartEffectData) : AddToCartEffect()
    }

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsSearchEffect()
    data object OnErrorButtonClickedUnified : GoodsSearchEffect()
    data object OnErrorButtonClicked : GoodsSearchEffect()

    sealed class RecommendationsCarousel : GoodsSearchEffect() {
        data class Load(val lastAddedGoodsId: String) : RecommendationsCarousel()
        /**
         * selectionId may be null while a goods list is present, and it is part of equality.
         */
        data class Show(
            val goods: List<Goods>,
            val selectionId: Int?
        ) :
            RecommendationsCarousel()

        data object IncreaseTotal : RecommendationsCarousel()
        data object Hide : RecommendationsCarousel()
        data object Error : RecommendationsCarousel()
        data class CustomQtyClick(val goodsId: String) : RecommendationsCarousel()
    }

    /**
     * All four leaves carry the same index and goodsId pair. Generated equality still keeps them
     * apart: SelectQuantityDiscount(1, id) and SelectedQuantityDiscount(1, id) are unequal because
     * their classes differ.
     */
    sealed class QuantityDiscount : GoodsSearchEffect() {
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectQuantityDiscountSelection(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectedQuantityDiscountSelection(val index: Int, val goodsId: String) :
            QuantityDiscount()
    }

    data object RequestChangeMission : GoodsSearchEffect()

    data object RestartRequestEnded : GoodsSearchEffect()

    sealed class Search : GoodsSearchEffect() {
        data class SearchInput(val newText: String) : Search()
        /**
         * Only the first three values are required, while isAiSearch and needCheckLength default
         * to false. As constructor values they take part in equality, so the same text with and
         * without the AI flag forms two unequal effects.
         */
        data class MakeSearch(
            val enteredTextWhenSuggested: String,
            val text: String,
            val source: SearchForItemMethod,
            val isAiSearch: Boolean = false,
            val needCheckLength: Boolean = false,
        ) : Search()

        data object Clear : Search()
        /**
         * ArrayList<*> accepts any element type, so elements read from it come out as Any?.
         * Equality compares contents in order.
         */
        data class AiProcessedQueriesLoaded(val queries: ArrayList<*>) : Search()
    }

    /**
     * StartSelectionOperationWithQuantityCheck below has exactly this shape; only the type tells
     * the two apart.
     */
    data class StartSelectionGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : GoodsSearchEffect()

    data class StartSelectionOperationWithQuantityCheck(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : GoodsSearchEffect()

    data object StartSuggestionLoading : GoodsSearchEffect()

    sealed class SuggestionLoaded : GoodsSearchEffect() {
        /**
         * Suggestions and Favorites are plain classes without equality overrides, so each instance
         * equals only itself. The history and goods leaves compare by content.
         */
        class Suggestions : SuggestionLoaded()
        data class FavoritesGoods(val suggestionsItems: List<Goods>) : SuggestionLoaded()
        data class History(val history: List<String>) : SuggestionLoaded()
        class Favorites : SuggestionLoaded()
        /**
         * needReplaceLast is part of equality, so two loads with the same lists but different
         * flags are unequal.
         */
        data class TextAndCategorySuggestions(
            val suggestions: List<String>,
            val suggestionsCategories: List<Category>,
            val needReplaceLast: Boolean,
        ) : SuggestionLoaded()
    }

    data object SuggestionLoadingFailed : GoodsSearchEffect()

    /**
     * These root-level ClearVisibleItems, SendVisibleItemsAnalytics and ClearViewedMedia objects
     * are distinct from the same-named objects inside SuggestionsGoods and SeenBefore. A reference
     * needs its parent qualifier to pick the intended one.
     */
    public data object ClearVisibleItems : GoodsSearchEffect()
    public data object SendVisibleItemsAnalytics : GoodsSearchEffect()
    public data object ClearViewedMedia : GoodsSearchEffect()
    /**
     * Repeats the root visibility, custom quantity, favorites and viewed-media effects for goods
     * shown in suggestions, as separate types, so a when can tell the origin by type alone.
     */
    public sealed class SuggestionsGoods : GoodsSearchEffect() {
        public data class GoodsVisible(
            public val visibleItems: List<Pair<String, VisibleAnalytics>>
        ) : SuggestionsGoods()

        public data object ClearVisibleItems : SuggestionsGoods()
        public data object SendVisibleItemsAnalytics : SuggestionsGoods()

        public data class FdGoodsVisible(public val goodsId: String) : SuggestionsGoods()
        public data class CustomQtyClick(public val goodsId: String) : SuggestionsGoods()

        public sealed class SuggestionsFavorites : SuggestionsGoods() {
            public data class OnClick(public val goodsId: String) : SuggestionsFavorites()
            public data class OnResult(public val favoritesResult: FavoritesResult) : SuggestionsFavorites()
            /**
             * A plain class, so two AnimationEnded values with the same goodsId and flag are still
             * unequal, and its toString shows no fields.
             */
            public class AnimationEnded(
                public val goodsId: String,
                public val inFavorites: Boolean,
            ) : SuggestionsFavorites()
        }

        public sealed class ViewedMedia  : SuggestionsGoods() {
            public data class ViewedVideo(
                public val goodsId: String,
                public val position: Int
            ) : ViewedMedia()
            public data class ViewedImage(
                public val goodsId: String,
                public val position: Int
            ) : ViewedMedia()
        }

        public data object ClearViewedMedia : SuggestionsGoods()
    }

    public sealed class SuggestionsStamps : GoodsSearchEffect() {
        /**
         * This StampsSelected carries no data and, as a plain class, equals only itself.
         * Stamps.StampsSelected, by contrast, holds an index and a canAddToCart flag.
         */
        public class StampsSelected : SuggestionsStamps()
        public data class ShowAddWithStampsDialog(public val goodsId: String) : SuggestionsStamps()
        /**
         * A plain object: one instance, compared by identity, with the default toString.
         */
        public object StartGoodsOperationStampsError : SuggestionsStamps()
        public data class StartGoodsOperationWithStampsCheck(
            public val goodsId: String,
            public val operation: GoodsOperationUtils.Operation
        ) : SuggestionsStamps()
    }

    /**
     * Both fields are nullable independently, so the effect can carry statistics without orders,
     * or orders without statistics.
     */
    public data class UserOrdersStatusFetched(
        public val userOrderStatisticsData: UserOrderStatisticsData?,
        public val recentOrders: List<Order>?
    ) : GoodsSearchEffect()

    /**
     * Holds only the select and selected pair, without the Selection variants found in
     * QuantityDiscount.
     */
    public sealed class SuggestionsQuantityDiscount : GoodsSearchEffect() {
        public data class SelectQuantityDiscount(
            public val index: Int,
            public val goodsId: String
        ) : SuggestionsQuantityDiscount()

        public data class SelectedQuantityDiscount(
            public val index: Int,
            public val goodsId: String
        ) : SuggestionsQuantityDiscount()
    }

    sealed class SearchScreenOpenedAnalytics : GoodsSearchEffect() {
        data object ScreenOpened : SearchScreenOpenedAnalytics()
        data object AnalyticsSend : SearchScreenOpenedAnalytics()
    }

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : GoodsSearchEffect()
    data class ClearFilter(val name: String) : GoodsSearchEffect()
    data object ClearFilters : GoodsSearchEffect()
    data object ClearCategoryFilter : GoodsSearchEffect()
    data object ClearVisibleSelectionsItems : GoodsSearchEffect()
    data object ClearVisibleItemsRecommendation : GoodsSearchEffect()
    data object StartLoadingPopular : GoodsSearchEffect()
    /**
     * StartGoodsOperation, StartRecommendationsGoodsOperation and
     * StartGoodsOperationFromSuggestion share the goodsId and operation shape, and the type alone
     * records where the operation started.
     */
    data class StartGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsSearchEffect()
    data class StartRecommendationsGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsSearchEffect()
    data class StartGoodsOperationFromSuggestion(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsSearchEffect()
    data class CustomQtySelectionClick(val goodsId: String) : GoodsSearchEffect()
    data class CustomSearchHintFetched(val hint: String) : GoodsSearchEffect()
    data class CustomQtyOnboardingStatus(val canShowCustomQtyOnboarding: Boolean) : GoodsSearchEffect()
    /**
     * changeRequested is part of equality together with deliveryType.
     */
    data class DeliveryTypeFetched(val deliveryType: DeliveryType, val changeRequested: Boolean) : GoodsSearchEffect()
    /**
     * Carries BaseNetworkError, a different declared type from the BaseError held by the page
     * request errors.
     */
    data class ErrorReceived(val error: BaseNetworkError) : GoodsSearchEffect()
    data class FakeDoorPressed(val goodsId: String) : GoodsSearchEffect()
    /**
     * userStore is nullable, so the effect can carry no store at all.
     */
    data class SelectedPickupStore(val userStore: UserStore?) : GoodsSearchEffect()
    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : GoodsSearchEffect()
    data class GoodsOperationResultFromSuggestions(val result: GoodsOperationResultEffect) : GoodsSearchEffect()

    sealed class StampsBottomSheet : GoodsSearchEffect() {
        data class UpdateState(val isShow: Boolean) : StampsBottomSheet()
    }

    sealed class Chips : GoodsSearchEffect() {
        data object Request : Chips()
        data object Loading : Chips()
        data object RequestError : Chips()
        data class Loaded(val chips: List<Category>) : Chips()
        data class Select(val chipsId: String, val chipsName: String) : Chips()
        data object Selected : Chips()
        /**
         * chipsId is nullable here, unlike in Select, which requires both an id and a name.
         */
        data class SelectedFilter(val chipsId: String?) : Chips()
    }

    sealed class ChipsAnalytics : GoodsSearchEffect() {
        data object Pressed : ChipsAnalytics()
        data object Shown : ChipsAnalytics()
    }

    sealed class Favorites : GoodsSearchEffect() {
        data class OnClick(val goodsId: String) : Favorites()
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        /**
         * A plain class like its suggestions counterpart: identity equality and no field listing
         * in toString.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class Stamps : GoodsSearchEffect() {
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps()
        data object StartGoodsOperationStampsError : Stamps()
        /**
         * index and canAddToCart both decide equality, whereas SelectStamps carries the index
         * alone.
         */
        data class StampsSelected(val index: Int, val canAddToCart: Boolean) : Stamps()
        data class SelectStamps(val index: Int) : Stamps()
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
    }

    /**
     * SeenBeforeIds carries only ids, while Loaded carries GoodsWithAnimation items. The other
     * leaves repeat the visibility, custom quantity and goods operation effects for this group.
     */
    sealed class SeenBefore : GoodsSearchEffect() {
        data class SeenBeforeIds(val goodsIds: List<String>) : SeenBefore()
        data class Loaded(val items: List<GoodsWithAnimation>) : SeenBefore()
        data class GoodsVisibleSeenBefore(val visibleItems: List<Pair<String, VisibleAnalytics>>) : SeenBefore()
        data object ClearVisibleItems : SeenBefore()
        data class SeenBeforeCustomQtyClick(val goodsId: String) : SeenBefore()
        data class StartSeenBeforeGoodsOperation(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : SeenBefore()
    }
}
