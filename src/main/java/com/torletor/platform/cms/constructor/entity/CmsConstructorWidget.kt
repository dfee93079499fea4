package com.torletor.platform.cms.constructor.entity

/**
 * Returns Loading only when hasCounts is false; when counts are present, the result is null.
 */
fun getNextPageLoadingItemTypeByCounts(
    hasCounts: Boolean
): CmsConstructorWidget.NextPageLoadingItemType.Loading? = if (!hasCounts) {
    CmsConstructorWidget.NextPageLoadingItemType.Loading
} else {
    null
}

/**
 * The when has no else branch, so every widget subclass must have its own branch. Adding a
 * subclass stops compilation here until a branch is added.
 */
fun widgetType(widget: CmsConstructorWidget): WidgetType? = when (widget) {
    is CmsConstructorWidget.Links -> {
        WidgetType.LINKS
    }

    is CmsConstructorWidget.Banners -> {
        WidgetType.BANNERS
    }

    is CmsConstructorWidget.Goods -> {
        WidgetType.GOODS
    }

    is CmsConstructorWidget.Stories -> {
        WidgetType.STORIES
    }

    is CmsConstructorWidget.ClosableBanner -> {
        WidgetType.CLOSABLE_BANNER
    }

    is CmsConstructorWidget.Search -> {
        WidgetType.SEARCH
    }

    is CmsConstructorWidget.Reviews -> {
        // Reviews maps to VIDEO_REVIEWS, not to a constant with a matching name.
        WidgetType.VIDEO_REVIEWS
    }

    is CmsConstructorWidget.Recipes -> {
        WidgetType.RECIPES
    }

    is CmsConstructorWidget.PersonalPromo -> {
        WidgetType.PERSONAL_PROMO
    }

    is CmsConstructorWidget.Coupons -> {
        WidgetType.COUPONS
    }

    is CmsConstructorWidget.FeaturedProducts -> {
        WidgetType.FEATURED_PRODUCTS
    }

    is CmsConstructorWidget.PurchasedProducts -> {
        WidgetType.PURCHASED_PRODUCTS
    }

    is CmsConstructorWidget.Text -> {
        WidgetType.TEXT
    }

    is CmsConstructorWidget.CartRecommendationsList -> {
        WidgetType.CART_RECOMMENDATIONS_LIST
    }

    is CmsConstructorWidget.Header -> {
        WidgetType.HEADER
    }

    is CmsConstructorWidget.SelectionGoods -> {
        WidgetType.SELECTION_GOODS
    }

    is CmsConstructorWidget.Status -> {
        WidgetType.STATUS
    }

    is CmsConstructorWidget.BannerSet -> {
        WidgetType.BANNER_SET
    }

    is CmsConstructorWidget.RecommendationFeed -> {
        WidgetType.RECOMMENDATION_FEED
    }

    is CmsConstructorWidget.FavoriteCategories -> {
        WidgetType.FAVORITE_CATEGORIES
    }

    is CmsConstructorWidget.FavoriteCategoriesGoods -> {
        WidgetType.FAVORITE_CATEGORIES_GOODS
    }

    is CmsConstructorWidget.ComboGoods -> {
        WidgetType.COMBO_GOODS
    }

    is CmsConstructorWidget.ComboCarousel -> {
        WidgetType.COMBO_CAROUSEL
    }

    is CmsConstructorWidget.PromocodeCarousel -> {
        WidgetType.PROMOCODE_CAROUSEL
    }

    is CmsConstructorWidget.StatusOfLatestOrders -> {
        WidgetType.STATUS_OF_LATEST_ORDERS
    }
}
