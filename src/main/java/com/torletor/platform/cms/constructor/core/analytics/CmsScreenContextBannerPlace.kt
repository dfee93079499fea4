package com.torletor.platform.cms.constructor.core.analytics

import com.torletor.platform.cart.entity.analytics.BannerPlace

fun CmsScreenContext.bannerPlace(): BannerPlace =
    (params["bannerPlace"] as? BannerPlace)
        ?: when (screenType) {
            CmsScreenType.PROMOACTION -> BannerPlace.PROMOACTION
            CmsScreenType.CART -> BannerPlace.CART
            CmsScreenType.CATALOG_1 -> BannerPlace.CATEGORY
            CmsScreenType.CATALOG_2 -> BannerPlace.SUBCATEGORY
            CmsScreenType.LISTING -> BannerPlace.LISTING
            CmsScreenType.SEARCH,
            CmsScreenType.START_SEARCH -> BannerPlace.SEARCH
            CmsScreenType.START_PAGE -> BannerPlace.START_PAGE_CLOSABLE
            CmsScreenType.ORDER_HISTORY -> BannerPlace.ORDER_HISTORY
            CmsScreenType.COMBO_DETAILS -> BannerPlace.COMBO_DETAILS_CLOSABLE
            CmsScreenType.LENTA_BAR -> BannerPlace.LENTA_BAR
            CmsScreenType.ZOO -> BannerPlace.ZOO
            else -> BannerPlace.MAIN_UNSPECIFIED_CLOSABLE
        }
