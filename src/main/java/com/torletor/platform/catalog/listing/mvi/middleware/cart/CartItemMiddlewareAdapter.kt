/*
 * Adapts the generic start-goods-operation cart middleware to the goods listing screen. The
 * constructor lambdas pick StartGoodsOperation effects out of the effect flow, find the goods by
 * id in the listing state, and read local goods and the requested operation from state and effect.
 * The subclass builds the add and remove analytics payloads from the listing arguments, the chip
 * selection and the category info held in state. Its navigation hooks send cart commands through
 * the router.
 */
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
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Binds the adapter's type parameters to the listing's effect and state types, with
 * StartGoodsOperation as the action type that the effect filter narrows the flow to.
 */
private typealias GoodsListingMiddlewareAdapter = StartGoodsOperationMiddleware.Adapter<GoodsListingEffect,
        GoodsListingState, GoodsListingEffect.StartGoodsOperation>

/**
 * The arguments describe how the listing was opened and supply most analytics fields. The cart
 * cache is read only for the order-editing flag, and the router is used only by the navigation
 * overrides.
 */
internal class CartItemMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router
) : GoodsListingMiddlewareAdapter(

    effectFilter = {
        it.filterIsInstance<GoodsListingEffect.StartGoodsOperation>()
    },

    goodsId = GoodsListingEffect.StartGoodsOperation::goodsId,

    goodsIndex = { state, goodsId, _ ->
        state.goodsItemsState.items?.indexOfFirst { goodsId == it.goods.id }?.let {
            // indexOfFirst gives -1 when no item has the id, and that case fails through error()
            // with an IllegalStateException. A null items list fails below with an
            // IllegalArgumentException instead. For example, items with ids "a" and "b" looked up
            // with "c" give -1 and fail.
            if (it < 0) {
                error("There are no goods with id = $goodsId")
            } else it
        } ?: throw IllegalArgumentException("Couldn't be null in this case")
    },

    goods = { state, position, _, _ ->
        state.goodsItemsState.items?.get(position)?.goods
            ?: throw IllegalArgumentException("Couldn't be null in this case")

    },

    localGoods = { state, _ ->
        state.goodsItemsState.localGoods
    },
    operation = GoodsListingEffect.StartGoodsOperation::operation,

    cartReturn = { CartReturn.DEFAULT },

    getSource = { CardAction.CATALOG }
) {
    // Builds the add-to-cart payload. The top-level category and subcategory fields come from
    // categoryInfoState, while the level-3 fields come from the selected chip, falling back to the
    // listing arguments.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsListingState,
        action: GoodsListingEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        val itemsState = state.goodsItemsState
        val categoryId = state.chipsState.selectedId
        // This holds the matching chip object rather than a name, and its name and level are read
        // later. It is null when no chip is selected, when chips are null, or when no chip has the
        // selected id.
        val categoryName = state.chipsState.chips?.firstOrNull { it.id == categoryId }
        // If a chip id is selected but no chip matches it, subcategoryId is still that id, while
        // subcategoryName falls back to the arguments. The level-3 fields stay null in that case
        // because the chip is null.
        val subcategoryId = categoryId ?: arguments.subcategoryAnalytics?.id
        val subcategoryName = categoryName?.name ?: arguments.subcategoryAnalytics?.name
        val categoryInfo = state.categoryInfoState
        val listingName = arguments.listingName
        // Three listings, SIMILAR_PRODUCTS, ALREADY_BOUGHT and FAVORITES, all report the
        // SIMILAR_PRODUCTS source.
        val source = when (listingName) {
            GoodsListingName.DEEPLINK -> AddRemoveSource.DEEPLINK
            GoodsListingName.BEST_PRICE -> AddRemoveSource.BEST_PRICE
            GoodsListingName.CUSTOMER_CHOICE -> AddRemoveSource.CUSTOMER_CHOICE
            GoodsListingName.EXCLUSIVE_GOODS -> AddRemoveSource.EXCLUSIVE_GOODS
            GoodsListingName.NEW -> AddRemoveSource.NEW
            GoodsListingName.SIMILAR_PRODUCTS,
            GoodsListingName.ALREADY_BOUGHT,
            GoodsListingName.FAVORITES -> AddRemoveSource.SIMILAR_PRODUCTS
            GoodsListingName.COMPLEMENT -> AddRemoveSource.COMPLEMENT
            GoodsListingName.CAROUSEL -> AddRemoveSource.CAROUSEL
            GoodsListingName.BRAND -> AddRemoveSource.BRAND
            GoodsListingName.CATALOG -> AddRemoveSource.CATALOG
            GoodsListingName.SIMILAR_PRODUCTS_CART -> AddRemoveSource.SIMILAR_PRODUCTS_CART
            GoodsListingName.GOALS -> AddRemoveSource.GOALS
            GoodsListingName.PROMOACTION -> AddRemoveSource.PROMOACTION
            GoodsListingName.CAROUSEL_SELECTION -> AddRemoveSource.CAROUSEL_SELECTION
            GoodsListingName.FAVORITE_CATEGORIES_GOODS -> AddRemoveSource.FAVORITE_CATEGORIES_GOODS
            // Other listings are matched to a source of the same name, if there is one
            else -> try {
                // Enum valueOf throws when no constant has the name, and that is caught here so
                // the source becomes null. A null listing name also gives null. For example,
                // RECENTLY_SEEN has no branch above, so it resolves only if AddRemoveSource
                // declares a constant of that name.
                listingName?.let { AddRemoveSource.valueOf(it.name) }
            } catch (e: Exception) {
                null
            }
        }
        // Any listing without a branch here, including a null listing name, is reported as
        // CATALOG.
        val analyticsListingName = when (listingName) {
            GoodsListingName.ALREADY_BOUGHT -> ListingName.ALREADY_BOUGHT
            GoodsListingName.FAVORITES -> ListingName.FAVORITES
            // The result is null when the mode is not SelectionCarousel or when it has no
            // listingNameForSelection. The valueOf call is not wrapped in a try, so a name that is
            // missing from ListingName throws out of this method.
            GoodsListingName.CAROUSEL_SELECTION -> (arguments.mode as? GoodsListingMode.SelectionCarousel)
                ?.listingNameForSelection
                ?.let { ListingName.valueOf(it.name) }
            GoodsListingName.RECENTLY_SEEN -> ListingName.RECENTLY_SEEN
            else -> ListingName.CATALOG
        }
        // addSource repeats source. The level-3 category fields are filled only when the selected chip
        // is at level 3. recommendationListId prefers the id from the arguments, while
        // recommendationId always comes from state.
        return CartItemAnalyticsData.AddCartItem(
            addRemoveSource = source,
            addSource = source,
            carouselName = arguments.carouselName,
            categoryId = categoryInfo.categoryId,
            category = categoryInfo.categoryName,
            subcategoryId = categoryInfo.subcategoryId,
            subcategory = categoryInfo.subcategoryName,
            categoryIdLevel3 = if (categoryName?.level == 3) subcategoryId else null,
            categoryLevel3 = if (categoryName?.level == 3) subcategoryName else null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = goodsIndex,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = appliedStamps,
            stampsDiscount = discount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            recommendationListId = arguments.recommendationListId ?: itemsState.recommendationId,
            pageVisitSource = arguments.pageVisitSource,
            goalsId = arguments.goalScheduleId.toString(),
            carouselId = arguments.carouselId,
            selectionId = arguments.selectionId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            listingName = analyticsListingName,
            listingPlace = arguments.marketingInstrumentPlace,
            recommendationId = itemsState.recommendationId,
            widgetId = arguments.widgetId,
            widgetName = arguments.widgetName
        )
    }

    // Builds the remove-from-cart payload. It reads fewer fields than the add payload, and it
    // takes the category from the arguments instead of from categoryInfoState.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: GoodsListingState,
        action: GoodsListingEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        val state = rawState
        val listingName = arguments.listingName
        // This mapping is shorter than the one in the add method. BEST_PRICE, NEW and similar
        // names reach the same-name lookup. ALREADY_BOUGHT and FAVORITES, which the add method
        // maps to SIMILAR_PRODUCTS, are also looked up under their own names here, so they can
        // yield a different source or null.
        val source = when (listingName) {
            GoodsListingName.DEEPLINK -> AddRemoveSource.DEEPLINK
            GoodsListingName.CAROUSEL -> AddRemoveSource.CAROUSEL
            GoodsListingName.BRAND -> AddRemoveSource.BRAND
            GoodsListingName.CATALOG -> AddRemoveSource.CATALOG
            GoodsListingName.SIMILAR_PRODUCTS_CART -> AddRemoveSource.SIMILAR_PRODUCTS_CART
            GoodsListingName.GOALS -> AddRemoveSource.GOALS
            GoodsListingName.PROMOACTION -> AddRemoveSource.PROMOACTION
            GoodsListingName.CAROUSEL_SELECTION -> AddRemoveSource.CAROUSEL_SELECTION
            else -> try {
                // This catch works as in the add method: an unmatched name becomes a null source
                // instead of an exception.
                listingName?.let { AddRemoveSource.valueOf(it.name) }
            } catch (e: Exception) {
                null
            }
        }
        // The subcategory name comes from selectedChipsName over the current chips. It falls back
        // to the arguments when chips are null or when that call gives null.
        val chips = state.chipsState.chips
        val subcategoryName = chips?.let { selectedChipsName(state.chipsState.selectedId, it) }
            ?: arguments.subcategoryAnalytics?.name
        // itemPrice here is prices.cost, whereas add reports itemPrice(). quantity is the
        // whole stock count, and the listing name is set only for RECENTLY_SEEN.
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = arguments.categoryAnalytics?.name,
            subcategory = subcategoryName,
            addRemoveSource = source,
            carouselName = arguments.carouselName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            carouselId = arguments.carouselId,
            recommendationListId = arguments.recommendationListId ?: state.goodsItemsState.recommendationId,
            goalsId = arguments.goalScheduleId.toString(),
            listingName = if (listingName == GoodsListingName.RECENTLY_SEEN) ListingName.RECENTLY_SEEN else null,
            features = featuresAnalytics(goods)
        )
    }

    // Issues the goods-to-order command and returns true in every case.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Only issues the router command; nothing is emitted to the collector.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
