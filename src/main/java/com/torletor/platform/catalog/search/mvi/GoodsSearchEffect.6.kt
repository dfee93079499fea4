package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

public sealed class GoodsSearchEffect {
    public data object ClearVisibleItems : GoodsSearchEffect()
    public data object SendVisibleItemsAnalytics : GoodsSearchEffect()
    public data object ClearViewedMedia : GoodsSearchEffect()
    public sealed class SuggestionsGoods : GoodsSearchEffect() {
        public data class GoodsVisible(
            public val visibleItems: List<Pair<String, VisibleAnalytics>>
        ) : SuggestionsGoods()

        /**
         * This is a separate type from the top-level ClearVisibleItems, so a `when` branch for one
         * never matches the other. The same holds for SendVisibleItemsAnalytics and
         * ClearViewedMedia.
         */
        public data object ClearVisibleItems : SuggestionsGoods()
        public data object SendVisibleItemsAnalytics : SuggestionsGoods()

        public data class FdGoodsVisible(public val goodsId: String) : SuggestionsGoods()
        public data class CustomQtyClick(public val goodsId: String) : SuggestionsGoods()

        public sealed class SuggestionsFavorites : SuggestionsGoods() {
            public data class OnClick(public val goodsId: String) : SuggestionsFavorites()
            public data class OnResult(public val favoritesResult: FavoritesResult) : SuggestionsFavorites()
            /**
             * A plain class, so equality is by identity. Two events with the same goodsId and
             * inFavorites are not equal, unlike the data classes here.
             */
            public class AnimationEnded(
                public val goodsId: String,
                public val inFavorites: Boolean,
            ) : SuggestionsFavorites()
        }

        public sealed class ViewedMedia  : SuggestionsGoods() {
            public data class ViewedVideo(
                public val goodsId: String,
                public val position: Int
            ) : ViewedMedia()
            public data class ViewedImage(
                public val goodsId: String,
                public val position: Int
            ) : ViewedMedia()
        }

        public data object ClearViewedMedia : SuggestionsGoods()
    }

    public sealed class SuggestionsStamps : GoodsSearchEffect() {
        /**
         * Not an object and has no properties, so every instance is distinct. Match it with `is`,
         * since `==` only matches the same instance.
         */
        public class StampsSelected : SuggestionsStamps()
        public data class ShowAddWithStampsDialog(public val goodsId: String) : SuggestionsStamps()
        public object StartGoodsOperationStampsError : SuggestionsStamps()
        public data class StartGoodsOperationWithStampsCheck(
            public val goodsId: String,
            public val operation: GoodsOperationUtils.Operation
        ) : SuggestionsStamps()
    }

    /**
     * Either field can be null on its own, so handlers must cope with each one missing separately.
     */
    public data class UserOrdersStatusFetched(
        public val userOrderStatisticsData: UserOrderStatisticsData?,
        public val recentOrders: List<Order>?
    ) : GoodsSearchEffect()

    public sealed class SuggestionsQuantityDiscount : GoodsSearchEffect() {
        public data class SelectQuantityDiscount(
            public val index: Int,
            public val goodsId: String
        ) : SuggestionsQuantityDiscount()

        public data class SelectedQuantityDiscount(
            public val index: Int,
            public val goodsId: String
        ) : SuggestionsQuantityDiscount()
    }
}
