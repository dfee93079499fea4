/*
 * Builds cart and favorites analytics payloads for a recommendation feed goods widget and performs
 * its navigation side effects through the router. Each analytics builder takes item details from
 * the Goods, carousel identifiers from the triggering effect and, where needed, the widget name or
 * item list from the state's content phase. The add, remove and favorite payloads all derive their
 * waterfall source from the current screen type's enum ordinal through one private helper. Removal
 * then maps that source on to a showcase source. The cart cache is read only to flag whether an
 * order is being edited.
 */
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
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toAddRemoveSource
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

class RecommendationFeedAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<
    RecommendationFeed,
    RecommendationFeedSpecificEffect,
    RecommendationFeedSpecificState
    > {

    // Fields the feed has no value for, such as banners, recipes, set and stamps, are sent as
    // null, while carousel name and id come from the effect.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        purchaseQuantity: Int,
        variantId: Int?,
        weight: BigDecimal?,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        // Null when the phase holds no content, in which case widgetName is sent as null.
        val contentOrNull = state.base.phase.getContentOrNull()
        // Nullable flags collapse to false: fixed is true only when isPromo is true, and editing
        // only when a cart is cached and its order is updating.
        return CartItemAnalyticsData.AddCartItem(
            categoryId = goods.goodsCategoryId,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addSource = getWaterfallAddRemoveSource(),
            carouselName = effect.carouselName,
            itemId = goods.id,
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            carouselId = effect.carouselId,
            modelType = goods.modelType,
            features = featuresAnalytics(goods),
            widgetName = contentOrNull?.widgetName,
            addRemoveSource = null,
            subcategoryId = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            sourcePosition = null,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = null,
            stampsDiscount = null,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            ruleId = goods.ruleId
        )
    }

    // Unlike the add payload, itemPrice here is the raw prices.cost rather than the itemPrice
    // helper, and quantity is the item's current count.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        category = goods.categoryName,
        subcategory = goods.subcategoryName,
        carouselName = effect.carouselName,
        itemId = goods.id,
        itemName = goods.name,
        quantity = count.count,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        source = when (getWaterfallAddRemoveSource()) {
            // Maps the waterfall source to a showcase source, e.g. screen ordinal 4 gives
            // CATALOG_1_WATERFALL and therefore ShowcaseGoodsSource.CATALOG; any other source
            // yields null.
            AddRemoveSource.MAIN_PAGE_WATERFALL -> ShowcaseGoodsSource.MAIN
            AddRemoveSource.CATALOG_1_WATERFALL -> ShowcaseGoodsSource.CATALOG
            AddRemoveSource.START_PAGE_WATERFALL -> ShowcaseGoodsSource.START_PAGE
            else -> null
        },
        carouselId = effect.carouselId,
        features = featuresAnalytics(goods),
        addRemoveSource = getWaterfallAddRemoveSource()
    )

    // Issues the navigation and then returns true to the caller in every case.
    override fun navigateToGoodsToOrder() = true.also {
        router.navigate(CartCommand.OpenGoodsToOrder)
    }

    // Opens phone entry with the ADD_FAVORITE source.
    override fun navigateToAuthEnterPhone(effect: GoodsSharedEffect.Favorites.OnClick) {
        router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.ADD_FAVORITE))
    }

    override fun showCanNotDeleteGoods(offerId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Looks up the clicked item by id among the content phase's goods and takes the first match;
    // if the phase has no content or no item matches, FavoriteCartItemAnalyticsData.EMPTY is
    // returned.
    override fun favoriteAnalyticsData(
        effect: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<RecommendationFeed, RecommendationFeedSpecificState>
    ): FavoriteCartItemAnalyticsData = state.base.phase.getContentOrNull()?.goods
        ?.firstOrNull { it.goods.id == effect.goodsId }
        ?.let { item ->
            val goods = item.goods
            // The effect's own source wins over the one derived from the screen context, and
            // carousel name is always null here.
            FavoriteCartItemAnalyticsData(
                itemId = goods.id,
                category = goods.categoryName,
                subcategory = goods.subcategoryName,
                addSource = getWaterfallAddRemoveSource(),
                itemName = goods.name,
                itemPrice = goods.prices.cost,
                itemFullPrice = itemFullPrice(goods.prices),
                itemRating = goods.rating?.rate,
                isFd = goods.isFd,
                carouselName = null,
                addRemoveSource = effect.source ?: screenContext.toAddRemoveSource()
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY

    // Screen types are matched by their position in the screen type enum
    private fun getWaterfallAddRemoveSource() = when (screenContext.screenType.ordinal) {
        // Depends on enum declaration order, so reordering the screen type enum changes which
        // source is reported. Any ordinal other than 0, 9 or 4 falls back to MAIN_PAGE_WATERFALL.
        0 -> AddRemoveSource.MAIN_PAGE_WATERFALL
        9 -> AddRemoveSource.START_PAGE_WATERFALL
        4 -> AddRemoveSource.CATALOG_1_WATERFALL
        else -> AddRemoveSource.MAIN_PAGE_WATERFALL
    }
}
