/*
 * Lists the goods widget kinds as a closed set of singleton entries, each with a fixed string key;
 * because the interface is sealed, a when over GoodsWidgetEntry can cover every kind without an
 * else branch.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

sealed interface GoodsWidgetEntry {
    val key: String

    data object Featured : GoodsWidgetEntry {
        override val key: String = "featured"
    }

    data object Purchased : GoodsWidgetEntry {
        override val key: String = "purchased"
    }

    data object FavoriteCategories : GoodsWidgetEntry {
        override val key: String = "favoriteCategories"
    }

    data object Carousel : GoodsWidgetEntry {
        override val key: String = "carousel"
    }

    data object RecommendationFeed : GoodsWidgetEntry {
        override val key: String = "recommendation_feed"
    }

    data object CartRecommendations : GoodsWidgetEntry {
        override val key: String = "cart_recommendations"
    }

    data object SelectionGoods : GoodsWidgetEntry {
        override val key: String = "selection_goods"
    }
}
