/*
 * Connects the shared goods-operation middleware to the search screen. It picks
 * StartGoodsOperation effects out of the effect stream, finds the goods by id in the current
 * search results, and supplies the local goods, the requested operation, and fixed default
 * cart-return and card-action values. It also builds analytics payloads for cart additions and
 * removals from the goods and the search state (selected chip, search text, listing kind), reading
 * the cart cache to flag order editing. Navigation to goods-to-order and the cannot-delete message
 * both go through the router.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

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
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The constructor lambdas all read the current search state. The position lambda and the goods
 * lambda both require the items list to be non-null, so a null list fails with the given message.
 * The goods lambda returns the goods at the index that the position lambda found.
 */
public class CartItemMiddlewareAdapter(public val cartCache: CartCache, public val router: Router) :
        StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.StartGoodsOperation>({ effects -> effects.filterIsInstance<GoodsSearchEffect.StartGoodsOperation>() },
            GoodsSearchEffect.StartGoodsOperation::goodsId, { state, goodsId, _ ->
    // position of the goods in the search results
    val items = requireNotNull(state.goodsItemsState.items) { "Couldn't be null in this case" }
    // indexOfFirst returns -1 when no goods match, and takeIf turns that into null so the code
    // throws instead of passing -1 on. For example, with ids [a, b, c], id b gives 1, while id d
    // gives -1 and then an error.
    items.indexOfFirst { it.goods.id == goodsId }.takeIf { it >= 0 }
        ?: error("There are no goods with id = $goodsId")
    }, { state, index, _, _ ->
        requireNotNull(state.goodsItemsState.items) { "Couldn't be null in this case" }[index].goods
    }, {
                state,
                _
            -> state.goodsItemsState.localGoods
    }, GoodsSearchEffect.StartGoodsOperation::operation, { CartReturn.DEFAULT }, { CardAction.UNKNOWN }) {

    // Search has no category context, so the category and level-3 fields stay null. The
    // subcategory comes from the selected chip, and its name is filled in only when a chips list
    // is present.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsSearchState,
        action: GoodsSearchEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        val selectedChipsId = state.chipsState.selectedId
        // This is true only when a cart is cached and its order is being updated. A missing cart
        // counts as false.
        val order = cartCache.getCart()?.isOrderUpdating == true
        return CartItemAnalyticsData.AddCartItem(
            sourcePosition = goodsIndex,
            addRemoveSource = AddRemoveSource.SEARCH,
            categoryId = null,
            category = null,
            subcategoryId = selectedChipsId,
            subcategory = state.chipsState.chips?.let { selectedChipsName(selectedChipsId, it) },
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            fixed = goods.isPromo == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            features = featuresAnalytics(goods),
            ruleId = goods.ruleId,
            searchRequest = state.searchText,
            listingName = getListingName(state),
            editing = order,
            recommendationId = state.goodsItemsState.recommendationId,
            stamps = appliedStamps,
            stampsDiscount = discount,
        )
    }

    // The source becomes EMPTY_SEARCH when the new empty-response view is shown and is SEARCH
    // otherwise. The price is read directly from prices.cost rather than through the itemPrice
    // helper used for additions. The quantity is taken from count.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: GoodsSearchState,
        action: GoodsSearchEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        val state = rawState
        val isEmptyResponseShown = state.isNewEmptyResponseShown
        return CartItemAnalyticsData.RemoveCartItem(
            addRemoveSource = if (isEmptyResponseShown) AddRemoveSource.EMPTY_SEARCH else AddRemoveSource.SEARCH,
            category = null,
            subcategory = state.chipsState.chips?.let { selectedChipsName(state.chipsState.selectedId, it) },
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            features = featuresAnalytics(goods),
            quantity = count.count,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            listingName = getListingName(state),
        )
    }

    // This opens the goods-to-order screen through the router and then always reports true.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The message is shown through a router command rather than by emitting into the flow
    // collector.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }


    // The branch order matters: an AI search takes precedence over the empty-response case. For
    // example, an AI search with the empty response shown is reported as VOICE_SEARCH_LISTING, not
    // EMPTY_SEARCH.
    private fun getListingName(state: GoodsSearchState) = when {
        state.isAiSearch -> ListingName.VOICE_SEARCH_LISTING
        state.isNewEmptyResponseShown -> ListingName.EMPTY_SEARCH
        else -> ListingName.SEARCH
    }


}
