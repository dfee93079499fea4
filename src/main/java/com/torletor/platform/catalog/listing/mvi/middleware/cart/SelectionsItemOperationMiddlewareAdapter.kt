package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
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
 * Adapts carousel selection operations for the shared goods operation middleware. Index lookup
 * throws when carouselSelectionState is null or holds no goods with the effect's id, so a
 * StartSelectionGoodsOperation must only be sent while the carousel is loaded. The cart return is
 * always DEFAULT and the analytics card action is always CATALOG.
 */
class SelectionsItemOperationMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router,
    private val togglesRepository: TogglesRepository,
) : StartGoodsOperationMiddleware.Adapter<GoodsListingState, GoodsListingEffect.StartSelectionGoodsOperation>(
    transformEffect = transform@{ flow ->
        return@transform flow.filterIsInstance<GoodsListingEffect.StartSelectionGoodsOperation>()
    },
    getGoodsId = { effect -> effect.goodsId },
    getGoodsIndex = { state, goodsId, _ ->
        (state.carouselSelectionState?.goods ?: error("Couldn't be null in this case"))
            .indexOfFirst { it.goods.id == goodsId }
            .takeIf { it >= 0 } ?: error("There are no goods with id = $goodsId")
    },
    getGoodsByIndex = { state, index, _, _ ->
        (state.carouselSelectionState?.goods ?: error("Couldn't be null in this case"))[index].goods
    },
    getLocalGoods = { state, _ ->
        state.goodsItemsState.localGoods
    },
    getOperationType = GoodsListingEffect.StartSelectionGoodsOperation::operation,
    getOnlyOneCart = { CartReturn.DEFAULT },
    getAdditionalAnalytics = { CardAction.CATALOG },
) {
    // Always reports true after opening the goods-to-order screen.
    override fun navigateToGoodsToOrder() = true
        .also {
            router.navigate(command = CartCommand.OpenGoodsToOrder)
        }

    // goodsId is not used: the same notice is shown for any goods.
    override suspend fun FlowCollector<Any>.showCanNotDeleteGoods(goodsId: String) {
        router.navigate(command = CartCommand.ShowCanNotDeleteGoods)
    }

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        quantityLimit: Int?,
        price: BigDecimal,
        state: GoodsListingState,
        operation: GoodsListingEffect.StartSelectionGoodsOperation,
    ): CartItemAnalyticsData.AddCartItem {
        val selectionState = state.carouselSelectionState
        val recommendationsState = state.listingRecommendationsState
        val chipsState = state.chipsState
        val selectedChip = chipsState.chips?.firstOrNull { it.id == chipsState.selectedId }
        // A selectedId with no matching chip is still reported as the subcategory id, while the
        // name then falls back to the arguments.
        val subcategoryAnalytics = chipsState.selectedId ?: arguments.subcategoryAnalytics?.id
        val subcategoryName = selectedChip?.name ?: arguments.subcategoryAnalytics?.name
        // The recommendations selection id takes precedence; the toggle type is used only when it
        // is null, and both may be null.
        val selectionId = recommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type

        // A chip on level 3 is a segment: its parent is reported as the subcategory
        return CartItemAnalyticsData.AddCartItem(
            categoryId = arguments.categoryAnalytics?.id,
            categoryName = arguments.categoryAnalytics?.name,
            subcategoryId = if (selectedChip?.level == 3) {
                selectedChip.parentId
            } else {
                subcategoryAnalytics
            },
            subcategoryName = if (selectedChip?.level == 3) {
                // At level 3 the subcategory name comes from the state's category name rather than
                // from the chip's parent.
                state.categoryName
            } else {
                subcategoryName
            },
            segmentId = if (selectedChip?.level == 3) {
                // At level 3 the selected chip's id and name move to the segment fields; at other
                // levels the segment fields stay null.
                subcategoryAnalytics
            } else {
                null
            },
            segmentName = if (selectedChip?.level == 3) {
                subcategoryName
            } else {
                null
            },
            goodsName = goods.name,
            goodsNumber = goods.id,
            costRainbow = goods.itemPrice(),
            costReg = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            position = position,
            hyperId = null,
            regularId = null,
            goodsCount = null,
            goodsInCart = null,
            goodsInCartCount = null,
            quantityLimit = quantityLimit,
            price = price,
            isPromo = goods.isPromo == true,
            isOrderUpdating = cartCache.cart?.isOrderUpdating == true,
            isBoughtEarlier = goods.isBoughtEarlier,
            imageLabel = goods.imageLabelText,
            rainbowId = goods.itemPriceHyper(),
            addRemoveSource = AddRemoveSource.SELECTION,
            addRemoveMethod = AddRemoveSource.SELECTION,
            listRecommendationsId = arguments.recommendationListId,
            selectionId = selectionId,
            lastAddedGoodsNumber = recommendationsState.lastAddedGoodsId,
            pageVisitSource = arguments.pageVisitSource,
            selectionName = selectionState?.selectionName,
            selectionIdQS = selectionState?.selectionId,
            goodsType = goods.modelType,
            actionCode = goods.ruleId,
            productInfoFlags = goods.featuresAnalytics(),
            listingName = ListingName.CATALOG,
            numberReco = selectionState?.recommendationId,
        )
    }

    // Uses the selected chips' name and falls back to the arguments' subcategory name only when
    // chips is null. The same recommendation fallback is sent here as listRecommendationsId.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsListingState,
        operation: GoodsListingEffect.StartSelectionGoodsOperation,
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        categoryName = arguments.categoryAnalytics?.name,
        subcategoryName = state.chipsState.chips?.let { chips -> selectedChipsName(state.chipsState.selectedId, chips) }
            ?: arguments.subcategoryAnalytics?.name,
        addRemoveMethod = AddRemoveSource.SELECTION,
        selectionName = state.carouselSelectionState?.selectionName,
        goodsName = goods.name,
        goodsNumber = goods.id,
        costReg = goods.prices.cost,
        costRainbow = goods.prices.itemFullPrice(),
        rating = goods.rating?.rate,
        goodsCount = count.count,
        selectionIdQS = state.carouselSelectionState?.selectionId,
        listRecommendationsId = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        eventActionAdditionalInfo = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        productInfoFlags = goods.featuresAnalytics(),
    )
}
