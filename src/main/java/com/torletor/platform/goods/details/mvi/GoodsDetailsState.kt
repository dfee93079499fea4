/*
 * Holds one immutable snapshot of the product details screen: the loaded product, comments,
 * property lists, collapsible sections, recommendation carousels and listing, analytics visibility
 * records, experiment flags and bottom sheet choice. Several fields come in pairs, such as goods
 * and lastGoods or relatedGoodsState and lastRelatedGoodsState, so a previous value is kept next
 * to the current one. Computed properties derive the effective product id and the matching local
 * cart entry. They also merge fresher stock counts and prices from updatedSyncedGoods into the
 * main product and the related carousel, without touching stored fields. emptyState supplies a
 * complete starting value from which other instances can be derived with copy.
 */
package com.torletor.platform.goods.details.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.subscriptions.offlineprices.SubscriptionPromo
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import java.util.ArrayList

/**
 * Состояние экрана товара.
 * Хранит данные и состояния отображения.
 * */
data class GoodsDetailsState(
    val initialGoodsId: String,
    val isLoading: Boolean,
    val fullScreenError: BaseNetworkError?,

    val goods: Goods,
    val lastGoods: Goods,
    val comments: List<Comment>?,
    val isManyComments: Boolean,
    val isAuthorized: Boolean?,
    val selectedPickupStore: UserStore?,
    val missionChangeRequested: Boolean,

    val allProperties: List<Goods.Property>?,
    val visibleProperties: List<Goods.Property>?,
    val compositionExpandable: Expandable,
    val otherPropertiesExpandable: Expandable,
    val descriptionExpandable: Expandable,

    val relatedGoodsState: CarouselGoodsState,
    val alsoBuyGoodsState: CarouselGoodsState,
    val alsoBuyListingState: ListingGoodsState,

    val lastRelatedGoodsState: CarouselGoodsState,
    val lastAlsoBuyGoodsState: CarouselGoodsState,
    val lastAlsoBuyListingState: ListingGoodsState,

    val localGoods: Map<String, LocalGoods>,
    val updatedSyncedGoods: List<Goods>?,
    val commentsBackup: Map<Int, Comment>,
    val commentsCount: Int?,
    val isPurchased: Boolean,
    val isReviewable: Boolean,
    val nutritionExpandable: Expandable,
    val stampsState: StampsState,
    val lifecycleState: LifecycleState,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val recentOrders: List<Order>,
    val expNewPromoState: ExpNewPromoState,
    // аналитика
    val relatedVisibleItems: VisibleItemsState,
    val alsoBuyVisibleItems: VisibleItemsState,
    val alsoBuyVisibleListingItems: VisibleItemsState,
    val visibleBadges: VisibleBadgesState,
    val isAdult: Boolean,
    val showNavigationButton: Boolean,
    val deliveryType: DeliveryType,
    val navigationList: List<ShopNavigation>?,
    val canShowNavigationHint: Boolean,
    val canBuyUsingStamps: Boolean,
    val category: Category?,
    val brand: Goods.Property?,
    val hasCardOneLoyalty: Boolean,
    val hasCardOneLoyaltyListing: Boolean,

    val multicard: Multicard,
    val needShowSuccessSnackbar: Boolean,
    val ignoreCollectionResult: Boolean,
    val expSearchVideo: Boolean,

    val viewedImageFullscreen: Set<Int>,
    val viewedVideoFullscreen: Set<Int>,
    val viewedImage: Set<Int>,
    val viewedVideo: Set<Int>,

    val customQtyGoodsId: String?,
    val canShowCustomQtyOnboarding: Boolean,

    val productPageBannersState: ProductPageBannersState,
    val isCertificatesBottomSheetShown: Boolean,
    val isCertificatesShownAnalyticsSent: Boolean,

    val isShowBottomSheet: Boolean,
    val bottomSheetDataState: BottomSheetDataState,

    val expSearchNewPdpQtyDiscount: ExpSearchNewPdpQtyDiscount,
    val showQuantityDiscountLikeBottomSheet: Boolean,

    val expSearchImageMulticard: Boolean,

    val multicardReload: Boolean,
    val multicardLastLoadedGoodsId: String,
    val multicardBottomSheet: Multicard,
    val expSearchMoveComplementDown: Boolean,
    val seenBeforeEnabled: Boolean,
    val showFreeDelivery: Boolean,
    val subscriptionPromo: SubscriptionPromo?,
    val hasSubscription: Boolean,
) {
    // Falls back to initialGoodsId while goods is the Goods.EMPTY instance itself. The check is by
    // reference, so only that exact object counts as not loaded, and any other Goods instance
    // supplies its own id.
    val goodsId: String
        get() = if (goods === Goods.EMPTY) initialGoodsId else goods.id
    // Looks up the local cart entry keyed by goodsId, and is null when the map has no such key.
    // Because it uses goodsId, it follows the initialGoodsId fallback before the product is
    // loaded.
    val currentLocalGoods: LocalGoods?
        get() = localGoods[goodsId]
    // Recomputed on every read. It returns goods unchanged unless updatedSyncedGoods holds an item
    // whose id equals goodsId. When one is found, the result is goods with only inDepoCount,
    // imageLabelText and prices replaced, and every other field is kept from goods.
    val updatedGoods: Goods
        get() {
            // firstOrNull takes the first match, so a later duplicate id is ignored. A null list
            // or no match returns goods through the elvis return.
            val goodsToUpdate =
                updatedSyncedGoods?.firstOrNull { it.id == goodsId } ?: return goods

            // The quantity discount tiers and the price data are read from the current goods, not
            // from the synced copy, so the label and cost below keep what goods already holds.
            val selectedPromotions = goods.quantityDiscountPromo
            val promotions = goods.prices
            // Only a tier with quantityStart exactly 1 counts. Tiers starting at 2 or more leave
            // the synced label in place.
            val quantityPromo = selectedPromotions.firstOrNull { promo -> promo.quantityStart == 1 }

            // Example: a tier with quantityStart 1 and discountValue 15 gives the label -15%. With
            // no such tier, the synced item's imageLabelText is used as is.
            val imageLabelText = if (quantityPromo != null) {
                "-${quantityPromo.discountValue}%"
            } else {
                goodsToUpdate.imageLabelText
            }
            // Starts from the synced prices but sets cost to the current costUnmodified when
            // present, else to the current cost, then clears costUnmodified and sets costWithNds
            // to false. Example: current costUnmodified 120 and cost 100 give cost 120, while
            // costUnmodified null gives 100. The result then goes through
            // withSubscriptionFieldsFrom with the current prices.
            val prices = goodsToUpdate.prices.copy(
                cost = promotions.costUnmodified ?: promotions.cost,
                costWithNds = false,
                costUnmodified = null,
            ).withSubscriptionFieldsFrom(promotions)
            return goods.copy(
                inDepoCount = goodsToUpdate.inDepoCount,
                imageLabelText = imageLabelText,
                prices = prices,
            )
        }

    // Builds a new list on every read, with the same order and size as
    // relatedGoodsState.goodsWithAnimation. Each item whose id appears in updatedSyncedGoods gets
    // the synced inDepoCount and prices. Unlike updatedGoods, the image label is never replaced
    // here.
    val updatedRelatedGoodsWithAnimation: ArrayList<GoodsWithAnimation>
        get() {
            // Capacity is preset to the carousel size, since exactly one entry is added per source
            // item.
            val list = ArrayList<GoodsWithAnimation>(relatedGoodsState.goodsWithAnimation.size)
            // Each item runs a linear search over updatedSyncedGoods, so the work grows with
            // carousel size times synced list size. A null list leaves every item as it was.
            relatedGoodsState.goodsWithAnimation.forEach { goodsWithAnimation ->
                val goodsToUpdate =
                    updatedSyncedGoods?.firstOrNull { it.id == goodsWithAnimation.goods.id }
                val result = if (goodsToUpdate != null) {
                    val goods = goodsWithAnimation.goods

                    // Prices come from the synced item and go through withSubscriptionFieldsFrom
                    // with the carousel item's own prices, without the cost override applied in
                    // updatedGoods.
                    val prices = goodsToUpdate.prices.withSubscriptionFieldsFrom(goods.prices)

                    // Only goods is replaced, and the rest of the GoodsWithAnimation wrapper is
                    // copied unchanged.
                    goodsWithAnimation.copy(
                        goods = goods.copy(
                            inDepoCount = goodsToUpdate.inDepoCount,
                            prices = prices,
                        ),
                    )
                } else {
                    // Items without a synced match are reused as the same instance rather than
                    // copied.
                    goodsWithAnimation
                }
                list.add(result)
            }
            return list
        }

    companion object {
        /**
         * Starting value with empty lists and maps, most nullable fields null and every flag false
         * except hasCardOneLoyalty, hasCardOneLoyaltyListing, canBuyUsingStamps and
         * isAutoScrollingEnabled, which start true. navigationList starts as an empty list rather
         * than null. goods and lastGoods are Goods.EMPTY, so goodsId resolves to initialGoodsId
         * until a product is set.
         */
        internal val emptyState = GoodsDetailsState(
            initialGoodsId = "",
            isLoading = false,
            fullScreenError = null,
            goods = Goods.EMPTY,
            lastGoods = Goods.EMPTY,
            comments = null,
            isManyComments = false,
            isAuthorized = null,
            selectedPickupStore = null,
            missionChangeRequested = false,
            allProperties = null,
            visibleProperties = null,
            compositionExpandable = Expandable(isExpanded = false, hasVisualOverflow = false),
            otherPropertiesExpandable = Expandable(isExpanded = false, hasVisualOverflow = false),
            descriptionExpandable = Expandable(isExpanded = false, hasVisualOverflow = false),
            relatedGoodsState = CarouselGoodsState(
                isLoading = false,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
            ),
            alsoBuyGoodsState = CarouselGoodsState(
                isLoading = false,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
            ),
            alsoBuyListingState = ListingGoodsState(
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
                isLoading = false,
                isNextPageHasAlreadyBeenRequested = false,
            ),
            lastRelatedGoodsState = CarouselGoodsState(
                isLoading = false,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
            ),
            lastAlsoBuyGoodsState = CarouselGoodsState(
                isLoading = false,
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
            ),
            lastAlsoBuyListingState = ListingGoodsState(
                totalCount = 0,
                recommendationListId = null,
                goodsWithAnimation = emptyList(),
                isLoading = false,
                isNextPageHasAlreadyBeenRequested = false,
            ),
            localGoods = emptyMap(),
            updatedSyncedGoods = null,
            commentsBackup = emptyMap(),
            commentsCount = null,
            isPurchased = false,
            isReviewable = false,
            nutritionExpandable = Expandable(isExpanded = false, hasVisualOverflow = false),
            stampsState = StampsState(
                stamps = emptyList(),
                availableStamps = 0,
                selectedIndex = null,
            ),
            lifecycleState = LifecycleState.NOT_CREATED,
            userOrderStatisticsData = null,
            recentOrders = emptyList(),
            expNewPromoState = ExpNewPromoState(
                newPromoV3Override = null,
                expNewPromoNetwork = false,
                newPromoNetwork = null,
            ),
            relatedVisibleItems = VisibleItemsState(
                items = mapOf(),
                fdItems = mapOf(),
            ),
            alsoBuyVisibleItems = VisibleItemsState(
                items = mapOf(),
                fdItems = mapOf(),
            ),
            alsoBuyVisibleListingItems = VisibleItemsState(
                items = mapOf(),
                fdItems = mapOf(),
            ),
            hasCardOneLoyalty = true,
            hasCardOneLoyaltyListing = true,
            visibleBadges = VisibleBadgesState(
                badges = mutableSetOf(),
                hasScrolled = false,
            ),
            isAdult = false,
            deliveryType = DeliveryType.delivery,
            navigationList = emptyList(),
            showNavigationButton = false,
            canShowNavigationHint = false,
            productPageBannersState = ProductPageBannersState(
                banners = emptyList(),
                bannersScrollState = ProductPageBannersState.BannerScrollState(
                    isAutoScrollingEnabled = true,
                    autoScrollingRate = 4_000L,
                ),
                autoScrollCounter = 0L,
            ),
            canBuyUsingStamps = true,
            category = null,
            brand = null,
            multicard = Multicard(0L, emptyList()),
            needShowSuccessSnackbar = false,
            ignoreCollectionResult = false,
            expSearchVideo = false,
            viewedImageFullscreen = mutableSetOf(),
            viewedVideoFullscreen = mutableSetOf(),
            viewedImage = mutableSetOf(),
            viewedVideo = mutableSetOf(),
            customQtyGoodsId = null,
            canShowCustomQtyOnboarding = false,
            isCertificatesBottomSheetShown = false,
            isCertificatesShownAnalyticsSent = false,
            isShowBottomSheet = false,
            bottomSheetDataState = BottomSheetDataState.Certificates,
            expSearchNewPdpQtyDiscount = ExpSearchNewPdpQtyDiscount.DEFAULT,
            showQuantityDiscountLikeBottomSheet = false,
            expSearchImageMulticard = false,
            multicardLastLoadedGoodsId = "",
            multicardReload = false,
            multicardBottomSheet = Multicard(0L, emptyList()),
            expSearchMoveComplementDown = false,
            seenBeforeEnabled = false,
            showFreeDelivery = false,
            subscriptionPromo = null,
            hasSubscription = false,
        )
    }

    // Pairs the expanded flag with hasVisualOverflow for a collapsible section. emptyState starts
    // all four such sections, composition, other properties, description and nutrition, with both
    // false.
    data class Expandable(
        val isExpanded: Boolean,
        val hasVisualOverflow: Boolean,
    )

    // Recommendation carousel data, with totalCount stored apart from the list size. emptyState
    // starts it at 0 with no recommendationListId and an empty list.
    data class CarouselGoodsState(
        val isLoading: Boolean,
        val goodsWithAnimation: List<GoodsWithAnimation>,
        val recommendationListId: String?,
        val totalCount: Int,
    )

    // Same fields as CarouselGoodsState plus isNextPageHasAlreadyBeenRequested. It is used for
    // alsoBuyListingState and lastAlsoBuyListingState.
    data class ListingGoodsState(
        val isLoading: Boolean,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val goodsWithAnimation: List<GoodsWithAnimation>,
        val recommendationListId: String?,
        val totalCount: Int,
    )

    // Stamp price options with the count of available stamps and an optional selected position.
    data class StampsState(
        val stamps: List<Goods.GoodsPromoChipsPrice>,
        val availableStamps: Int,
        val selectedIndex: Int?,
    ) {
        /**
         * Computed once in the constructor, not as a getter, so it reflects selectedIndex at
         * creation time, and copy recomputes it because it builds a new instance. selectedIndex
         * must be null or a valid index into stamps, otherwise construction throws
         * IndexOutOfBoundsException.
         */
        val selectedStamps: Goods.GoodsPromoChipsPrice? =
            selectedIndex?.let { selectedIndex ->
                stamps[selectedIndex]
            }
    }

    // Selects which content the bottom sheet holds, while visibility is tracked separately by
    // isShowBottomSheet. emptyState starts at Certificates.
    sealed class BottomSheetDataState {

        data object Certificates : BottomSheetDataState()

        data object Multicard : BottomSheetDataState()

        data object Subscription : BottomSheetDataState()
    }

    // Analytics visibility records keyed by String, kept in two separate maps. The state holds one
    // instance each for the related carousel, the also-buy carousel and the also-buy listing.
    data class VisibleItemsState(
        val items: Map<String, VisibleAnalytics>,
        val fdItems: Map<String, VisibleAnalytics>,
    )

    // Unlike the read-only collections elsewhere in this state, badges is declared as a
    // MutableSet.
    data class VisibleBadgesState(
        val badges: MutableSet<String>,
        val hasScrolled: Boolean,
    )

    // Flags describing one shown item for analytics, with itemPrice and itemFullPrice held as
    // strings.
    data class VisibleAnalytics(
        val noPhoto: Boolean,
        val modelType: String,
        val isBlockedForSale: Boolean,
        val isFavorite: Boolean,
        val isOnlyPickup: Boolean,
        val isPromo: Boolean,
        val isPinned: Boolean,
        val isPurchased: Boolean,
        val isPersonalPrice: Boolean,
        val hasVideo: Boolean,
        val isQuantityDiscount: Boolean,
        val isQuantityDiscountShown: Boolean,
        val itemPrice: String,
        val itemFullPrice: String,
    )

    // Nameplate banners together with their scroll settings and a separate autoScrollCounter,
    // which starts at 0 in emptyState.
    data class ProductPageBannersState(
        val banners: List<Goods.Nameplate>,
        val bannersScrollState: BannerScrollState,
        val autoScrollCounter: Long,
    ) {

        /**
         * emptyState enables auto scrolling with autoScrollingRate set to 4_000L.
         */
        data class BannerScrollState(
            val isAutoScrollingEnabled: Boolean,
            val autoScrollingRate: Long,
        )
    }
}
