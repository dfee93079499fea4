/*
 * Builds the analytics payloads for add, remove and favorite actions in the cart recommendations
 * goods widget, and handles its navigation hooks. The add and favorite payloads pick their source
 * from whether the shared CartCache is empty at call time. They take the recommendation id from
 * the widget's loaded content and fall back to an empty string when there is none. The favorite
 * payload also finds the clicked item in that content to report its position. Navigation goes
 * through the injected Router, and the screen type decides which auth command is used.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.variant.GoodsWidgetAnalyticsCallbacks
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

/**
 * Implements the generic goods widget analytics contract for the cart recommendations widget type;
 * the cart cache is read on every call, so results reflect the cart state at that moment rather
 * than when the widget loaded.
 */
class CartRecommendationsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<
    CmsConstructorWidget.CartRecommendationsList,
    CartRecommendationsSpecificEffect,
    CartRecommendationsSpecificState> {

    /**
     * Maps one add-to-cart action to an AddCartItem event; quantity is reported as stamps and
     * weight as stampsDiscount, while fields this widget has no data for, such as banner, recipe,
     * set and level-3 category, are sent as null.
     */
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        quantity: Int?,
        weight: BigDecimal?,
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        // Null while the widget phase holds no content, in which case recommendationId below falls
        // back to an empty string.
        val content = state.base.phase.getContentOrNull()
        return CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            categoryId = goods.goodsCategoryId,
            subcategory = goods.subcategoryName,
            addRemoveSource = if (cartCache.isEmpty()) {
                // Adding while the cart holds nothing is tagged apart from adding to a cart that
                // already has items.
                AddRemoveSource.UNLIMIT_RECOMMENDATIONS_EMPTY_CART
            } else {
                AddRemoveSource.UNLIMIT_RECOMMENDATIONS_CART
            },
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            stamps = quantity,
            stampsDiscount = weight,
            sourcePosition = position,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            features = featuresAnalytics(goods),
            ruleId = goods.ruleId,
            recommendationId = content?.recommendationId.orEmpty(),
            subcategoryId = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null
        )
    }

    /**
     * Builds the removal event with a fixed RECOMMENDATION_CART source and REMOVE_ONE_FROM_CART
     * method whatever the cart holds; the price comes straight from prices.cost rather than the
     * itemPrice helper used when adding, and quantity is the current count.
     */
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            itemId = goods.id,
            quantity = count.count,
            addRemoveSource = AddRemoveSource.RECOMMENDATION_CART,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
            features = featuresAnalytics(goods)
        )
    }

    override fun favoriteAnalyticsData(
        click: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>
    ): FavoriteCartItemAnalyticsData {
        // Each missing piece, whether no content, no matching goods id or a null goods entry,
        // returns the shared EMPTY payload instead of a partial one.
        val content = state.base.phase.getContentOrNull() ?: return FavoriteCartItemAnalyticsData.EMPTY
        // withIndex keeps the zero-based position of the first entry whose id matches the click;
        // any later entry with the same id is ignored.
        val itemPair = content.goods.withIndex().firstOrNull { (_, value) ->
            value.goods.id == click.goodsId
        } ?: return FavoriteCartItemAnalyticsData.EMPTY
        // Sent as a string, so the third item in the list is reported as "2".
        val itemIndex = itemPair.index
        val goods = itemPair.value.goods ?: return FavoriteCartItemAnalyticsData.EMPTY
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = itemIndex.toString(),
            addSource = if (cartCache.isEmpty()) {
                // addSource depends on whether the cart is empty, while addRemoveSource below is
                // always CART.
                AddRemoveSource.UNLIMIT_RECOMMENDATIONS_EMPTY_CART
            } else {
                AddRemoveSource.UNLIMIT_RECOMMENDATIONS_CART
            },
            isFd = goods.isFd,
            recommendationId = content.recommendationId.orEmpty(),
            addRemoveSource = AddRemoveSource.CART,
            carouselName = null
        )
    }

    override fun navigateToAuthEnterPhone(click: GoodsSharedEffect.Favorites.OnClick) {
        // Both branches open phone entry with the ADD_FAVORITE source. Only the cart screen uses
        // the goods navigation command.
        when (click.screenType) {
            CmsScreenType.CART -> {
                router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
            }
            else -> {
                router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.ADD_FAVORITE))
            }
        }
    }

    /**
     * Always false, so this widget never opens the goods-to-order flow.
     */
    override fun navigateToGoodsToOrder(): Boolean = false

    /**
     * Shows the cart's can't-delete notice through the router.
     */
    override fun showCanNotDeleteGoods(message: String) = router.navigate(CartCommand.ShowCanNotDeleteGoods)
}
