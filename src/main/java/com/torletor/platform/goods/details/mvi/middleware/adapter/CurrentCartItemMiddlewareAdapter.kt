/*
 * Adapts a generic current-goods-operation middleware to the product details screen. The
 * constructor hands the base class a filter that keeps only StartCurrentGoodsOperation effects,
 * plus accessors for the state's goods, goods id and local goods and for the effect's operation.
 * The overrides then supply what the base class cannot know: analytics payloads for adding and
 * removing the item, built from the goods, the screen's navigation arguments and the cart cache,
 * and the navigation commands to issue.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository
) : StartCurrentGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartCurrentGoodsOperation>(
    { it.filterIsInstance<GoodsDetailsEffect.StartCurrentGoodsOperation>() },
    GoodsDetailsState::goods,
    GoodsDetailsState::goodsId,
    GoodsDetailsState::localGoods,
    GoodsDetailsEffect.StartCurrentGoodsOperation::operation
) {
    // Builds the add-to-cart payload with the source fixed to PRODUCT_PAGE, and with category,
    // recipe, banner, set and visit-source fields taken from the screen arguments. The level-3
    // category and the source position are always null. editing is true only when a cart exists
    // and its isOrderUpdating is true. freeDeliveryShown is read from the cart cache only while
    // the showFreeDeliveryPrice toggle is on, and is null otherwise.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        analyticsStamps: Int?,
        analyticsStampsDiscount: BigDecimal?
    ) = CartItemAnalyticsData.AddCartItem(
        itemId = goods.id,
        addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
        categoryId = arguments.categoryId,
        category = arguments.category,
        subcategoryId = arguments.subcategoryId,
        subcategory = arguments.subcategory,
        categoryIdLevel3 = null,
        categoryLevel3 = null,
        itemName = goods.name,
        itemPrice = itemPrice(goods),
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        sourcePosition = null,
        recipeId = arguments.recipeId,
        recipeName = arguments.recipeName,
        bannerId = arguments.bannerId,
        bannerName = arguments.bannerName,
        bannerNumber = arguments.bannerNumber,
        bannerPlace = arguments.bannerPlace,
        setId = arguments.setId,
        stamps = analyticsStamps,
        stampsDiscount = analyticsStampsDiscount,
        fixed = goods.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goods),
        discount = goods.imageLabelText,
        itemPriceHyper = itemPriceHyper(goods),
        pageVisitSource = arguments.pageVisitSource,
        amountOfAdded = when (goods.isWeight) {
            // For weight goods the amount is netWeight times the count, e.g. 0.5 × 3 gives "1.5".
            // A null netWeight makes the safe call yield null, which toString turns into "null".
            // Other goods report the count alone, e.g. "3".
            true -> (goods.netWeight?.multiply(BigDecimal(goodsCount.count)))
                .toString()
            else -> goodsCount.count.toString()
        },
        modelType = goods.modelType,
        ruleId = goods.ruleId,
        features = featuresAnalytics(goods),
        freeDeliveryShown = if (togglesRepository.showFreeDeliveryPrice()) cartCache.showFreeDelivery() else null
    )

    // The remove payload takes its price directly from prices.cost rather than from itemPrice. Its
    // method is REMOVE_ONE_FROM_PRODUCT_PAGE whatever count is passed, and quantity carries that
    // count unchanged.
    override fun cartItemRemoveAnalyticsData(goods: Goods, count: LocalGoods.GoodsCount) =
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = arguments.category,
            subcategory = arguments.subcategory,
            addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            quantity = count.count,
            amountOfAdded = when (goods.isWeight) {
                // Same amount rule as the add payload: weight × count as text for weight goods,
                // otherwise the count alone.
                true -> (goods.netWeight?.multiply(BigDecimal(count.count)))
                    .toString()
                else -> count.count.toString()
            },
            features = featuresAnalytics(goods)
        )

    // Issues the command and then reports true, with no condition.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The result is whatever router.navigate returns for this command.
    override fun showCanNotDeleteGoods() = router.navigate(CartCommand.ShowCanNotDeleteGoods)

}
