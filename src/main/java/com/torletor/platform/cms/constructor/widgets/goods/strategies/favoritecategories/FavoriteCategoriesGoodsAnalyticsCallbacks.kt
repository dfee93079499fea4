package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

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
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toAddRemoveSourceOrNull
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toListingNameOrNull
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

class FavoriteCategoriesGoodsAnalyticsCallbacks(
    private val cartCache: CartCache,
    private val screenContext: CmsScreenContext,
    private val router: Router
) : GoodsWidgetAnalyticsCallbacks<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect, FavoriteCategoriesGoodsSpecificState> {

    /**
     * Starts from goods and effect data, then applies the place-selection overrides from
     * screenContext.params when that key is present.
     */
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        quantityInCart: Int,
        ruleQuantityLimit: Int?,
        ruleQuantityLimitDecimal: BigDecimal?,
        widgetState: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.AddCartItem {
        // Null while the widget phase has no content. recommendationTid and locationCategoryId are
        // then sent as null instead of failing.
        val widget = widgetState.base.phase.getContentOrNull()
        // position carries quantityInCart rather than the item's index in the carousel.
        return CartItemAnalyticsData.AddCartItem(
            categoryId = goods.goodsCategoryId,
            category = goods.categoryName,
            subcategoryId = null,
            subcategory = goods.subcategoryName,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            addRemoveSource = effect.source,
            carouselName = effect.carouselName,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = quantityInCart,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating ?: false,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            source = when (effect.source) {
                // PRODUCT_CARD maps to MAIN, the sources listed map to CART, and any other source
                // leaves goodsSource null. The same mapping is repeated for removal and should
                // change in step.
                AddRemoveSource.TOOLBAR_BUTTON, AddRemoveSource.PAYMENT_DIALOG -> ShowcaseGoodsSource.CART
                AddRemoveSource.PRODUCT_CARD -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.SUGGESTS, AddRemoveSource.CART, AddRemoveSource.SEARCH, AddRemoveSource.WIDGET -> ShowcaseGoodsSource.CART
                else -> null
            },
            pageVisitSource = screenContext.pageVisitSource(),
            carouselId = effect.carouselId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            recommendationId = widget?.recommendationId,
            stamps = ruleQuantityLimit,
            stampsDiscount = ruleQuantityLimitDecimal,
            features = featuresAnalytics(goods),
            actionId = screenContext.actionId(),
            actionName = screenContext.actionName(),
            actionPlace = screenContext.goodsActionPlace().toAnalyticsName(),
            widgetId = screenContext.params["sourceWidgetId"] as? String,
            widgetName = screenContext.params["sourceWidgetName"] as? String
        ).let { addCartItem ->
            // Screens opened from a place selection override the source, listing and category data
            screenContext.params["placeSelectionAddSource"]?.let {
                // A present but non-String or unrecognised placeSelectionAddSource yields null
                // here, and the effect's own source is kept, but the copy below still runs.
                val placeSelectionSource = (it as? String)?.toAddRemoveSourceOrNull()
                val addSource = placeSelectionSource ?: addCartItem.addRemoveSource
                val listingName = (screenContext.params["placeSelectionListingName"] as? String)?.toListingNameOrNull()
                // Once the placeSelectionAddSource key exists, the category and subcategory fields
                // come only from the placeSelection params. A missing param replaces the goods'
                // own value with null rather than keeping it.
                addCartItem.copy(
                    addRemoveSource = addSource,
                    addSource = placeSelectionSource,
                    searchRequest = screenContext.params["placeSelectionSearchRequest"] as? String,
                    categoryId = screenContext.params["placeSelectionCategoryId"] as? String,
                    category = screenContext.params["placeSelectionCategory"] as? String,
                    subcategoryId = screenContext.params["placeSelectionSubcategoryId"] as? String,
                    subcategory = screenContext.params["placeSelectionSubcategory"] as? String,
                    listingName = listingName,
                    selectionId = widget?.collectionId?.toInt()
                )
            } ?: addCartItem
        }
    }

    /**
     * The price here is prices.cost, and count.count supplies the item count.
     */
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        widgetState: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>,
        effect: GoodsSharedEffect.Cart.StartOperation
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = effect.source,
            carouselName = effect.carouselName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            itemId = goods.id,
            quantity = count.count,
            method = if (effect.source == AddRemoveSource.PRODUCT_CARD) {
                // Only a PRODUCT_CARD source counts as removal from the product page. Every other
                // source, including null-mapped ones, reports listing removal.
                RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE
            } else {
                RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING
            },
            source = when (effect.source) {
                // Keep in step with the goodsSource mapping in cartItemAddAnalyticsData.
                AddRemoveSource.TOOLBAR_BUTTON, AddRemoveSource.PAYMENT_DIALOG -> ShowcaseGoodsSource.CART
                AddRemoveSource.PRODUCT_CARD -> ShowcaseGoodsSource.MAIN
                AddRemoveSource.SUGGESTS, AddRemoveSource.CART, AddRemoveSource.SEARCH, AddRemoveSource.WIDGET -> ShowcaseGoodsSource.CART
                else -> null
            },
            carouselId = effect.carouselId,
            features = featuresAnalytics(goods)
        ).let { removeCartItem ->
            // Screens opened from a place selection override the source and listing data
            screenContext.params["placeSelectionAddSource"]?.let {
                val placeSelectionSource = (it as? String)?.toAddRemoveSourceOrNull()
                val addSource = placeSelectionSource ?: removeCartItem.addRemoveSource
                val listingName = (screenContext.params["placeSelectionListingName"] as? String)?.toListingNameOrNull()
                // Unlike the add path, category and subcategory stay as taken from the goods. Only
                // location, source, search request and listing are overridden.
                removeCartItem.copy(
                    selectionId = widgetState.base.phase.getContentOrNull()?.collectionId?.toInt(),
                    addRemoveSource = addSource,
                    removeSource = placeSelectionSource,
                    searchRequest = screenContext.params["placeSelectionSearchRequest"] as? String,
                    listingName = listingName
                )
            } ?: removeCartItem
        }

    override fun favoriteAnalyticsData(
        effect: GoodsSharedEffect.Favorites.OnClick,
        widgetState: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>
    ): FavoriteCartItemAnalyticsData {
        // With no loaded content there is nothing to describe, so the EMPTY payload is sent.
        val state = widgetState.base.phase.getContentOrNull()
            ?: return FavoriteCartItemAnalyticsData.EMPTY
        // The goods is looked up by id among the currently loaded items. A favourite click for an
        // id no longer in the list also yields EMPTY.
        val item = state.goods
            .firstOrNull { it.goods.id == effect.goodsId }
            ?.goods
            ?: return FavoriteCartItemAnalyticsData.EMPTY
        return FavoriteCartItemAnalyticsData(
            itemId = item.id,
            category = item.categoryName,
            subcategory = item.subcategoryName,
            addRemoveSource = effect.source ?: screenContext.toAddRemoveSource(),
            carouselName = null,
            itemName = item.name,
            itemPrice = item.prices.cost,
            itemFullPrice = itemFullPrice(item.prices),
            itemRating = item.rating?.rate,
            recommendationId = state.recommendationId,
            isFd = item.isFd
        )
    }

    /**
     * Always returns true after navigating.
     */
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override fun navigateToAuthEnterPhone(effect: GoodsSharedEffect.Favorites.OnClick) {
        // Only on the CART screen is phone entry opened through the goods navigation command. All
        // other screens use the auth command, both with the ADD_FAVORITE source.
        when (effect.screenType) {
            CmsScreenType.CART -> router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
            else -> router.navigate(
                AuthCommand.OpenEnterPhone(EnterPhoneSource.ADD_FAVORITE)
            )
        }
    }

    /**
     * Navigates to the fixed ShowCanNotDeleteGoods command. The message text is not passed on.
     */
    override fun showCanNotDeleteGoods(message: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
