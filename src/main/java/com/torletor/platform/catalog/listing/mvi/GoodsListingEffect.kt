/*
 * Defines every effect value a goods listing screen can emit or receive. These are immutable
 * messages that carry data only: navigation requests, analytics triggers, paging results, cart
 * operations, favorites, chips, banners, stamps and quantity-discount choices. Nested sealed
 * groups let a consumer handle a whole family with one `is` check, or match each leaf in an
 * exhaustive `when`. Most leaves are data classes or data objects with structural equality, but a
 * few are plain classes or objects whose equality and `toString` follow Kotlin's defaults for
 * those kinds.
 */
package com.torletor.platform.catalog.listing.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.listing.GoodsListingEvents
import com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner
import com.torletor.platform.toggle.values.CarouselSelection
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.banners.BannerViewState

import java.util.ArrayList

import kotlin.Pair

/**
 * Root of the hierarchy. Because it implements GoodsListingEvents, any effect can be passed
 * wherever that event type is expected. Being sealed, its direct subclasses are limited to this
 * package and module, so a `when` over it can be exhaustive without an else branch.
 */
sealed class GoodsListingEffect : GoodsListingEvents {

    /**
     * Groups every navigation request, so routing code can separate all of them from state and
     * analytics effects with a single type check.
     */
    sealed class Navigation : GoodsListingEffect() {
        data object Back : Navigation()

        data object MyChoiceClicked : Navigation()

        data object ToRoot : Navigation()

        /**
         * The deeplink string is stored exactly as given, with no parsing or validation here.
         */
        data class ToSubscriptionCatalogBanner(val deeplink: String) : Navigation()

        /**
         * Declared as plain `object`, not `data object`. It is still a singleton, but its
         * `toString` prints the class name with a hash instead of the bare name. The same holds
         * for ToSort.
         */
        object ToFilters : Navigation()

        object ToSort : Navigation()

        data object ToAuth : Navigation()

        data object ToScan : Navigation()

        data class ToFilterOneClick(val name: String) : Navigation()

        /**
         * A null searchText is a legal payload. isAiSearch is an independent flag carried next to
         * it.
         */
        data class ToSearch(
            val searchText: String?,
            val isAiSearch: Boolean
        ) : Navigation()

        data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : Navigation()

        data class ToCarouselGoodsDetails(val goodsId: String) : Navigation()

        data class ToRecommendationsGoodsDetails(val goodsId: String) : Navigation()

        data class ToGoodsDetails(val goodsId: String) : Navigation()

        /**
         * Pairs the goods id with the CustomQtySource, so the receiver knows which list the tap
         * came from.
         */
        data class ToFakeDoorOverlay(val goodsId: String, val source: CustomQtySource) : Navigation()

        /**
         * Stock is a Long, unlike the Int counts and indexes used elsewhere in this hierarchy.
         * OnlyPickupSheet has the same shape.
         */
        data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigation()

        data class OnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()

        data class AdvertisingClick(val text: String, val advtReference: String) : Navigation()

        data class AdultCheck(val id: String) : Navigation()

        data class ToAllSelection(val selectionId: Int) : Navigation()

        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()

        data class CategoryItemClicked(val category: Category) : Navigation()

        data object ToAvailableDiscounts : Navigation()

        /**
         * Carries the banner with its position and line. bannerSource defaults to LISTING, so
         * callers on the listing can leave it out.
         */
        data class HandleBannerDeeplink(
            val banner: BannerViewState.Banner.Catalog,
            val position: Int,
            val line: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.LISTING
        ) : Navigation()
        /**
         * A closable single banner has a line but no position, because it is not one item among
         * several in a row.
         */
        data class HandleSingleBannerDeeplink(
            val banner: ClosableBannerViewState.ClosableBannerItemViewState,
            val line: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.LISTING
        ) : Navigation()

        /**
         * Wraps an OperationBeforeAdultCheck value. AdultCheck above carries only an id string.
         */
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()

        data class BlockingForSaleSheet(val goodsId: String) : Navigation()

        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigation()
    }

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsListingEffect()

    /**
     * A null banner is a valid payload, so receivers must handle the absent case.
     */
    data class SubscriptionCatalogBannerChanged(val banner: SubscriptionCatalogBanner?) :
        GoodsListingEffect()

    /**
     * Analytics-only pair for the subscription catalog widget. Neither leaf carries data.
     */
    sealed class SubscriptionCatalogWidgetAnalytics : GoodsListingEffect() {
        data object Pressed : SubscriptionCatalogWidgetAnalytics()

        data object Shown : SubscriptionCatalogWidgetAnalytics()
    }

    data class SendViewCatalogAnalytics(val source: CatalogSource?) : GoodsListingEffect()

    data object ScreenOpened : GoodsListingEffect()

    data object AnalyticsEmptySimilarGoods : GoodsListingEffect()

    data object AnalyticsViewItemsMarketingInstruments : GoodsListingEffect()

    data class ClearFilter(val name: String) : GoodsListingEffect()

    data object ClearFilters : GoodsListingEffect()

    /**
     * This and the next three effects carry the same goodsId and operation fields. Only the type
     * tells them apart, so a `when` must list each one separately.
     */
    data class StartGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsListingEffect()

    data class StartRecommendationsGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsListingEffect()

    data class StartSelectionGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsListingEffect()

    data class StartSelectionOperationWithQuantityCheck(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsListingEffect()

    data class AdultChanged(val isAdult: Boolean) : GoodsListingEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsListingEffect()

    data class CustomQtyOnboardingEnabled(val isEnabled: Boolean) : GoodsListingEffect()

    /**
     * Pairs the fetched DeliveryType with changeRequested, so one effect covers both a plain fetch
     * and a fetch that asked for a change.
     */
    data class DeliveryTypeFetched(val deliveryType: DeliveryType, val changeRequested: Boolean) : GoodsListingEffect()

    data class FakeDoorPressed(val goodsId: String) : GoodsListingEffect()

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : GoodsListingEffect()

    /**
     * Accepts only BaseNetworkError, while the paging errors below take the wider BaseError.
     */
    data class ErrorReceived(val error: BaseNetworkError) : GoodsListingEffect()

    data class CustomQtySelectionClick(val goodsId: String) : GoodsListingEffect()

    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsListingEffect()

    data class LogShowAvailableDiscounts(val title: String?) : GoodsListingEffect()

    data object ClearViewedMedia : GoodsListingEffect()

    data object ClearVisibleItems : GoodsListingEffect()

    data object ClearVisibleSelectionItems : GoodsListingEffect()

    data object ClearVisibleItemsRecommendation : GoodsListingEffect()

    data object OnErrorButtonClicked : GoodsListingEffect()

    data object ExpandClicked : GoodsListingEffect()

    data object RequestChangeMission : GoodsListingEffect()

    data object RestartRequestEnded : GoodsListingEffect()

    data object SendVisibleItemsAnalytics : GoodsListingEffect()

    data object CarouselSelectionShown : GoodsListingEffect()

    /**
     * A null UserStore is an allowed value.
     */
    data class SelectedPickupStore(val userStore: UserStore?) : GoodsListingEffect()

    /**
     * Pressed carries the chip index. Shown carries nothing.
     */
    sealed class ChipsAnalytics : GoodsListingEffect() {
        data class Pressed(val index: Int) : ChipsAnalytics()

        data object Shown : ChipsAnalytics()
    }

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : GoodsListingEffect()

    /**
     * Both fields are nullable independently, so statistics may arrive without recent orders and
     * the reverse.
     */
    data class UserOrdersStatusFetched(
        val userOrderStatisticsData: UserOrderStatisticsData?,
        val recentOrders: List<Order>?
    ) : GoodsListingEffect()

    /**
     * Select carries both the chip id and its name. Selected carries only the id.
     */
    sealed class Chips : GoodsListingEffect() {
        data class Select(val chipsId: String, val chipsName: String) : Chips()

        data class Selected(val chipsId: String) : Chips()

        data object Expand : Chips()

        data object Collapse : Chips()
    }

    sealed class BottomSheet : GoodsListingEffect() {
        /**
         * State reports visibility as a boolean. SwipedToHidden is a separate no-data effect for
         * the swipe gesture.
         */
        data class State(val isShow: Boolean) : BottomSheet()

        data object SwipedToHidden : BottomSheet()

        data object Stamps : BottomSheet()

        data class Advert(val message: String) : BottomSheet()
    }

    sealed class VoiceSearchAnalytics : GoodsListingEffect() {
        /**
         * Every voice-search leaf defaults its source to CATALOG.
         */
        data class Pressed(val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG) :
            VoiceSearchAnalytics()

        data class Shown(val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG) :
            VoiceSearchAnalytics()

        /**
         * The defaulted source comes before the required userSearchRequest. To keep the default, a
         * caller must pass userSearchRequest by name, for example `Completed(userSearchRequest =
         * "milk")`.
         */
        data class Completed(
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.CATALOG,
            val userSearchRequest: String
        ) : VoiceSearchAnalytics()
    }

    sealed class Favorites : GoodsListingEffect() {

        /**
         * backNavigationScreenKey defaults to "GoodsListingFragment". It is nullable, so a caller
         * can still pass null explicitly to override that default.
         */
        data class OnClick(
            val goodsId: String,
            val backNavigationScreenKey: String? = "GoodsListingFragment"
        ) : Favorites()

        /**
         * A plain class, not a data class. Two AnimationEnded instances with the same goodsId and
         * inFavorites are not equal, and it has no `copy` or field-based `toString`.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
    }

    sealed class Items : GoodsListingEffect() {
        /**
         * Requested is a no-data marker. Request carries isFirstTime, which defaults to false when
         * omitted.
         */
        sealed class FirstPage : Items() {
            data object Requested : FirstPage()

            data class Request(val isFirstTime: Boolean = false) : FirstPage()

            /**
             * Result of a first-page search. The goods list and totalCount are required, while the
             * categories, filters, selection, carousel, recommendation ids and synced goods are
             * all nullable. selection is typed as java.util.ArrayList through the explicit import,
             * not as a Kotlin List.
             */
            data class SearchItemLoaded(
                val goods: List<Goods>,
                val totalCount: Int,
                val categories: List<Category>?,
                val filters: List<Filter>?,
                val categoryName: String,
                val selection: ArrayList<Goods>?,
                val carouselSelection: CarouselSelection?,
                val recommendationSelectionId: String?,
                val recommendationId: String?,
                val updatedSyncedGoods: List<Goods>?
            ) :
                FirstPage()

            /**
             * Slimmer first-page result with only goods, totalCount and a nullable
             * recommendationId.
             */
            data class Loaded(val goods: List<Goods>, val totalCount: Int, val recommendationId: String?) : FirstPage()

            data class RequestError(val error: BaseError) : FirstPage()
        }

        /**
         * Next-page paging effects. Request, ScrolledToBottom and OnRetryClicked carry no data,
         * while RequestError and ItemSearchLoaded carry a payload.
         */
        sealed class NextPage : Items() {
            data object Request : NextPage()

            data object ScrolledToBottom : NextPage()

            data object OnRetryClicked : NextPage()

            data class RequestError(val error: BaseError) : NextPage()

            data class ItemSearchLoaded(val items: List<Goods>) : NextPage()
        }

        /**
         * FdGoodsSelectionVisible and FdGoodsVisible each report a single goods id. The three
         * effects that follow report lists instead.
         */
        data class FdGoodsSelectionVisible(val goodsId: String) : Items()

        data class FdGoodsVisible(val goodsId: String) : Items()

        /**
         * Each entry pairs a String with a VisibleAnalytics, using kotlin.Pair as imported
         * explicitly. The selection and recommendation variants below use the same shape.
         */
        data class GoodsVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()

        data class GoodsSelectionVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()

        data class GoodsVisibleRecommendation(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()

        data class InitSortingLoaded(val sortType: SortType) : Items()

        data class ApplySorting(val sortType: SortType) : Items()

        /**
         * A null filters list is an allowed value for this effect.
         */
        data class ApplyNewFilters(val filters: List<Filter>?) : Items()

        /**
         * Image and video views share the same shape: a goods id plus an Int position.
         */
        sealed class ViewedMedia : Items() {
            data class ViewedImage(val goodsId: String, val position: Int) : ViewedMedia()

            data class ViewedVideo(val goodsId: String, val position: Int) : ViewedMedia()
        }

        data class CustomQtyClick(val goodsId: String) : Items()
        data class NotifyAboutIncomeClick(val goodsId: String) : Items()
        /**
         * Carries only whether the discount filter is selected.
         */
        data class ApplyDiscountFilter(val selected: Boolean) : Items()

        data object ItemsScrolledToTop : Items()
    }

    sealed class CreateSnackbar : GoodsListingEffect() {
        /**
         * Holds Int resource ids and an action lambda. As a plain class it compares by identity,
         * and the lambda is stored and never invoked here.
         */
        class FromResId(
            val messageResId: Int,
            val withSuccessIcon: Boolean,
            val actionResId: Int,
            val action: () -> Unit,
        ) : CreateSnackbar()
    }

    sealed class Banner : GoodsListingEffect() {

        /**
         * Defaulted bannerPlace and bannerSource sit between required parameters. To keep those
         * defaults, the later arguments must be passed by name.
         */
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerPlace: BannerPlace = BannerPlace.LISTING,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerLine: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.LISTING,
            val bannerTypeId: Int
        ) : Banner()

        data object BannerScroll : Banner()

        data object BannerScrolled : Banner()

        /**
         * Carries the list of CatalogBanner values as given.
         */
        data class BannersFiltered(val banners: List<CatalogBanner>) : Banner()
    }

    sealed class CategoryInfo : GoodsListingEffect() {
        data object LoadCategory : CategoryInfo()

        /**
         * The category and subcategory names and ids are all nullable. The open mode is required
         * and comes from GoodsListingState in this package.
         */
        data class CategoryInfoLoaded(
            val categoryName: String?,
            val categoryId: String?,
            val subcategoryName: String?,
            val subcategoryId: String?,
            val categoryOpenMode: GoodsListingState.CategoryOpenMode
        ) :
            CategoryInfo()
    }

    /**
     * Stamp-related effects. Only StartGoodsOperationWithStampsCheck carries a goods operation.
     */
    sealed class Stamps : GoodsListingEffect() {
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation
        ) : Stamps()

        data object StartGoodsOperationStampsError : Stamps()

        /**
         * StampsSelected adds canAddToCart to the index, while SelectStamps below carries the
         * index alone.
         */
        data class StampsSelected(val index: Int, val canAddToCart: Boolean) : Stamps()

        data class SelectStamps(val index: Int) : Stamps()

        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
    }

    sealed class RecommendationsCarousel : GoodsListingEffect() {
        data class Load(val lastAddedGoodsId: String) : RecommendationsCarousel()

        /**
         * selectionId is a nullable Int here, whereas Navigation.ToAllSelection requires a
         * non-null Int.
         */
        data class Show(val goods: List<Goods>, val selectionId: Int?) : RecommendationsCarousel()

        /**
         * Shares its name with Items.CustomQtyClick. The enclosing type keeps the two distinct in
         * a `when`.
         */
        data class CustomQtyClick(val goodsId: String) : RecommendationsCarousel()

        data object IncreaseTotal : RecommendationsCarousel()

        data object Hide : RecommendationsCarousel()

        data object Error : RecommendationsCarousel()
    }

    /**
     * All four leaves carry the same index and goodsId. The Select and Selected prefixes and the
     * Selection suffix are the only distinction, so each must be matched by type.
     */
    sealed class QuantityDiscount : GoodsListingEffect() {
        data class SelectQuantityDiscount(
            val index: Int,
            val goodsId: String
        ) : QuantityDiscount()

        data class SelectQuantityDiscountSelection(
            val index: Int,
            val goodsId: String
        ) : QuantityDiscount()

        data class SelectedQuantityDiscount(
            val index: Int,
            val goodsId: String
        ) : QuantityDiscount()

        data class SelectedQuantityDiscountSelection(
            val index: Int,
            val goodsId: String
        ) : QuantityDiscount()
    }
}
