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
 * Builds the cart and favorite analytics payloads for the selection-goods widget and routes the
 * auth and cart screens it opens from there.
 */
internal class SelectionGoodsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router,
) : GoodsWidgetAnalyticsCallbacks<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect, SelectionGoodsSpecificState> {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        quantity: Int?,
        amount: BigDecimal?,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ): CartItemAnalyticsData.AddCartItem {
        // The event is still sent when the phase holds no content; only recommendationId is then
        // null.
        val content = state.base.phase.getContentOrNull()
        return CartItemAnalyticsData.AddCartItem(
            productId = goods.id,
            productCategory = goods.categoryName,
            productChapter = goods.goodsCategoryId,
            family = goods.subcategoryName,
            position = position,
            name = goods.name,
            cost = goods.itemPrice(),
            fullCost = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            quantity = quantity,
            amount = amount,
            isPromo = goods.isPromo == true,
            isOrderChange = cartCache.cart?.isOrderUpdating == true,
            earlyPurchase = goods.isBoughtEarlier(),
            promoMark = goods.imageLabelText,
            cost_super = goods.itemPriceHyper(),
            pageVisitSource = screenContext.pageVisitSource(),
            carouselId = operation.carouselId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            featuresApp = goods.featuresAnalytics(),
            actionId = screenContext.actionId(),
            actionName = screenContext.actionName(),
            place = screenContext.goodsActionPlace().toAnalyticsName(),
            recommendationId = content?.recommendationId,
            sourceWidgetId = screenContext.params["sourceWidgetId"] as? String,
            sourceWidgetName = screenContext.params["sourceWidgetName"] as? String,
            source = operation.source,
            carouselName = operation.carouselName,
            showcaseGoodsSource = when (operation.source) {
                // Only the product page counts as the main showcase. Every listing and replacement
                // source maps to CART, and any other source sends no showcase value.
                AddRemoveSource.PRODUCT_PAGE -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.RECOMMENDED_LISTING,
                AddRemoveSource.FAVORITE_LISTING,
                AddRemoveSource.SEARCH_SUGGEST_LISTING,
                AddRemoveSource.VIEWED_LISTING,
                -> ShowcaseGoodsSource.CART
                AddRemoveSource.REPLACEMENT_PRODUCT_LISTING,
                AddRemoveSource.REPLACEMENT_PRODUCT_CARD,
                -> ShowcaseGoodsSource.CART
                else -> null
            },
        )
    }

    /**
     * Mirrors the add mapping for source and showcase. The cost here is read from prices.cost
     * rather than itemPrice(), and the quantity is the removed count.
     */
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation,
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            productId = goods.id,
            productCategory = goods.categoryName,
            family = goods.subcategoryName,
            source = operation.source,
            carouselName = operation.carouselName,
            name = goods.name,
            cost = goods.prices.cost,
            fullCost = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            removeFromCartMethod = if (operation.source ==
                AddRemoveSource.PRODUCT_PAGE
            ) RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE else RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            carouselId = operation.carouselId,
            showcaseGoodsSource = when (operation.source) {
                AddRemoveSource.PRODUCT_PAGE -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.RECOMMENDED_LISTING,
                AddRemoveSource.FAVORITE_LISTING,
                AddRemoveSource.SEARCH_SUGGEST_LISTING,
                AddRemoveSource.VIEWED_LISTING,
                -> ShowcaseGoodsSource.CART
                AddRemoveSource.REPLACEMENT_PRODUCT_LISTING,
                AddRemoveSource.REPLACEMENT_PRODUCT_CARD,
                -> ShowcaseGoodsSource.CART
                else -> null
            },
            featuresApp = goods.featuresAnalytics(),
        )
    }

    override fun favoriteAnalyticsData(
        click: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
    ): FavoriteCartItemAnalyticsData {
        // Favorite events are sent only for goods in the loaded content. If there is no content
        // phase, or the id is not in the current list, the EMPTY payload is returned.
        val content = state.base.phase.getContentOrNull()
            ?: return FavoriteCartItemAnalyticsData.EMPTY

        val goods = content.goods
            .firstOrNull { it.goods.id == click.goodsId }
            ?.goods
            ?: return FavoriteCartItemAnalyticsData.EMPTY

        // Here productChapter carries subcategoryName, while the add event fills it from
        // goodsCategoryId.
        return FavoriteCartItemAnalyticsData(
            productId = goods.id,
            productCategory = goods.categoryName,
            productChapter = goods.subcategoryName,
            pageVisitSource = click.source,
            name = goods.name,
            cost = goods.prices.cost,
            fullCost = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            isAlco = goods.isFd,
            recommendationId = content.recommendationId,
        )
    }

    override fun navigateToAuthEnterPhone(click: GoodsSharedEffect.Favorites.OnClick) {
        val source = EnterPhoneSource.ADD_FAVORITE
        // On the favorites screen the goods module's auth command is used. Every other screen goes
        // through the auth module's own enter-phone command, with the same ADD_FAVORITE source.
        when (click.screenType) {
            CmsScreenType.FAVORITES -> router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(source))
            else -> router.navigate(AuthCommand.OpenEnterPhone(source = source))
        }
    }

    /**
     * This always navigates and then returns true.
     */
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun showCanNotDeleteGoods(text: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
