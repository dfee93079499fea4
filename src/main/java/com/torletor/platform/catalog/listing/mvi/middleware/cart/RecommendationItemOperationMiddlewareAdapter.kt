package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods.GoodsCount
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData.AddCartItem
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData.RemoveCartItem
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Handles only StartRecommendationsGoodsOperation effects. Its index lookup throws if the
 * recommendations list is null or lacks the goods id, so an operation must refer to goods
 * currently shown there.
 */
internal class RecommendationItemOperationMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : StartGoodsOperationMiddleware.Adapter<GoodsListingState, GoodsListingEffect.StartRecommendationsGoodsOperation>(
    effectGetter = { flow -> flow.filterIsInstance() },
    goodsIdGetter = { operation -> operation.goodsId },
    indexGetter = { state, goodsId, _ ->
        val goods = state.listingRecommendationsState.goods ?: error("Couldn't be null in this case")
        goods.indexOfFirst { it.goods.id == goodsId }.takeIf { it >= 0 }
            ?: error("There are no goods with id = $goodsId")
    },
    goodsGetter = { state, index, _ ->
        state.listingRecommendationsState.goods?.get(index)?.goods ?: error("Couldn't be null in this case")
    },
    localGoodsGetter = { state, _ -> state.goodsItemsState.localGoods },
    localGoodsChangeGetter = GoodsListingEffect.StartRecommendationsGoodsOperation::operation,
    cartReturnGetter = { CartReturn.DEFAULT },
    cardActionGetter = { CardAction.CATALOG }
) {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: GoodsCount,
        position: Int,
        quantity: Int?,
        amount: BigDecimal?,
        state: GoodsListingState,
        operation: GoodsListingEffect.StartRecommendationsGoodsOperation
    ): AddCartItem = with(state) {
        val recommendationsState = listingRecommendationsState
        val chipsSelectedId = chipsState.selectedId
        val categoryChip = chipsState.chips?.find { it.id == chipsSelectedId }
        // A selected chip id takes precedence over the subcategory from the arguments. The name
        // falls back separately, so an id with no matching chip is paired with the argument name.
        val subcategoryId = chipsSelectedId ?: arguments.subcategoryAnalytics?.id
        val subcategoryName = categoryChip?.name ?: arguments.subcategoryAnalytics?.name
        // The selection id from the recommendations state wins over the toggle value. Both may be
        // absent, leaving it null.
        val selectionId = recommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type

        // A third-level chip is reported as a subcategory of its parent category
        val isHeaderCategory = categoryChip?.level == 3

        // For a level-3 chip, the parent chip becomes the top category and the selected chip moves
        // into the subcategory fields. Otherwise the subcategory is reported as the top category
        // and the subcategory fields stay null.
        val topCategoryId = if (isHeaderCategory) {
            categoryChip?.parentId
        } else subcategoryId

        // For a level-3 chip this is the categoryName taken from the state, not the chip's own
        // name.
        val topCategoryName = if (isHeaderCategory) {
            categoryName
        } else subcategoryName

        val topSubcategoryId = if (isHeaderCategory) {
            subcategoryId
        } else null

        val topSubcategoryName = if (isHeaderCategory) {
            subcategoryName
        } else null

        // promo and isOrderUpdating treat null as false, including when no cart is cached.
        AddCartItem(source = AddRemoveSource.PRODUCT_RECOMMENDATIONS_CATALOG,
            categoryId = arguments.categoryAnalytics?.id,
            categoryName = arguments.categoryAnalytics?.name,
            topCategoryId = topCategoryId,
            topCategoryName = topCategoryName,
            topSubcategoryId = topSubcategoryId,
            topSubcategoryName = topSubcategoryName,
            goodsName = goods.name,
            goodsId = goods.id,
            price = itemPrice(goods),
            fullPrice = itemFullPrice(goods.prices),
            rating = goods.rating?.rate,
            position = position,
            quantity = quantity,
            amount = amount,
            promo = goods.isPromo == true,
            isOrderUpdating = cartCache.cart?.isOrderUpdating == true,
            wasBuyEarlier = goods.isBoughtEarlier,
            labeledMarks = goods.imageLabelText,
            isHyperPrice = itemPriceHyper(goods),
            recommendationListId = arguments.recommendationListId,
            selectionId = selectionId,
            lastAddedGoodsId = recommendationsState.lastAddedGoodsId,
            pageVisitSource = arguments.pageVisitSource,
            modelCV = goods.modelType,
            ruleId = goods.ruleId,
            featuresInfo = goods.featuresAnalytics(),
            listingName = ListingName.CATALOG,
            recommendationId = arguments.recommendationId
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: GoodsCount,
        state: GoodsListingState,
        operation: GoodsListingEffect.StartRecommendationsGoodsOperation
    ): RemoveCartItem = with(state) {
        val chipsSelectedId = chipsState.selectedId
        // Falls back to the argument subcategory when there are no chips or no name resolves for
        // the selected id.
        val chipsName = chipsState.chips?.let { selectedChipsName(chipsSelectedId, it) }
            ?: arguments.subcategoryAnalytics?.name
        RemoveCartItem(
            productId = goods.id,
            categoryName = arguments.categoryAnalytics?.name,
            subcategoryName = chipsName,
            source = AddRemoveSource.PRODUCT_RECOMMENDATIONS_CATALOG,
            carouselName = arguments.carouselName,
            productName = goods.name,
            productPriceWithoutDiscount = goods.prices.cost,
            productPriceWithDiscount = itemFullPrice(goods.prices),
            productRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            productCount = count.count,
            carouselId = arguments.carouselId,
            selectionId = listingRecommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type,
            productFeatures = goods.featuresAnalytics()
        )
    }

    // Reports true after every navigation request.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only navigates; nothing is emitted to the collector.
    override suspend fun FlowCollector<GoodsListingEffect>.showCanNotDeleteGoods(goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
