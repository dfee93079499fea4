/*
 * Declares the closed set of effect values for the goods details screen, one sealed root with
 * nested sealed groups for related topics such as also-buy goods, multicards, favorites, banners,
 * subscriptions, quantity discounts and comments. Each effect is immutable: data classes carry
 * their payload and get structural equality, while data objects are singletons with no payload.
 * Because every subtype is sealed under one root, a `when` over GoodsDetailsEffect can be checked
 * for exhaustiveness, and adding a subtype makes such branches fail to compile until handled. Two
 * classes write out equals, hashCode and toString by hand instead of being data classes.
 */
package com.torletor.platform.goods.details.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.subscriptions.offlineprices.SubscriptionPromo
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import java.io.IOException

/**
 * Sealed root of every effect here; only subtypes declared in this file and package can extend it,
 * which is what lets exhaustive `when` branches rely on this list.
 */
sealed class GoodsDetailsEffect {

    /**
     * Carries the OperationBeforeAdultCheck as its only payload; equality of two requests
     * therefore depends entirely on that type's equals.
     */
    data class AdultRequest(
        val operation: OperationBeforeAdultCheck
    ) : GoodsDetailsEffect()

    data class AdultChanged(val isAdult: Boolean) : GoodsDetailsEffect()
    /**
     * PickupOnly and DeliveryOnly hold the same goodsId and stock fields, but data class equals
     * also compares the class, so equal fields never make one equal to the other.
     */
    data class PickupOnly(val goodsId: String, val stock: Long) : GoodsDetailsEffect()
    data class DeliveryOnly(val goodsId: String, val stock: Long) : GoodsDetailsEffect()
    data object RequestChangeMission : GoodsDetailsEffect()
    /**
     * Four effects from here to StartAlsoBuyOperationWithQuantityCheck share the shape goodsId
     * plus Operation; only the subtype tells a receiver which list the goods belongs to and
     * whether a quantity check is wanted.
     */
    data class StartRelatedOperationWithQuantityCheck(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()
    data class StartRelatedGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()
    data class StartAlsoBuyOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()
    data class StartAlsoBuyOperationWithQuantityCheck(val goodsId: String, val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()
    /**
     * The current-goods operation effects omit goodsId, so the receiver has to take the id from
     * its own state; the stamps error variant carries no payload at all.
     */
    data class StartCurrentGoodsOperationWithCheckStamps(val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()
    data object StartCurrentGoodsOperationStampsError : GoodsDetailsEffect()
    data class StartCurrentGoodsOperation(val operation: GoodsOperationUtils.Operation) : GoodsDetailsEffect()

    /**
     * Listing is declared inside AlsoBuyGoods and extends it, so a `when` branch `is AlsoBuyGoods`
     * placed before the Listing branches also matches every Listing effect; the more specific
     * branches must come first.
     */
    sealed class AlsoBuyGoods : GoodsDetailsEffect() {
        /**
         * Each list element pairs a String with a VisibleAnalytics value; being a List, it keeps
         * order and duplicates exactly as passed in.
         */
        data class GoodsFdVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : AlsoBuyGoods()
        data class GoodsVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : AlsoBuyGoods()
        data object Load : AlsoBuyGoods()
        data object Fail : AlsoBuyGoods()
        data class GoToAlsoBuyGoods(val goodsId: String) : AlsoBuyGoods()
        data class GoToAllAlsoBuyGoods(val appBarText: String) : AlsoBuyGoods()
        /**
         * Plain class with a secondary constructor and hand-written equals, hashCode and toString
         * instead of a data class, so it has no copy or componentN functions; any new field must
         * be added to all three overrides or equal-looking instances will compare and hash
         * inconsistently.
         */
        class Success : AlsoBuyGoods {
            val totalCount: Int
            val recommendationListId: String?
            val goodsList: List<Goods>

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Inside AlsoBuyGoods the name Success resolves to this nested class, not to
                // GoodsDetailsEffect.Success or RelatedGoods.Success, so an instance is never
                // equal to one of those even with the same field values.
                if (other !is Success) return false

                // List equality is element-wise and in order, so the same goods in a different
                // order make two effects unequal.
                if (goodsList != other.goodsList) return false
                if (recommendationListId != other.recommendationListId) return false
                if (totalCount != other.totalCount) return false

                return true
            }

            override fun hashCode(): Int {
                // Worked example: goodsList empty (List hashCode 1), recommendationListId null
                // (0), totalCount 3 gives 1, then 31*1+0 = 31, then 31*31+3 = 964; the null id
                // adds 0 instead of throwing.
                var result = goodsList.hashCode()
                result = 31 * result + (recommendationListId?.hashCode() ?: 0)
                result = 31 * result + totalCount
                return result
            }

            /**
             * Prints fields in goodsList, recommendationListId, totalCount order, which differs
             * from the constructor's parameter order.
             */
            override fun toString(): String {
                return "Success(" +
                        "goodsList=$goodsList" +
                        ", recommendationListId=$recommendationListId" +
                        ", totalCount=$totalCount" +
                        ")"
            }

            /**
             * Arguments go in the order totalCount, recommendationListId, goodsList; the list
             * reference is stored as passed.
             */
            constructor(totalCount: Int, recommendationListId: String?, goodsList: List<Goods>) {
                this.totalCount = totalCount
                this.recommendationListId = recommendationListId
                this.goodsList = goodsList
            }
        }

        /**
         * Paged variant of the also-buy effects: loading, next-page loading, error and
         * scroll-to-bottom have no payload, while the success effects carry goods.
         */
        sealed class Listing : AlsoBuyGoods() {
            data class GoodsFdVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : Listing()
            data class GoodsVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : Listing()
            data object ScrolledToBottom : Listing()
            data object Loading : Listing()
            data object LoadingNextPage : Listing()
            data object LoadError : Listing()
            /**
             * Carries only the next page's goods with no totalCount or recommendationListId, so a
             * receiver has to keep those from the earlier SuccessListing.
             */
            data class SuccessListingNextPage(val goodsList: List<Goods>) : Listing()
            /**
             * Same fields and override logic as AlsoBuyGoods.Success, with the same worked hash
             * numbers, but the is-check is against SuccessListing, so the two types are never
             * equal to each other.
             */
            class SuccessListing : Listing {
                val totalCount: Int
                val recommendationListId: String?
                val goodsList: List<Goods>

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SuccessListing) return false

                    if (goodsList != other.goodsList) return false
                    if (recommendationListId != other.recommendationListId) return false
                    if (totalCount != other.totalCount) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = goodsList.hashCode()
                    result = 31 * result + (recommendationListId?.hashCode() ?: 0)
                    result = 31 * result + totalCount
                    return result
                }

                override fun toString(): String {
                    return "SuccessListing(" +
                            "goodsList=$goodsList" +
                            ", recommendationListId=$recommendationListId" +
                            ", totalCount=$totalCount" +
                            ")"
                }

                constructor(totalCount: Int, recommendationListId: String?, goodsList: List<Goods>) {
                    this.totalCount = totalCount
                    this.recommendationListId = recommendationListId
                    this.goodsList = goodsList
                }
            }
        }
    }

    data class AuthStatusChanged(
        val isAuthorized: Boolean
    ) : GoodsDetailsEffect()

    data object LoadDetails : GoodsDetailsEffect()

    /**
     * cartGoods is nullable, so a null list and an empty list are different values and compare
     * unequal.
     */
    data class Success(
        val goodsResponse: GoodsResponse,
        val isOnboardingVisible: Boolean,
        val cartGoods: List<Goods>?,
    ) : GoodsDetailsEffect()

    data class Error(val error: BaseNetworkError) : GoodsDetailsEffect()

    /**
     * Order statistics may be null while recentOrders is always a non-null list, possibly empty.
     */
    data class UserOrdersStatusFetched(
        val userOrderStatisticsData: UserOrderStatisticsData?,
        val recentOrders: List<Order>,
    ) : GoodsDetailsEffect()

    data object OpenSelectStore : GoodsDetailsEffect()

    data object OpenCategoryGoods : GoodsDetailsEffect()

    data object Idle : GoodsDetailsEffect()

    /**
     * title defaults to null, so the effect can be built with no arguments.
     */
    data class LogShowAvailableDiscounts(val title: String? = null) : GoodsDetailsEffect()

    sealed class MulticardEffects : GoodsDetailsEffect() {
        /**
         * needShowSuccessSnackbar defaults to false but sits before the required showType, so a
         * caller that skips it has to pass showType by name.
         */
        data class MulticardReload(
            val goodsId: String,
            val chosenAttribute: String?,
            val needShowSuccessSnackbar: Boolean = false,
            val showType: ShowType,
        ) : MulticardEffects()

        data object MulticardDone : MulticardEffects()

        data class MulticardReloadError(val error: BaseNetworkError) : MulticardEffects()

        data class MulticardReloadSuccess(val multicard: Multicard) : MulticardEffects()

        data object MulticardShownAnalytics : MulticardEffects()
    }

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsDetailsEffect()

    sealed class OpenClickableBadge : GoodsDetailsEffect() {
        /**
         * Unlike BottomSheet below, this variant requires a non-null deeplink.
         */
        data class Deeplink(
            val deeplink: String,
            val itemId: String,
            val badgeName: String
        ) : OpenClickableBadge()

        /**
         * deeplink is nullable here, so a badge can open its modal without any link.
         */
        data class BottomSheet(
            val deeplink: String?,
            val modal: Goods.BadgeModal,
            val itemId: String,
            val badgeName: String
        ) : OpenClickableBadge()
    }


    sealed class Navigation : GoodsDetailsEffect() {
        data object Subscribe : Navigation()

        /**
         * bannerSource defaults to PRODUCT_PAGE when the caller passes only id and position.
         */
        data class HandleBanner(
            val bannerId: String,
            val position: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.PRODUCT_PAGE
        ) : Navigation()

        data class AdvertisingClick(
            val text: String,
            val advtReference: String
        ) : Navigation()
    }

    sealed class Nutrition : GoodsDetailsEffect() {
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Nutrition()

        data object ExpandClick : Nutrition()
    }

    sealed class BottomSheet : GoodsDetailsEffect() {
        /**
         * Carries a single Boolean; the other bottom sheet effects are payload-free singletons.
         */
        data class State(val state: Boolean) : BottomSheet()
        data object SwipedToHidden : BottomSheet()
        data object Subscription : BottomSheet()
        data object Multicard : BottomSheet()
        data object Certificates : BottomSheet()
    }

    sealed class TabBar : GoodsDetailsEffect() {
        data object Hide : TabBar()
        data object Show : TabBar()
        data class ChangeElevationVisibility(val visible: Boolean) : TabBar()
    }

    sealed class ToolbarNavigation : GoodsDetailsEffect() {
        data object ToSearch : ToolbarNavigation()
        data object ToScan : ToolbarNavigation()
    }

    sealed class ToggleFavorites : GoodsDetailsEffect() {
        /**
         * segmentUuid may be null; sku and source are required.
         */
        data class OnClick(val sku: String, val source: AddRemoveSource, val segmentUuid: String?) : ToggleFavorites()
        data class Accepted(val goodsId: String, val inFavorites: Boolean) : ToggleFavorites()
        data class Success(val goodsId: String, val inFavorites: Boolean) : ToggleFavorites()
        /**
         * Fail only accepts an IOException, so errors of other types cannot be wrapped in this
         * effect without conversion.
         */
        data class Fail(val goodsId: String, val inFavorites: Boolean, val error: IOException) : ToggleFavorites()
        data class ToggleAnimationEnded(val goodsId: String, val inFavorites: Boolean) : ToggleFavorites()
    }

    data class CustomQtyClick(val goodsId: String) : GoodsDetailsEffect()

    data class CustomQtyAlsoBuyClick(val goodsId: String) : GoodsDetailsEffect()

    data class CustomQtyRelatedClick(val goodsId: String) : GoodsDetailsEffect()

    data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : GoodsDetailsEffect()

    data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : GoodsDetailsEffect()

    data class FakeDoorPressed(val goodsId: String) : GoodsDetailsEffect()

    data class BlockedForSaleInfo(val categoryId: String?, val goodsId: String) : GoodsDetailsEffect()

    data class ViewedImage(val position: Int) : GoodsDetailsEffect()

    data class ViewedVideo(val position: Int) : GoodsDetailsEffect()

    data class ViewedImageFullscreen(val position: Int) : GoodsDetailsEffect()

    data class ViewedVideoFullscreen(val position: Int) : GoodsDetailsEffect()

    data object PlayBtnClicked : GoodsDetailsEffect()

    data object SizeChartClicked : GoodsDetailsEffect()

    data object Share : GoodsDetailsEffect()

    sealed class QuantityDiscountLikeBottomSheet : GoodsDetailsEffect() {
        data object HideQuantityDiscountLikeBottomSheet : QuantityDiscountLikeBottomSheet()
        data class OpenQuantityDiscountLikeBottomSheet(val price: String) : QuantityDiscountLikeBottomSheet()
        data class PressedQuantityDiscountLikeBottomSheet(val price: String, val discount: String) : QuantityDiscountLikeBottomSheet()
    }

    sealed class Certificates : GoodsDetailsEffect() {
        data object Shown : Certificates()
        data object Pressed : Certificates()
        data object AnalyticsShown : Certificates()
        data class LinkPressed(val link: String) : Certificates()
        data class ShowSnackbarWrongUrl(val link: String) : Certificates()
    }

    sealed class Composition : GoodsDetailsEffect() {
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Composition()
        data object ExpandClick : Composition()
    }

    sealed class Description : GoodsDetailsEffect() {
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Description()
        data object ExpandClick : Description()
    }

    sealed class OtherProperties : GoodsDetailsEffect() {
        data object ExpandClick : OtherProperties()
    }

    sealed class ShopNavigationAnalytics : GoodsDetailsEffect() {
        data object NavigationButtonShown : ShopNavigationAnalytics()
        data object NavigationButtonPressed : ShopNavigationAnalytics()
    }

    data object Back : GoodsDetailsEffect()

    data object SimilarButtonPressed : GoodsDetailsEffect()

    data object FetchReviewableItems : GoodsDetailsEffect()

    data object ClearVisibleBadges : GoodsDetailsEffect()

    /**
     * hasScrolled travels with the badge list, so two effects with the same badges but different
     * scroll flags are unequal.
     */
    data class VisibleBadges(val badges: List<String>, val hasScrolled: Boolean) : GoodsDetailsEffect()

    sealed class Banner : GoodsDetailsEffect() {
        data object BannerScrolled : Banner()
        data object BannerScroll : Banner()
        /**
         * deeplink is nullable, so a banner click can be reported without a link.
         */
        data class BannerClicked(val id: String, val index: Int, val deeplink: String?) : Banner()
        data class BannerLoadError(val message: String) : Banner()
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerPlace: BannerPlace,
            val bannerName: String,
            val bannerNumber: Int
        ) : Banner()
    }

    sealed class ShowNavigation : GoodsDetailsEffect() {
        data class ShowNavigationOnboarding(val yOffset: Float) : ShowNavigation()
        data class ShowNavigationPopUp(val navigationList: List<ShopNavigation>) : ShowNavigation()
    }

    sealed class Subscription : GoodsDetailsEffect() {
        sealed class Analytics : Subscription() {
            data object BannerShown : Analytics()
            data object BannerPressed : Analytics()
            data object BottomSheetShown : Analytics()
            data object BottomSheetClosed : Analytics()
            data object SubscribePressed : Analytics()
        }

        data object Close : Subscription()
        data class HasActual(val hasActual: Boolean) : Subscription()
        data class BannerChanged(val promo: SubscriptionPromo?) : Subscription()
    }

    /**
     * Select, Selected and Unselect take (index, goodsId), while the Related and AlsoBuy variants
     * below take (goodsId, index); positional calls must follow each constructor's own order.
     */
    sealed class QuantityDiscount : GoodsDetailsEffect() {
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
        data class UnselectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
        data class RelatedSelectQuantityDiscount(val goodsId: String, val index: Int) : QuantityDiscount()
        data class RelatedSelectedQuantityDiscount(val goodsId: String, val index: Int) : QuantityDiscount()
        data class AlsoBuySelectQuantityDiscount(val goodsId: String, val index: Int) : QuantityDiscount()
        data class AlsoBuySelectedQuantityDiscount(val goodsId: String, val index: Int) : QuantityDiscount()
    }

    /**
     * Every field has a default, so Reload() is valid, and as a data class two argument-less
     * Reload values are equal.
     */
    data class Reload(
        val goodsId: String? = null,
        val chosenAttribute: String? = null,
        val reload: Boolean = false,
        val showType: ShowType? = null,
        val source: MulticardSource? = null
    ) : GoodsDetailsEffect()

    sealed class RelatedGoods : GoodsDetailsEffect() {
        data object Load : RelatedGoods()
        data object Fail : RelatedGoods()
        /**
         * Same fields as AlsoBuyGoods.Success, but as a data class it also gets copy and
         * componentN and uses generated equality in declaration order.
         */
        data class Success(val totalCount: Int, val recommendationListId: String?, val goodsList: List<Goods>) : RelatedGoods()
        data class GoodsVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : RelatedGoods()
        data class GoodsFdVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : RelatedGoods()
        data class GoToRelatedGoods(val goodsId: String) : RelatedGoods()
        data class GoToAllRelatedGoods(val headerText: String) : RelatedGoods()
    }

    data class ScreenShown(val milticardId: String?) : GoodsDetailsEffect()

    data class AvailableStampsLoaded(val stampsCount: Int) : GoodsDetailsEffect()

    data class ShowFreeDelivery(val isFree: Boolean) : GoodsDetailsEffect()

    /**
     * Pairs the fetched DeliveryType with whether a change was requested, keeping both in one
     * effect.
     */
    data class DeliveryTypeFetched(val deliveryType: DeliveryType, val changeRequested: Boolean) : GoodsDetailsEffect()

    data object SendViewedMedia : GoodsDetailsEffect()

    data object SendViewedMediaFullscreen : GoodsDetailsEffect()

    data object SendVisibleItemsAnalytics : GoodsDetailsEffect()

    /**
     * index is nullable, so a null selection is a valid value distinct from any position.
     */
    data class StampsSelected(val index: Int?) : GoodsDetailsEffect()

    data object ToLastGoods : GoodsDetailsEffect()

    data class ToOutOfStock(val goodsId: String, val fromScreen: String) : GoodsDetailsEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : GoodsDetailsEffect()

    /**
     * error is a nullable Throwable, so a result can be reported with isSuccess and no error
     * attached.
     */
    data class SnackbarReceived(val isSuccess: Boolean, val error: Throwable?) : GoodsDetailsEffect()

    data class SelectedPickupStoreFetched(val store: UserStore?) : GoodsDetailsEffect()

    sealed class AvailableDiscountsNavigation : GoodsDetailsEffect() {
        data object ToAuth : AvailableDiscountsNavigation()
        data object ToAvailableDiscounts : AvailableDiscountsNavigation()
    }

    sealed class BrandNavigation : GoodsDetailsEffect() {
        data class OpenBrand(val brand: Goods.Property) : BrandNavigation()
        data class OpenCategory(val category: Category) : BrandNavigation()
    }

    sealed class Comment : GoodsDetailsEffect() {
        data object Create : Comment()
        data object OpenAll : Comment()
        data object Added : Comment()
        data class ReportComment(val commentId: Int) : Comment()
        data class Rate(val commentId: Int, val reaction: SelfReaction) : Comment()
        data class Reacted(val commentId: Int, val reaction: SelfReactedState) : Comment()
        /**
         * commentId is nullable here, unlike the other comment effects, so a failure can be
         * reported without a comment id.
         */
        data class ReactionFailed(val error: Throwable, val commentId: Int?) : Comment()
    }
}
