/*
 * Supplies the analytics payloads and navigation actions that the shared goods widget calls for
 * the purchased-products widget. Cart add and remove events are built from the Goods item, from
 * the StartOperation that began the cart change, from the shared CmsScreenContext and, for adds,
 * from the current cart in CartCache. Favorite events look the item up in the widget's loaded
 * content. Navigation goes through the injected Router. The class keeps no mutable state of its
 * own, so each result depends only on the arguments and the injected objects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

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
import com.torletor.platform.goods_action.analytics.toAnalyticsName
import com.torletor.platform.navigation.Router
import java.math.BigDecimal

/**
 * The type arguments tie these callbacks to the PurchasedProducts widget and its specific effect
 * and state types, so the shared goods widget passes states of exactly that shape.
 */
class PurchasedGoodsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<
    CmsConstructorWidget.PurchasedProducts,
    PurchasedGoodsSpecificEffect,
    PurchasedGoodsSpecificState
> {
    // Builds the add event field by field. The discount argument ends up in stampsDiscount, while
    // the discount field carries the goods image label text. Recipe, banner, set, stamps and extra
    // category fields are always null for this widget.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        quantity: Int,
        position: Int?,
        discount: BigDecimal?,
        state: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        val content = state.base.phase.getContentOrNull()

        // editing is true only when a cart exists and is in order-updating mode; a null cart
        // yields false. fixed is likewise false when isPromo is null.
        return CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            categoryId = goods.goodsCategoryId,
            subcategory = goods.subcategoryName,
            itemName = goods.name,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            sourcePosition = position,
            discount = goods.imageLabelText,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            itemRating = goods.rating?.rate,
            itemPriceHyper = itemPriceHyper(goods),
            source = when (operation.source) {
                // The same source mapping is repeated in the remove event: PRODUCT becomes MAIN,
                // the six product and cart sources become CART, and any other source gives null.
                // For example, SHOWCASE_ENGINE is reported as CART.
                AddRemoveSource.PRODUCT -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.PRODUCT_FD,
                AddRemoveSource.PRODUCT_ENGINE,
                AddRemoveSource.SHOWCASE_ENGINE,
                AddRemoveSource.PRODUCT_DETAILS,
                AddRemoveSource.PRODUCT_ATTACHES,
                AddRemoveSource.CART -> ShowcaseGoodsSource.CART
                else -> null
            },
            pageVisitSource = screenContext.pageVisitSource(),
            features = featuresAnalytics(goods),
            actionName = screenContext.actionName(),
            actionId = screenContext.actionId(),
            actionPlace = screenContext.goodsActionPlace().toAnalyticsName(),
            carouselId = operation.carouselId,
            carouselName = operation.carouselName,
            addRemoveSource = operation.source,
            subcategoryId = null,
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
            stampsDiscount = discount,
            modelType = goods.modelType,
            ruleId = goods.ruleId
        )
    }

    // Unlike the add event, itemPrice here is read straight from prices.cost rather than through
    // the itemPrice helper. quantity reports the count held in the GoodsCount argument.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>,
        operation: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = operation.source,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = when (operation.source) {
                // Only a PRODUCT source counts as a removal from the product page; every other
                // source is recorded as a removal from a listing.
                AddRemoveSource.PRODUCT -> RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE
                else -> RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING
            },
            quantity = count.count,
            source = when (operation.source) {
                AddRemoveSource.PRODUCT -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.PRODUCT_FD,
                AddRemoveSource.PRODUCT_ENGINE,
                AddRemoveSource.SHOWCASE_ENGINE,
                AddRemoveSource.PRODUCT_DETAILS,
                AddRemoveSource.PRODUCT_ATTACHES,
                AddRemoveSource.CART -> ShowcaseGoodsSource.CART
                else -> null
            },
            features = featuresAnalytics(goods),
            carouselName = operation.carouselName,
            carouselId = operation.carouselId
        )
    }

    override fun favoriteAnalyticsData(
        click: GoodsSharedEffect.Favorites.OnClick,
        state: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>
    ): FavoriteCartItemAnalyticsData {
        // If the widget has no loaded content yet, the EMPTY payload is returned instead of an
        // event.
        val content = state.base.phase.getContentOrNull() ?: return FavoriteCartItemAnalyticsData.EMPTY
        // Takes the first loaded entry whose goods id matches the clicked id. An id that is not in
        // the list also yields EMPTY.
        val goods = content.goods.find { it.goods.id == click.goodsId }?.goods ?: return FavoriteCartItemAnalyticsData.EMPTY
        // addRemoveSource uses the source on the click when it has one and otherwise derives one
        // from the screen context.
        return FavoriteCartItemAnalyticsData(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            isFd = goods.isFd,
            carouselName = null,
            addRemoveSource = click.source ?: screenContext.toAddRemoveSource()
        )
    }

    // Both branches open phone entry with the ADD_FAVORITE source. The What-is-new screen uses the
    // goods navigation command, and every other screen type uses the auth command.
    override fun navigateToAuthEnterPhone(click: GoodsSharedEffect.Favorites.OnClick) {
        if (click.screenType == CmsScreenType.WHAT_IS_NEW) {
            router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
        } else {
            router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.ADD_FAVORITE))
        }
    }

    // Returns true right after issuing the navigation command, so callers always see this request
    // as handled.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Sends the fixed can-not-delete command through the router.
    override fun showCanNotDeleteGoods(message: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
