/*
 * Assembles analytics payloads for the featured-products goods widget when an item is added to the
 * cart, removed from it or toggled as a favourite, and routes the widget's auth, goods-to-order
 * and cannot-delete navigation through the injected Router. Payload fields come from three places:
 * the Goods itself, the cart operation (carousel id and name, and its AddRemoveSource), and the
 * CmsScreenContext extensions for page-visit source and action id, name and place. The private
 * ordinal mapping at the bottom turns an AddRemoveSource into the showcase source that both cart
 * payloads report.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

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
import com.torletor.platform.goods_action.analytics.toAnalyticsName
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

/**
 * Keeps no mutable state of its own; the cart cache is read only to flag whether an existing order
 * is being edited, and the router is used only by the navigation callbacks.
 */
class FeaturedGoodsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<
        CmsConstructorWidget.FeaturedProducts,
        FeaturedGoodsSpecificEffect,
        FeaturedGoodsSpecificState> {

    /**
     * Builds the add-to-cart payload. The price goes through itemPrice(goods) rather than the raw
     * prices.cost, and the hyper price and features are also derived from the goods; fields this
     * widget has no data for, such as subcategory, recipe, banner, set and stamps, are sent as
     * null.
     */
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        quantity: Int,
        cartLimit: Int?,
        discount: BigDecimal?,
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        val content = state.base.phase.getContentOrNull()
        // The payload reports both the mapped showcase source and the raw operation source as
        // addRemoveSource; editing is true only when the cached cart exists and its
        // isOrderUpdating flag is true, so a missing cart counts as not editing.
        return CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            itemName = goods.name,
            carouselName = operation.carouselName,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            fixed = goods.isPromo == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            source = operation.source.toShowcaseGoodsSource(),
            pageVisitSource = screenContext.pageVisitSource(),
            carouselId = operation.carouselId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            actionId = screenContext.actionId(),
            actionName = screenContext.actionName(),
            actionPlace = screenContext.goodsActionPlace().toAnalyticsName(),
            addRemoveSource = operation.source,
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
            itemPriceHyper = itemPriceHyper(goods),
            editing = cartCache.getCart()?.isOrderUpdating == true,
            features = featuresAnalytics(goods),
            sourcePosition = null
        )
    }

    /**
     * Builds the remove-from-cart payload; unlike the add payload, itemPrice is the raw
     * prices.cost, and quantity is the count carried by the LocalGoods.GoodsCount argument.
     */
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            carouselName = operation.carouselName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = when (operation.source.ordinal) {
                // A source whose ordinal is 37 is reported as a removal from the product page and
                // every other source as a removal from a listing; the same ordinal maps to
                // ShowcaseGoodsSource.MAIN in the helper below.
                37 -> RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE
                else -> RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING
            },
            quantity = count.count,
            source = operation.source.toShowcaseGoodsSource(),
            carouselId = operation.carouselId,
            subcategory = null,
            addRemoveSource = null,
            features = featuresAnalytics(goods)
        )
    }

    /**
     * Finds the clicked goods by id in the currently loaded content; when the phase has no content
     * or no item matches, the EMPTY payload is returned, so callers never receive null.
     */
    override fun favoriteAnalyticsData(
        click: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>
    ): FavoriteCartItemAnalyticsData {
        // With duplicate ids, firstOrNull makes the first matching entry win. The add/remove
        // source prefers the one carried by the click and falls back to the one derived from the
        // screen context.
        return state.base.phase
            .getContentOrNull()
            ?.goods?.firstOrNull { it.goods.id == click.goodsId }
            ?.goods
            ?.let { goods ->
                FavoriteCartItemAnalyticsData(
                    itemId = goods.id,
                    category = goods.categoryName,
                    itemName = goods.name,
                    itemPrice = goods.prices.cost,
                    itemFullPrice = itemFullPrice(goods.prices),
                    itemRating = goods.rating?.rate,
                    isFd = goods.isFd,
                    subcategory = null,
                    carouselName = null,
                    addRemoveSource = click.source ?: screenContext.toAddRemoveSource()
                )
            }
            ?: FavoriteCartItemAnalyticsData.EMPTY
    }

    /**
     * Opens phone entry tagged with the ADD_FAVORITE source; only the screen type of the click
     * decides which navigation command carries it.
     */
    override fun navigateToAuthEnterPhone(click: GoodsSharedEffect.Favorites.OnClick) {
        val source = EnterPhoneSource.ADD_FAVORITE
        // CmsScreenType constant with ordinal 1 opens the goods flavour of the phone screen
        val command = when (click.screenType.ordinal) {
            1 -> GoodsNavigationCommand.OpenAuthEnterPhone(source)
            else -> AuthCommand.OpenEnterPhone(source = source)
        }
        // Both commands go through the same router with the same source, so only the target screen
        // differs.
        router.navigate(command)
    }

    /**
     * Always navigates and returns true, so callers treat the goods-to-order navigation as
     * handled.
     */
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun showCanNotDeleteGoods(message: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}

// Maps AddRemoveSource constants (by ordinal) to the showcase source reported in analytics.
private fun AddRemoveSource.toShowcaseGoodsSource(): ShowcaseGoodsSource? {
    // Matching on ordinal ties the result to the declaration order of AddRemoveSource: ordinal 37
    // yields MAIN, ordinals 6 to 9, 34 and 35 yield CART, and any other source yields null,
    // leaving the source field of both cart payloads empty.
    return when (ordinal) {
        37 -> ShowcaseGoodsSource.MAIN
        6, 7, 8, 9, 35, 34 -> ShowcaseGoodsSource.CART
        else -> null
    }
}
