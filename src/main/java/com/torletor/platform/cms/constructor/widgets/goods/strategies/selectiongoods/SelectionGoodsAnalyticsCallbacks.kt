/*
 * Builds the analytics payloads for adding to cart, removing from cart and favorite clicks in the
 * selection goods widget, and issues the navigation these actions can lead to. Each payload method
 * combines fields of the given Goods with the cart operation or click effect and with the
 * CmsScreenContext. The add and favorite payloads also read the widget state's loaded content for
 * its recommendation id. The cart cache is read only to learn whether an order is being edited.
 * The navigation methods send router commands and keep no state, so calls can come in any order.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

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
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionId
import com.torletor.platform.cms.constructor.widgets.goods.analytics.actionName
import com.torletor.platform.cms.constructor.widgets.goods.analytics.goodsActionPlace
import com.torletor.platform.cms.constructor.widgets.goods.analytics.pageVisitSource
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toAddRemoveSource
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
 * Holds only its three injected collaborators, so one instance can serve repeated callbacks.
 */
class SelectionGoodsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router,
) : GoodsWidgetAnalyticsCallbacks<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect, SelectionGoodsSpecificState> {

    /**
     * Prices come from the itemPrice, itemFullPrice and itemPriceHyper helpers, and the list
     * position is passed through as sourcePosition. The editing flag is true only when a cart
     * exists and its order is updating; a missing cart gives false.
     */
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        quantity: Int?,
        amount: BigDecimal?,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ): CartItemAnalyticsData.AddCartItem {
        // Null when the phase holds no content, which leaves recommendationId null instead of
        // failing.
        val content = state.base.phase.getContentOrNull()
        // widgetId and widgetName are read from screen params with a safe cast, so a missing key
        // or a non-String value yields null. Subcategory, recipe, banner, set and stamps fields
        // are always sent as null from this widget.
        return CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            sourcePosition = position,
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            pageVisitSource = screenContext.pageVisitSource(),
            carouselId = operation.carouselId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            actionId = screenContext.actionId(),
            actionName = screenContext.actionName(),
            recommendationId = content?.recommendationId,
            widgetId = screenContext.params["sourceWidgetId"] as? String,
            widgetName = screenContext.params["sourceWidgetName"] as? String,
            addRemoveSource = operation.source,
            carouselName = operation.carouselName,
            categoryId = goods.goodsCategoryId,
            subcategoryId = null,
            subcategory = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = null,
            stampsDiscount = null,
        )
    }

    /**
     * Unlike the add payload, itemPrice here is the raw prices.cost, and quantity is the count
     * carried by the given GoodsCount. The widget state is not read.
     */
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ): CartItemAnalyticsData.RemoveCartItem {
        // Only the PRODUCT_PAGE source maps to REMOVE_ONE_FROM_PRODUCT_PAGE. Every other source
        // maps to REMOVE_ONE_FROM_LISTING.
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            addRemoveSource = operation.source,
            carouselName = operation.carouselName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = if (operation.source ==
                AddRemoveSource.PRODUCT_PAGE
            ) RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE else RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            carouselId = operation.carouselId,
            features = featuresAnalytics(goods),
            subcategory = null,
        )
    }

    /**
     * Unlike the cart callbacks, the goods are not passed in. They are looked up from the loaded
     * content by the clicked id.
     */
    override fun favoriteAnalyticsData(
        click: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
    ): FavoriteCartItemAnalyticsData {
        // With no loaded content there is nothing to describe, so the EMPTY payload is returned.
        val content = state.base.phase.getContentOrNull()
            ?: return FavoriteCartItemAnalyticsData.EMPTY

        // If several entries share the id, the first match is used. An id missing from the content
        // also yields EMPTY.
        val goods = content.goods
            .firstOrNull { it.goods.id == click.goodsId }
            ?.goods
            ?: return FavoriteCartItemAnalyticsData.EMPTY

        // When the click carries no source, addRemoveSource falls back to one derived from the
        // screen context. carouselName and subcategory are always null here.
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = goods.categoryName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            recommendationId = content.recommendationId,
            subcategory = null,
            carouselName = null,
            addRemoveSource = click.source ?: screenContext.toAddRemoveSource(),
            isFd = goods.isFd,
        )
    }

    /**
     * Sends an unauthenticated user to phone entry after a favorite click. ADD_FAVORITE is the
     * source in both branches.
     */
    override fun navigateToAuthEnterPhone(click: GoodsSharedEffect.Favorites.OnClick) {
        val source = EnterPhoneSource.ADD_FAVORITE
        when (click.screenType) {
            // Only the favorites screen uses the goods-module command. Every other screen type
            // uses the auth-module command.
            CmsScreenType.FAVORITES -> router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(source))
            else -> router.navigate(AuthCommand.OpenEnterPhone(source = source))
        }
    }

    /**
     * Always returns true right after sending the command.
     */
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun showCanNotDeleteGoods(text: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
