package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget.RecommendationFeed
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal

/**
 * Builds analytics payloads and performs navigation for the recommendation feed widget. The
 * add/remove source comes from the current screen type.
 */
internal class RecommendationFeedAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<
    RecommendationFeed,
    RecommendationFeedSpecificEffect,
    RecommendationFeedSpecificState
    > {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        purchaseQuantity: Int,
        variantId: Int?,
        weight: BigDecimal?,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        // This is null when the phase holds no content. collectionId, widgetName and relationId
        // are then sent as null.
        val contentOrNull = getContentOrNull(state.base.phase)
        // notAvailableInRegular and isRollBackVisit are true only on an explicit true, so null
        // counts as false. The carousel id is sent twice, as a number and as recomCarouselId text.
        return CartItemAnalyticsData.AddCartItem(
            categoryId = goods.goodsCategoryId,
            categoryName = goods.categoryName,
            subcategoryName = goods.subcategoryName,
            addSource = getWaterfallAddRemoveSource(),
            carouselName = effect.carouselName,
            goodsId = goods.id,
            goodsName = goods.name,
            purchaseQuantity = purchaseQuantity,
            actualPrice = itemPrice(goods),
            fullPrice = itemFullPrice(goods.prices),
            rate = goods.rating?.rate,
            notAvailableInRegular = goods.isPromo == true,
            isRollBackVisit = cartCache.cart?.isOrderUpdating == true,
            isAlreadyPurchased = goods.isBoughtEarlier,
            imageLabelText = goods.imageLabelText,
            priceHyper = itemPriceHyper(goods),
            purchaseSource = when (getWaterfallAddRemoveSource()) {
                // Each waterfall source maps to its showcase source. Any other source gives a null
                // purchaseSource.
                AddRemoveSource.MAIN_PAGE_WATERFALL -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.CATALOG_1_WATERFALL -> ShowcaseGoodsSource.CATALOG
                AddRemoveSource.START_PAGE_WATERFALL -> ShowcaseGoodsSource.START_PAGE
                else -> null
            },
            variantId = variantId,
            variantGoodsId = null,
            weightFloat = weight,
            carouselId = effect.carouselId,
            modelType = goods.modelType,
            interactionId = goods.ruleId,
            analyticsFeaturesList = goods.featuresAnalytics(),
            recomCarouselId = effect.carouselId?.toString(),
            recomCarouselName = effect.carouselName,
            collectionId = contentOrNull?.collectionId,
            widgetName = contentOrNull?.widgetName,
            relationId = contentOrNull?.relationId
        )
    }

    // Unlike the add event, the quantity is the current cart count, and actualPrice is the raw
    // prices.cost rather than itemPrice.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        categoryName = goods.categoryName,
        subcategoryName = goods.subcategoryName,
        addSource = getWaterfallAddRemoveSource(),
        carouselName = effect.carouselName,
        goodsId = goods.id,
        goodsName = goods.name,
        purchaseQuantity = count.count,
        actualPrice = goods.prices.cost,
        fullPrice = itemFullPrice(goods.prices),
        rate = goods.rating?.rate,
        removeFromCartMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        purchaseSource = when (getWaterfallAddRemoveSource()) {
            AddRemoveSource.MAIN_PAGE_WATERFALL -> ShowcaseGoodsSource.MAIN
            AddRemoveSource.CATALOG_1_WATERFALL -> ShowcaseGoodsSource.CATALOG
            AddRemoveSource.START_PAGE_WATERFALL -> ShowcaseGoodsSource.START_PAGE
            else -> null
        },
        carouselId = effect.carouselId,
        analyticsFeaturesList = goods.featuresAnalytics()
    )

    // Navigation always happens, and the call always reports true.
    override fun navigateToGoodsToOrder() = true.also {
        router.navigate(CartCommand.OpenGoodsToOrder)
    }

    override fun navigateToAuthEnterPhone(effect: GoodsSharedEffect.Favorites.OnClick) {
        router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.ADD_FAVORITE))
    }

    override fun showCanNotDeleteGoods(offerId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // The first content item whose goods id matches is used. With no content, or no match, the
    // result is FavoriteCartItemAnalyticsData.EMPTY.
    override fun favoriteAnalyticsData(
        effect: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>
    ): FavoriteCartItemAnalyticsData = getContentOrNull(state.base.phase)?.goods
        ?.firstOrNull { it.goods.id == effect.goodsId }
        ?.let { item ->
            val goods = item.goods
            FavoriteCartItemAnalyticsData(
                id = goods.id,
                categoryName = goods.categoryName,
                categorySubName = goods.subcategoryName,
                addSource = getWaterfallAddRemoveSource(),
                goodsName = goods.name,
                defaultPrice = goods.prices.cost,
                fullPrice = itemFullPrice(goods.prices),
                rate = goods.rating?.rate,
                buyingVolume = null,
                measureUnitName = null,
                offerId = null,
                packagingLevel = null,
                appointment = null,
                ingredients = null,
                contactGroupName = null,
                contactGroupCode = null,
                isFoodDelivery = goods.isFd,
                carouselId = null,
                carouselName = null,
                interactionId = null
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY

    // Screen types are matched by their position in the screen type enum
    private fun getWaterfallAddRemoveSource() = when (screenContext.screenType.ordinal) {
        // Only ordinals 0, 9 and 4 are recognised, and every other screen type falls back to the
        // main page. Reordering or inserting enum constants silently changes this mapping.
        0 -> AddRemoveSource.MAIN_PAGE_WATERFALL
        9 -> AddRemoveSource.START_PAGE_WATERFALL
        4 -> AddRemoveSource.CATALOG_1_WATERFALL
        else -> AddRemoveSource.MAIN_PAGE_WATERFALL
    }
}
