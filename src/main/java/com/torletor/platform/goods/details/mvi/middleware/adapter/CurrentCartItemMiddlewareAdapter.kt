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

/**
 * Binds the shared current-goods middleware to the product page. Effects are narrowed to
 * StartCurrentGoodsOperation, and goods, id and local cart state are read from GoodsDetailsState.
 */
internal class CurrentCartItemMiddlewareAdapter(
    private val arguments: GoodsDetailsArguments,
    private val router: Router,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository
) : StartCurrentGoodsOperationMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.StartCurrentGoodsOperation>(
    Flow<GoodsDetailsEffect>::filterIsInstance,
    GoodsDetailsState::goods,
    GoodsDetailsState::goodsId,
    GoodsDetailsState::localGoods,
    GoodsDetailsEffect.StartCurrentGoodsOperation::operation
) {
    /**
     * Analytics for adding the page's goods. The source is always PRODUCT_PAGE, and the category,
     * banner and recipe fields come from the screen arguments, not from the goods.
     */
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        newCount: LocalGoods.GoodsCount,
        goodsTab: Int?,
        positionInCategory: BigDecimal
    ) = CartItemAnalyticsData.AddCartItem(
        productId = goods.id,
        addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
        categoryId = arguments.categoryId,
        category = arguments.category,
        subcategoryId = arguments.subcategoryId,
        subcategory = arguments.subcategory,
        goodsTitle = goods.name,
        price = goods.itemPrice(),
        fullPrice = goods.prices.itemFullPrice(),
        rating = goods.rating?.rate,
        adSystem = arguments.recipeId,
        adCampaignName = arguments.recipeName,
        banner = arguments.bannerId,
        bannerCampaignName = arguments.bannerName,
        bannerPosition = arguments.bannerNumber,
        bannerPlace = arguments.bannerPlace,
        setId = arguments.setId,
        goodsTab = goodsTab,
        positionInCategory = positionInCategory,
        isPromo = goods.isPromo == true,
        isUpdateCart = cartCache.cart?.isOrderUpdating == true,
        isRepeatPurchase = goods.isBoughtEarlier(),
        imageLabelText = goods.imageLabelText,
        priceHyper = goods.itemPriceHyper(),
        pageVisitSource = arguments.pageVisitSource,
        quantity = when (goods.isWeight) {
            // Weighted goods report total weight, not units: netWeight 0.5 with count 3 gives
            // "1.5".
            true -> (goods.netWeight?.multiply(BigDecimal(newCount.count)))
                .toString()
            else -> newCount.count.toString()
        },
        goodsType = goods.modelType,
        ruleId = goods.ruleId,
        goodsOperation = goods.featuresAnalytics(),
        freeShippingSum = if (togglesRepository.showFreeDeliveryPrice()) cartCache.showFreeDelivery() else null
    )

    /**
     * Count is the quantity before removal. It is sent as countBeforeRemove and also drives
     * quantity.
     */
    override fun cartItemRemoveAnalyticsData(goods: Goods, count: LocalGoods.GoodsCount) =
        CartItemAnalyticsData.RemoveCartItem(
            productId = goods.id,
            category = arguments.category,
            subcategory = arguments.subcategory,
            addRemoveSource = AddRemoveSource.PRODUCT_PAGE,
            goodsTitle = goods.name,
            price = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            conversionFromRemove = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            countBeforeRemove = count.count,
            quantity = when (goods.isWeight) {
                // Same weight rule as for adding: netWeight 0.25 with count 4 gives "1.00".
                true -> (goods.netWeight?.multiply(BigDecimal(count.count)))
                    .toString()
                else -> count.count.toString()
            },
            goodsOperation = goods.featuresAnalytics()
        )

    /**
     * Both navigation hooks only send a CartCommand through the router and change no state here.
     */
    override fun navigateToGoodsToOrder() = router.navigate(CartCommand.OpenGoodsToOrder)

    override fun showCanNotDeleteGoods() = router.navigate(CartCommand.ShowCanNotDeleteGoods)

}
