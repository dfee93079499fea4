/*
 * Reads analytics values from a CmsScreenContext in two ways: it takes typed entries out of its
 * params map by string key, and it derives enum values from its screenType. The param readers use
 * safe casts, so a missing or wrongly typed entry gives null or a default instead of throwing.
 * Four mappers turn a screen type into a listing name, an action place, an add/remove source and a
 * product page source, and each ends in an else branch that falls back to a main-page value. Only
 * goodsActionPlace lets a param override the value that comes from the screen type.
 */
package com.torletor.platform.cms.constructor.widgets.goods.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

/**
 * Accepts any Number, such as Int, Long or Double, and truncates it with toInt, so 2.9 gives 2; a
 * missing or non-numeric entry gives 1.
 */
internal fun CmsScreenContext.widgetPosition(): Int =
    (params["widgetPosition"] as? Number)?.toInt() ?: 1

/**
 * Unlike widgetPosition, this has no default and returns null when the key is absent or the value
 * is not numeric.
 */
internal fun CmsScreenContext.goodsCarouselPosition(): Int? =
    (params["goodsCarouselPosition"] as? Number)?.toInt()

internal fun CmsScreenContext.actionName(): String? =
    params["actionName"] as? String

/**
 * Converts a Number with toInt, truncating as widgetPosition does, but returns null instead of a
 * default when the value is missing.
 */
internal fun CmsScreenContext.actionId(): Int? =
    (params["actionId"] as? Number)?.toInt()

/**
 * Several screen types share one value. LISTING and both CATALOG types give CATALOG. PROFILE,
 * ORDER_HISTORY, CARD1, LOYALTY_CARD, LENTA_BAR and any type not listed give MAIN_PAGE. A screen
 * type added to CmsScreenType without a branch here falls silently into the else branch.
 */
internal fun CmsScreenContext.toGoodsListingName(): GoodsListingName =
    when (screenType) {
        CmsScreenType.LISTING -> GoodsListingName.CATALOG
        CmsScreenType.CATALOG_1 -> GoodsListingName.CATALOG
        CmsScreenType.CATALOG_2 -> GoodsListingName.CATALOG
        CmsScreenType.SEARCH -> GoodsListingName.SEARCH
        CmsScreenType.MAIN -> GoodsListingName.MAIN_PAGE
        CmsScreenType.START_PAGE -> GoodsListingName.START_PAGE_CAROUSEL
        CmsScreenType.START_SEARCH -> GoodsListingName.START_SEARCH
        CmsScreenType.COMBO_DETAILS -> GoodsListingName.COMBO_DETAILS
        CmsScreenType.PROMOACTION -> GoodsListingName.PROMOACTION
        CmsScreenType.PROFILE -> GoodsListingName.MAIN_PAGE
        CmsScreenType.ORDER_HISTORY -> GoodsListingName.MAIN_PAGE
        CmsScreenType.CART -> GoodsListingName.SIMILAR_PRODUCTS_CART
        CmsScreenType.CARD1 -> GoodsListingName.MAIN_PAGE
        CmsScreenType.LOYALTY_CARD -> GoodsListingName.MAIN_PAGE
        CmsScreenType.LENTA_BAR -> GoodsListingName.MAIN_PAGE
        CmsScreenType.ZOO -> GoodsListingName.ZOO
        else -> GoodsListingName.MAIN_PAGE
    }

/**
 * A GoodsActionPlace stored in params under "goodsActionPlace" takes priority; otherwise the place
 * comes from screenType, so a CART screen with no param gives GoodsActionPlace.CART.
 */
internal fun CmsScreenContext.goodsActionPlace(): GoodsActionPlace =
    (params["goodsActionPlace"] as? GoodsActionPlace) ?: screenType.goodsActionPlace()

/**
 * Branches mostly match by name, except that MAIN maps to MAIN_PAGE; unlisted types also fall back
 * to MAIN_PAGE.
 */
internal fun CmsScreenType.goodsActionPlace(): GoodsActionPlace =
    when (this) {
        CmsScreenType.LISTING -> GoodsActionPlace.LISTING
        CmsScreenType.CATALOG_1 -> GoodsActionPlace.CATALOG_1
        CmsScreenType.CATALOG_2 -> GoodsActionPlace.CATALOG_2
        CmsScreenType.SEARCH -> GoodsActionPlace.SEARCH
        CmsScreenType.MAIN -> GoodsActionPlace.MAIN_PAGE
        CmsScreenType.START_PAGE -> GoodsActionPlace.START_PAGE
        CmsScreenType.START_SEARCH -> GoodsActionPlace.START_SEARCH
        CmsScreenType.COMBO_DETAILS -> GoodsActionPlace.COMBO_DETAILS
        CmsScreenType.PROMOACTION -> GoodsActionPlace.PROMOACTION
        CmsScreenType.PROFILE -> GoodsActionPlace.PROFILE
        CmsScreenType.ORDER_HISTORY -> GoodsActionPlace.ORDER_HISTORY
        CmsScreenType.CART -> GoodsActionPlace.CART
        CmsScreenType.CARD1 -> GoodsActionPlace.CARD1
        CmsScreenType.LOYALTY_CARD -> GoodsActionPlace.LOYALTY_CARD
        CmsScreenType.LENTA_BAR -> GoodsActionPlace.LENTA_BAR
        CmsScreenType.ZOO -> GoodsActionPlace.ZOO
        else -> GoodsActionPlace.MAIN_PAGE
    }

/**
 * ORDER_HISTORY gets its own ORDERS_HISTORY source and CART maps to RECOMMENDATION_CART. PROFILE,
 * CARD1, LOYALTY_CARD and LENTA_BAR share MAIN_PAGE with the else branch.
 */
internal fun CmsScreenContext.toAddRemoveSource(): AddRemoveSource =
    when (screenType) {
        CmsScreenType.LISTING -> AddRemoveSource.CATALOG
        CmsScreenType.CATALOG_1 -> AddRemoveSource.CATALOG
        CmsScreenType.CATALOG_2 -> AddRemoveSource.CATALOG
        CmsScreenType.SEARCH -> AddRemoveSource.SEARCH
        CmsScreenType.MAIN -> AddRemoveSource.MAIN_PAGE
        CmsScreenType.START_PAGE -> AddRemoveSource.MAIN_PAGE_ONE_CAROUSEL
        CmsScreenType.START_SEARCH -> AddRemoveSource.START_SEARCH_CAROUSEL
        CmsScreenType.COMBO_DETAILS -> AddRemoveSource.COMBO_DETAIL
        CmsScreenType.PROMOACTION -> AddRemoveSource.PROMOACTION
        CmsScreenType.PROFILE -> AddRemoveSource.MAIN_PAGE
        CmsScreenType.ORDER_HISTORY -> AddRemoveSource.ORDERS_HISTORY
        CmsScreenType.CART -> AddRemoveSource.RECOMMENDATION_CART
        CmsScreenType.CARD1 -> AddRemoveSource.MAIN_PAGE
        CmsScreenType.LOYALTY_CARD -> AddRemoveSource.MAIN_PAGE
        CmsScreenType.LENTA_BAR -> AddRemoveSource.MAIN_PAGE
        CmsScreenType.ZOO -> AddRemoveSource.ZOO
        else -> AddRemoveSource.MAIN_PAGE
    }

/**
 * There is no fallback based on screen type: this returns null unless params hold a
 * PageVisitSource under this key.
 */
internal fun CmsScreenContext.pageVisitSource(): PageVisitSource? =
    params["pageVisitSource"] as? PageVisitSource

/**
 * MAIN gives MAIN_PAGE_CAROUSEL, but CARD1, LOYALTY_CARD, LENTA_BAR and unlisted types give plain
 * MAIN_PAGE.
 */
internal fun CmsScreenContext.toProductPageSource(): ProductPageSource =
    when (screenType) {
        CmsScreenType.LISTING -> ProductPageSource.CATALOG_CAROUSEL
        CmsScreenType.CATALOG_1 -> ProductPageSource.CATALOG_CAROUSEL
        CmsScreenType.CATALOG_2 -> ProductPageSource.CATALOG_CAROUSEL
        CmsScreenType.SEARCH -> ProductPageSource.SEARCH_CAROUSEL
        CmsScreenType.MAIN -> ProductPageSource.MAIN_PAGE_CAROUSEL
        CmsScreenType.START_PAGE -> ProductPageSource.START_PAGE_CAROUSEL
        CmsScreenType.START_SEARCH -> ProductPageSource.START_SEARCH_CAROUSEL
        CmsScreenType.COMBO_DETAILS -> ProductPageSource.COMBO_DETAIL
        CmsScreenType.PROMOACTION -> ProductPageSource.PROMOACTION
        CmsScreenType.PROFILE -> ProductPageSource.PROFILE
        CmsScreenType.ORDER_HISTORY -> ProductPageSource.ORDER_HISTORY
        CmsScreenType.CART -> ProductPageSource.CART
        CmsScreenType.CARD1 -> ProductPageSource.MAIN_PAGE
        CmsScreenType.LOYALTY_CARD -> ProductPageSource.MAIN_PAGE
        CmsScreenType.LENTA_BAR -> ProductPageSource.MAIN_PAGE
        CmsScreenType.ZOO -> ProductPageSource.ZOO
        else -> ProductPageSource.MAIN_PAGE
    }
